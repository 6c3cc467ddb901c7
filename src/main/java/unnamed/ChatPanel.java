package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/**
 * The box to write to a group. OK adds the text to the messages of each member and goes back to
 * the main screen; its smiley command opens the picker, whose choice goes into the text.
 */
public final class ChatPanel extends TextBox implements FormItem {
	final Command smiles = new Command(Locale.get("smiles"), Command.SCREEN, 2);
	private final Account account;
	private ContactEntry group;

	public ChatPanel(Account account) {
		super("T", 512);
		this.account = account;
		addCommand(this.smiles);
		setListener(this);
	}

	public void setGroup(ContactEntry group) {
		this.group = group;
	}

	public void open(String text) {
		setString(text);
		show();
	}

	public void openEmpty() {
		open(null);
	}

	public void onBoxDone(TextBox box, boolean isOk) {
		if (!isOk) return;
		Vector members = (null == this.group) ? new Vector() : this.group.members;
		for (int i = 0; i < members.size(); i++) {
			ListScreen chat = ((Contact) members.elementAt(i)).open(this.account);
			chat.addLine(getString(), (byte) 24);
			chat.relayout();
		}
		Ui.getInstance().showMain();
	}

	/** The smiley chosen in the picker goes in at the caret. */
	public void onCommand(Screen screen, Menu menu, int index) {
		insert(((SmileView) menu).names[index], getCaretPosition());
		screen.close();
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == this.smiles)
			SmileRegistry.show(this);
		else
			super.commandAction(command, displayable);
	}
}
