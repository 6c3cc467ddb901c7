/*
 * Keeps one class-wide event log screen. The static logEvent calls add a timestamped entry to it,
 * showing the contact's display name (or the raw name when no contact matches), a localized
 * message and an optional mode line. The names and accounts vectors run parallel to the list
 * items, so a selected row can be traced back to its account and session. trimLog caps all three
 * at 50. The menu toggles the expanded view, clears the log, or opens the session of the selected
 * entry.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class LogScreen extends ListScreen
		implements FormItem {
	private static LogScreen instance;
	private Vector names;
	private Vector accounts;
	
	static {
		MultiME.classLoaded("cu");
		// Built in the static initializer so that logEvent works before the screen has ever been
		// shown.
		LogScreen.instance=new LogScreen();
	}
	
	/**
	 * Creates a new instance of LogScreen
	 */
	private LogScreen() {
		super(Locale.get("y4"));
		this.names=new Vector();
		this.accounts=new Vector();
		Menu logsMenu=new Menu();
		logsMenu.addItem("P3",3);
		logsMenu.addItem("r0",0);
		logsMenu.addItem("s0",1);
		logsMenu.addItem("i0",2);
		logsMenu.listener=this;
		logsMenu.setSelected(0);
		setMenu(logsMenu,3);
		
	}
	
	public static void refresh(){
		LogScreen.instance.setSelectedIndex(LogScreen.instance.items.size());
		LogScreen.instance.show();
	}
	
	private synchronized void appendLog(Account account,String name,String textCode,String modeCode){
		this.names.addElement(name);
		this.accounts.addElement(account);
		// The new row's index is reserved by bumping itemCount before createItem is called with
		// it.
		int index=super.itemCount;
		super.itemCount=index+1;
		String header=Clock.now(false);
		String message=Locale.get(textCode);
		Contact contact=account.findContact(name);
	
		ChatItem item=createItem(index);
		item.clear();
		item.append(header+": ",(byte)23,(byte)0);
		if (null==contact) {
			item.append(name, (byte)25, (byte)0);
		} else {
			item.append(contact.getDisplayName(),(byte)26, (byte)0);
		}
		item.newLine();
		item.append(message,(byte)24, (byte)0);
		if (null!=modeCode) {
			item.newLine();
			item.append(modeCode,(byte)27, (byte)0);
		}
		this.dirty=true;
		addItem(item);
		// Trimming runs after addItem, so the new entry counts toward the limit of 50.
		trimLog();
		relayout();
	
	}
	
	// keeps at most 50 entries, dropping the oldest first
	private void trimLog(){
		while (50< this.names.size()){
			this.accounts.removeElementAt(0);
			this.names.removeElementAt(0);
			if(this.items.size()>0){
				// Shifts the scroll offset up by the removed row's height, clamped at 0, so the
				// view keeps its place; scrollY 30 with a 12-pixel row gives 18.
				int i=Math.max(0,getScrollY()-getItem(0).heights[0]);
				this.items.removeElementAt(0);
				setSelectedIndex(Math.max(0, this.selectedIndex-1));
				setScrollY(i);
			}
			
		}

	}
	

    public static void logEvent(Account account, String name,
                                String textCode, String method) {
        LogScreen.instance.appendLog(account, name, textCode, method);
    }
    
    public static void logEvent(Account account, String name,
            String textCode) {
    	LogScreen.instance.appendLog(account, name, textCode, null);
	}

	public final void onCommand(Screen screen,Menu menu, int cmd) {
        switch (cmd) {
        case -10002:
            close();
            return;

        case 1:
        case 0:
            setExpanded(1 == cmd);
            break;

        case 2:
            // Locks the single instance, which is the same monitor appendLog synchronizes on, so a
            // clear cannot interleave with an append.
            synchronized (LogScreen.instance) {
                this.names.removeAllElements();
                this.accounts.removeAllElements();
                clear();
            }
            break;

        case 3:
            try {
				int i = this.getSelectedIndex();
				String name = (String)this.names.elementAt(i);
				Account account = (Account)this.accounts.elementAt(i);
				Dispatcher.show(account.getSession(name).open(account));
			} catch (Exception ex) {}
            return;
        }
        // Commands 0, 1 and 2 end here by closing the screen passed in; -10002 and 3 return before
        // reaching this line.
        screen.close();
    }

    protected final void onKeyPressed(int id, int extra, int numPresses) {
        if (1 == numPresses)
            switch (id) {
				// A single press of this key clears the log, and the key is still passed on to
				// KeyMap or the superclass afterwards.
				case 1048578:
				synchronized (LogScreen.instance) {
				    this.names.removeAllElements();
				    this.accounts.removeAllElements();
				    clear();
			    }
            }
        if (!KeyMap.handle( null, null, id, numPresses))
            super.onKeyPressed(id, extra, numPresses);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cu");
        LogScreen.instance=new LogScreen();
    }

    public static void staticSuperCleaningRoutine() {}
}
