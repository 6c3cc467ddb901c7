/*
 * Shared base for extended-status pickers. At construction it loads up to 100 status text and
 * message pairs from a record store named by account type. A menu command of -1 clears the status,
 * and any other command hands off to the subclass's applyStatus. setStatus stores the pair in the
 * chosen slot, rewrites the whole table to the store, then passes the status to the account and
 * repaints.
 */
package unnamed;

import multime.MultiME;

public abstract class StatusBase
		implements FormItem {
	public Menu menu;
	public Account account;
	protected int selected;
	protected String[] statusTexts;
	private String[] statusMessages;
	
	static {
		MultiME.classLoaded("cr");
	}
	
	public StatusBase(Account account){
		this.menu=new Menu();
		this.statusTexts=new String[100];
		this.statusMessages=new String[100];
		this.account=account;
		
		try{
			// If the store is missing or unreadable, the arrays keep null entries.
			RmsStore store= new RmsStore(storeKey()+"-xstatus");
            store.openStore(false);
            store.loadStatusPairs(this.statusTexts, 
                                  this.statusMessages);
            store.closeStore();
		}catch (Exception ex) {}
	}
	
	public final void onCommand(Screen screen, Menu menu, int command) {
        this.selected=command;
        if (-1 == command) {
            this.setStatus("", "");
            Ui.getInstance().showMain();
        } else
            applyStatus();
    }

    private String storeKey() {
        if (account instanceof JabberAccount)
            return "jabber";
        return "";
    }


    protected final void setStatus(String statusText, String statusMessage) {
        // For -1, nothing is stored, but the account is still updated below.
        if (0 <= this.selected) {
            this.statusTexts[this.selected] = Codec.safe(statusText);
            this.statusMessages[this.selected] = Codec.safe(statusMessage);
            try {
                RmsStore store = new RmsStore(storeKey() + "-xstatus");
                store.openStore(true);
                store.saveStatusPairs(statusTexts, statusMessages);
                store.closeStore();
            } catch (Exception ex) {}
        }
        account.setExtendedStatus(selected, statusText, statusMessage);
        Ui.getInstance().repaint();
    }

    protected abstract void applyStatus();

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cr");
    }

    public static void staticSuperCleaningRoutine() {}
	
}
