/*
 * Menu listener that treats the chosen command number as an item index, asks the account to delete
 * that item, then returns to the main view.
 */
package unnamed;

import multime.MultiME;

public final class ItemDeleter
		implements FormItem {
	public Menu menu;
	public Account account;

	static {
		MultiME.classLoaded("cq");
	}
	
	public ItemDeleter(Account account) {
		this.menu = new Menu();

		this.account = account;
	}

   
    public final void onCommand(Screen screen, Menu menu, int command) {
    	this.account.deleteItem(command);
        Ui.getInstance().showMain();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cq");
    }

    public static void staticSuperCleaningRoutine() {}
}
