package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * A menu, shown as a screen of its own. Choosing an item calls listener.onCommand(this, this,
 * the item's id); Back closes it.
 */
public class Menu extends List implements Screen, CommandListener {
	public FormItem listener;
	private final Vector ids = new Vector();
	private final Command back = new Command(Locale.get("90"), Command.BACK, 1);

	public Menu() {
		super("", IMPLICIT);
		addCommand(this.back);
		setCommandListener(this);
	}

	public void addItem(String key, int id) {
		addItem(Locale.get(key), null, id);
	}

	/** An item whose label is not a key, such as the user's own text. */
	void addItem(String label, Image image, int id) {
		append(label, image);
		this.ids.addElement(new Integer(id));
	}

	public void setSelected(int index) {
		setSelectedIndex(index, true);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == this.back)
			close();
		else
			this.listener.onCommand(this, this, ((Integer) this.ids.elementAt(getSelectedIndex())).intValue());
	}

	public void show() {
		Ui.getInstance().show(this);
	}

	public void close() {
		Ui.getInstance().close(this);
	}
}
