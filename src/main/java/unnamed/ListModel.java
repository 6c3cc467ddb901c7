package unnamed;

import java.util.Vector;

/**
 * The entries of a list screen and its selection.
 */
public abstract class ListModel extends BaseView {
	public Vector items = new Vector();
	/** How many entries were made since the list was last cleared. */
	public int itemCount;
	public int selectedIndex;

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public ChatItem getItem(int index) {
		return (ChatItem) this.items.elementAt(index);
	}

	public void addItem(ChatItem item) {
		this.items.addElement(item);
	}
}
