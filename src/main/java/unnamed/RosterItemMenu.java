/*
 * Handles group actions for a roster. The ContactEntry constructor builds a menu whose commands 1
 * to 5 open a chat panel for a group, prompt for a new group name, prompt to rename the group, or
 * delete an empty group. The Contact constructor instead serves moving a contact to another group.
 * Name prompts use a 16-character TextBox, and onBoxDone uses the stored command to choose between
 * creating and renaming. A command coming from activeMenu, or a confirmed pendingBox, moves item
 * into the named group.
 */
package unnamed;

import multime.MultiME;

/**
 * 菜单
 */
public final class RosterItemMenu
		implements FormItem {
	public Account account;
	private ContactEntry group;
	public Menu menu;
	public Contact item;
	public Menu activeMenu;
    public TextBox pendingBox;//当前操作对象
    private TextBox box;
    private int command;
	
	static {
		MultiME.classLoaded("co");
	}

	public RosterItemMenu(final Account account) {
		this(account,(ContactEntry)null);
	}
	public RosterItemMenu(final Account account,final ContactEntry contactEntry) {
		this.menu = new Menu();
		// The chat items appear only when the account has groups and either no entry was given or
		// the entry has flag 4; item 2 is also left out for Jabber accounts.
		boolean hasInvitable = (!account.groups.isEmpty()) &&
                ((contactEntry == null) || contactEntry.hasFlag((byte)4));
		if (hasInvitable) {
			this.menu.addItem("T", 1);
			if (!(account instanceof JabberAccount))
				this.menu.addItem("T2", 2);
        }
		this.menu.addItem("S", 3);
		if (contactEntry != null) {
            if (contactEntry.hasFlag((byte)2))
            	this.menu.addItem("N2", 4);
            // Delete is offered only for an entry with no members that has flag 1.
            if ( contactEntry.members.size()==0
                 && contactEntry.hasFlag((byte)1))
            	this.menu.addItem("E0", 5);
         }
       
        this.menu.listener=this;
        this.account = account;
        this.group = contactEntry;
		
	}
	/**
	 * This form leaves menu and group null; only the move path through item and activeMenu uses
	 * it.
	 */
	public RosterItemMenu(final Account account,Contact item){
		this.account=account;
		this.item=item;
	}
	
    public final void onCommand(Screen screen, Menu menu, int command) {
        // Checked first so that commands from the move menu are read as group indexes, not as the
        // action numbers below.
        if (this.activeMenu == menu) {
            this.activeMenu= null;
            account.moveContact(item, account.groupName(command));
            Ui.getInstance().showMain();
            return;
        }
        // Saved so that onBoxDone knows whether the prompt was for creating or for renaming.
        this.command=command;
        switch (command) {
			case 1:
				ChatPanel chatPanel=this.account.getChatPanel();
				chatPanel.setGroup(this.group);
				chatPanel.open("");
				return;
			case 2:
				chatPanel=this.account.getChatPanel();
				chatPanel.setGroup(this.group);
				chatPanel.openEmpty();
				return;
			case 3:
				this.openPrompt("S", null);
				return;
			case 4:
				this.openPrompt("N2", this.group.name);
				return;
			case 5:
				// The group is removed from both groups and rosterItems, and the roster list is
				// changed under rosterLock.
				this.account.groups.removeElement(this.group);
				synchronized(this.account.rosterLock) {
					this.account.rosterItems.removeElement(this.group);
                }
				Account.markChanged();
				this.account.refresh();
				Ui.getInstance().showMain();
				return;
         }

    }
    
    private void openPrompt(String titleKey,String defaultText){
    	this.box=new TextBox("k1",16);
    	this.box.setTitle(Locale.get(titleKey));
    	this.box.setString(defaultText);
    	this.box.setListener(this);
    	this.box.show();
    }
    
    
    public final void onBoxDone(TextBox textBox, boolean flag) {
        if (!flag) return;
        if (this.item != null){
        	if (this.pendingBox == textBox) {
        		this.account.moveContact(this.item, 
                							  this.pendingBox.getString());
        		Ui.getInstance().showMain();
        		this.pendingBox.setString(null);
			}
			return;     	
        }
        // Ignores callbacks from any box other than the current prompt.
        if (this.box != textBox) return;
        String title = this.box.getString();
        boolean exists = (null != this.account.findGroup(title));
        // An empty name just returns to the main view, whatever the command was.
        if (0 == title.length()) {
        	Ui.getInstance().showMain();
        	 return;
        } 
        switch(this.command){
        	case 3:
        		// If the name already exists, nothing is created and the main view is not shown.
        		if (exists) break;
        		this.account.addGroup(this.account.createGroup(title));
        		Ui.getInstance().showMain();
        		return;
        	case 4:
        		 // The same name returns unchanged. A new, unused name renames the group. A name
        		 // already held by another group does nothing.
        		 if (this.group.name.equals(title)) {
	                 Ui.getInstance().showMain();
	                 return;
	             }else if (!exists) {
	            	 this.account.renameGroup(this.group, 
	            			 									title);
	                 Ui.getInstance().showMain();
	             }
		     break;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("co");
    }

    public static void staticSuperCleaningRoutine() {}
    
}
