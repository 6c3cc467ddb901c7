package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * A list of ChatItems. Up and down move the selection and scroll it into view, fire runs the
 * menu's default command, the menu command opens the menu and Back reaches the menu's listener
 * as -10002. A list without a menu closes on Back.
 */
public class ListScreen extends ListModel implements CommandListener {
	private final Command back = new Command(Locale.get("90"), Command.BACK, 1);
	final Command openMenu = new Command(Locale.get("menu"), Command.SCREEN, 1);
	private Menu menu;
	private int defaultCommand;
	private int scrollY;
	private boolean expanded = true;

	public ListScreen(String title) {
		setTitle(title);
		addCommand(this.back);
		setCommandListener(this);
	}

	public void setMenu(Menu menu, int defaultCommand) {
		this.menu = menu;
		this.defaultCommand = defaultCommand;
		addCommand(this.openMenu);
	}

	public ChatItem createItem(int index) {
		return new ChatItem();
	}

	/** Adds an entry of one line of text in the style; relayout() shows it. */
	public void addLine(String text, byte style) {
		ChatItem item = createItem(this.itemCount++);
		item.append(text, style, (byte) 0);
		addItem(item);
		this.dirty = true;
	}

	/**
	 * An index past either end selects the nearest entry, which is scrolled into view.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = Math.max(0, Math.min(index, this.items.size() - 1));
		int top = 0;
		for (int i = 0; i < this.selectedIndex; i++)
			top += getItem(i).heights[0];
		int bottom = top + (this.items.isEmpty() ? 0 : getItem(this.selectedIndex).heights[0]);
		if (top < this.scrollY)
			this.scrollY = top;
		else if (bottom > this.scrollY + getHeight())
			this.scrollY = bottom - getHeight();
		repaint();
	}

	public int getScrollY() {
		return this.scrollY;
	}

	public void setScrollY(int scrollY) {
		this.scrollY = scrollY;
		repaint();
	}

	public void clear() {
		this.items.removeAllElements();
		this.itemCount = 0;
		this.selectedIndex = 0;
		this.scrollY = 0;
		repaint();
	}

	/** Collapsed, each entry shows its first line only. */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		this.dirty = true;
		relayout();
	}

	public void relayout() {
		if (this.dirty) {
			for (int i = 0; i < this.items.size(); i++)
				getItem(i).heights[0] = getItem(i).paint(null, 0, this.expanded);
			this.dirty = false;
		}
		repaint();
	}

	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		int y = -this.scrollY;
		for (int i = 0; i < this.items.size(); i++) {
			ChatItem item = getItem(i);
			if (i == this.selectedIndex) {
				g.setColor(0xC0D0FF);
				g.fillRect(0, y, getWidth(), item.heights[0]);
			}
			item.paint(g, y, this.expanded);
			y += item.heights[0];
		}
	}

	protected void onKeyPressed(int id, int extra, int numPresses) {
		if (UP == extra)
			setSelectedIndex(this.selectedIndex - 1);
		else if (DOWN == extra)
			setSelectedIndex(this.selectedIndex + 1);
		else if ((FIRE == extra) && (null != this.menu))
			this.menu.listener.onCommand(this, this.menu, this.defaultCommand);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == this.openMenu)
			this.menu.show();
		else if (null == this.menu)
			close();
		else
			this.menu.listener.onCommand(this, this.menu, -10002);
	}
}
