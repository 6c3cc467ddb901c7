/*
 * Status picker that shows a 512-character text box prefilled with the saved text of the selected
 * slot and, on confirm, stores it as the status text with a null message.
 */
package unnamed;

import multime.MultiME;

public final class StatusChooser extends StatusBase implements FormItem {
	private TextBox box;

	static {
		MultiME.classLoaded("cn");
	}
	
	public StatusChooser(Account account){
		super(account);
		this.box=new TextBox("h3",512);
		this.box.setListener(this);
	}

	public final void onBoxDone(TextBox textBox, boolean isOk) {
        if (!isOk) return;
        String statusText = this.box.getString();
        super.setStatus(statusText, null);
        Ui.getInstance().showMain();
    }
	
	@Override
	protected final void applyStatus() {
		this.box.setString(this.statusTexts[this.selected]);
        this.box.show();
	}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("cn");
	}

	public static void staticSuperCleaningRoutine() {}

}
