/*
 * Builds a form of text fields and single-choice groups whose labels and item texts are looked up
 * as keys. Each field is also stored under its id, so getText and getSelectedIndex read a value
 * back by that id. OK and Back only report to the listener with the confirmed flag. The form does
 * not leave the screen by itself, so the listener must call close.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

/**
 * A form of fields, each read back by the id it was added under. OK and Back reach the
 * listener's onFormClosed.
 */
public final class OptionsForm extends Form implements CommandListener {
	/**
	 * Only OK is kept, so every other command, Back included, reports confirmed as false.
	 */
	final Command ok;
	private final FormItem listener;
	private final Hashtable fields = new Hashtable();

	public OptionsForm(String titleKey, String okKey, String backKey, FormItem listener) {
		super(Locale.get(titleKey));
		this.ok = new Command(Locale.get(okKey), Command.OK, 1);
		this.listener = listener;
		addCommand(this.ok);
		addCommand(new Command(Locale.get(backKey), Command.BACK, 1));
		setCommandListener(this);
	}

	public void clear() {
		deleteAll();
		this.fields.clear();
	}

	public void addTextField(int id, String labelKey, String value, int maxSize, int constraints) {
		addField(id, new TextField(Locale.get(labelKey), value, maxSize, constraints));
	}

	/** itemKeys holds the keys of the choice's items, split at '|'. */
	public void addChoice(int id, String labelKey, String itemKeys, int selected) {
		ChoiceGroup choice = new ChoiceGroup(Locale.get(labelKey), Choice.EXCLUSIVE);
		int start = 0;
		// For "a|b|c" the loop appends a and b, and the line after it appends the rest, c. A
		// string with no '|' gives a single item.
		for (int end; -1 != (end = itemKeys.indexOf('|', start)); start = end + 1)
			choice.append(Locale.get(itemKeys.substring(start, end)), null);
		choice.append(Locale.get(itemKeys.substring(start)), null);
		choice.setSelectedIndex(selected, true);
		addField(id, choice);
	}

	private void addField(int id, Item item) {
		append(item);
		// A repeated id replaces the stored item, while the earlier item stays on the form.
		this.fields.put(new Integer(id), item);
	}

	public void addLabel(String key) {
		append(Locale.get(key));
	}

	public void display() {
		Ui.getInstance().show(this);
	}

	public String getText(int id) {
		// The id must belong to a text field, or the cast fails. An id never added gives null and
		// a NullPointerException.
		return ((TextField) this.fields.get(new Integer(id))).getString();
	}

	public int getSelectedIndex(int id) {
		return ((ChoiceGroup) this.fields.get(new Integer(id))).getSelectedIndex();
	}

	public void close() {
		Ui.getInstance().close(this);
	}

	public void dispose() {
		clear();
	}

	public void commandAction(Command command, Displayable displayable) {
		this.listener.onFormClosed(this, command == this.ok);
	}
}
