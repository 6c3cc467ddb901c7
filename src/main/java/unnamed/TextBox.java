/*
 * A text box whose OK and Cancel both go to the listener, with isOk telling them apart. Cancel
 * also steps back to the covered screen, but OK leaves the box up until the listener moves on.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * A text box whose OK and Cancel reach its listener's onBoxDone; Cancel also leaves it.
 */
public class TextBox extends javax.microedition.lcdui.TextBox implements Refreshable, CommandListener {
	final Command ok = new Command(Locale.get("R2"), Command.OK, 1);
	final Command cancel = new Command(Locale.get("90"), Command.BACK, 1);
	/**
	 * This must be set before a command is used, or commandAction fails on null.
	 */
	private FormItem listener;

	public TextBox(String titleKey, int maxSize) {
		super(Locale.get(titleKey), null, maxSize, TextField.ANY);
		addCommand(this.ok);
		addCommand(this.cancel);
		setCommandListener(this);
	}

	public void setListener(FormItem listener) {
		this.listener = listener;
	}

	/** null empties the box. */
	public void setString(String text) {
		super.setString(Codec.safe(text));
	}

	public void show() {
		Ui.getInstance().show(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == this.cancel)
			Ui.getInstance().close(this);
		this.listener.onBoxDone(this, command == this.ok);
	}
}
