package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class MessageList
		implements FormItem {
    public OptionsForm form;
    public String title;
    Vector entries;

    static {
        MultiME.classLoaded("cp");
    }

	/**
	 * Creates a new instance of MessageList
	 */
	public MessageList() {
		Ui.getInstance().prepareScreen();
		this.entries = new Vector();
		this.title = "";
	}
	

    /**
     * The key comes from the form passed in, and the value from this.form. Both must be non-empty
     * before the entry at choice 2, where there is one, is looked up. The form is closed either way.
     */
    public final void onFormClosed(OptionsForm form,
                                   boolean completed) {
        if (completed) {
            String entryKey = form.getText(1);
            String entryValue = this.form.getText(0);
            if ((0 < entryKey.length()) &&
                (0 < entryValue.length())) {
                int selectedIndex = form.getSelectedIndex(2);
                if (selectedIndex < this.entries.size())
                    this.entries.elementAt(selectedIndex);
            }
        }
        form.close();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cp");
    }

    public static void staticSuperCleaningRoutine() {}
}
