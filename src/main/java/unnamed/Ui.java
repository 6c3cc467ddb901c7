package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Shows the program's screens one at a time: show() puts a screen up and remembers the one it
 * covers, close() goes back to that. The main screen lists the account's roster, under its
 * extended status, and its menu reaches each job.
 */
public final class Ui implements FormItem {
	private static final int LOG = 0, OPTIONS = 1, STATUS = 2, GROUP = 3, MOVE = 4, MOVE_BY_NAME = 5,
			DELETE = 6, MESSAGES = 7, OPEN = 8;
	private static Ui instance;
	public final Account account;
	final ListScreen main = new ListScreen("");
	private final Display display;
	/** The screens to come back to, the latest last. */
	private final Vector history = new Vector();
	private Displayable current;

	public Ui(Display display, Account account) {
		this.display = display;
		this.account = account;
		Menu menu = new Menu();
		menu.addItem("P3", OPEN);
		menu.addItem("y4", LOG);
		menu.addItem("P0", OPTIONS);
		menu.addItem("h3", STATUS);
		menu.addItem("S", GROUP);
		menu.addItem("move", MOVE);
		menu.addItem("k1", MOVE_BY_NAME);
		menu.addItem("E0", DELETE);
		menu.addItem("messages", MESSAGES);
		menu.listener = this;
		this.main.setMenu(menu, OPEN);
		instance = this;
	}

	public static Ui getInstance() {
		return instance;
	}

	/** Shows the main screen, built again when a roster changed, with nothing to go back to. */
	public void showMain() {
		if (Account.changed) {
			Account.changed = false;
			this.main.clear();
			synchronized (this.account.rosterLock) {
				for (int i = 0; i < this.account.rosterItems.size(); i++) {
					Object item = this.account.rosterItems.elementAt(i);
					this.main.addLine(label(item), (item instanceof Contact) ? (byte) 26 : (byte) 24);
				}
			}
			this.main.relayout();
		}
		this.main.setTitle(this.account.statusText);
		this.history.removeAllElements();
		this.current = null;
		show(this.main);
	}

	void show(Displayable screen) {
		if (screen != this.current) {
			this.history.removeElement(screen);
			prepareScreen();
		}
		this.current = screen;
		this.display.setCurrent(screen);
	}

	/**
	 * Remembers the current screen as the one to come back to; a menu that leads on is left
	 * behind.
	 */
	public void prepareScreen() {
		if ((null != this.current) && !(this.current instanceof Menu) && !this.history.contains(this.current))
			this.history.addElement(this.current);
	}

	/** Goes back from the screen, when it is the current one, to the screen it covered. */
	void close(Displayable screen) {
		if (screen != this.current) return;
		Displayable back = this.history.isEmpty() ? this.main : (Displayable) this.history.lastElement();
		if (back == this.main) {
			showMain();
			return;
		}
		this.history.removeElement(back);
		this.current = back;
		this.display.setCurrent(back);
	}

	public void repaint() {
		if (this.current instanceof Canvas)
			((Canvas) this.current).repaint();
	}

	/** The main menu's commands; -10002, the main screen's Back, does nothing. */
	public void onCommand(Screen screen, Menu menu, int command) {
		Object selected = selected();
		switch (command) {
		case OPEN:
			if (selected instanceof Contact)
				Dispatcher.show(((Contact) selected).open(this.account));
			return;
		case LOG:
			LogScreen.refresh();
			return;
		case OPTIONS:
			new OptionsScreen(this.account, this.account.settings);
			return;
		case STATUS:
			StatusChooser chooser = new StatusChooser(this.account);
			chooser.menu.addItem("-", -1);
			for (int i = 0; i < chooser.statusTexts.length; i++) {
				String text = Codec.safe(chooser.statusTexts[i]);
				chooser.menu.addItem((0 == text.length()) ? String.valueOf(i) : text, null, i);
			}
			showMenu(chooser.menu, chooser);
			return;
		case GROUP:
			new RosterItemMenu(this.account, (selected instanceof ContactEntry) ? (ContactEntry) selected : null).menu.show();
			return;
		case MOVE:
		case MOVE_BY_NAME:
			if (!(selected instanceof Contact)) return;
			RosterItemMenu mover = new RosterItemMenu(this.account, (Contact) selected);
			if (MOVE == command) {
				mover.activeMenu = new Menu();
				for (int i = 0; i < this.account.groups.size(); i++)
					mover.activeMenu.addItem(this.account.groupName(i), null, i);
				showMenu(mover.activeMenu, mover);
			} else {
				mover.pendingBox = new TextBox("k1", 16);
				mover.pendingBox.setListener(mover);
				mover.pendingBox.show();
			}
			return;
		case DELETE:
			ItemDeleter deleter = new ItemDeleter(this.account);
			for (int i = 0; i < this.account.rosterItems.size(); i++)
				deleter.menu.addItem(label(this.account.rosterItems.elementAt(i)), null, i);
			showMenu(deleter.menu, deleter);
			return;
		case MESSAGES:
			MessageList messages = new MessageList();
			messages.entries = this.account.groups;
			messages.form = new OptionsForm(messages.title, "R2", "90", messages);
			messages.form.addTextField(0, "value", "", 64, 0);
			messages.form.addTextField(1, "key", "", 64, 0);
			StringBuffer groupNames = new StringBuffer();
			for (int i = 0; i < this.account.groups.size(); i++)
				groupNames.append((0 == i) ? "" : "|").append(this.account.groupName(i));
			messages.form.addChoice(2, "k1", groupNames.toString(), 0);
			messages.form.display();
		}
	}

	private Object selected() {
		synchronized (this.account.rosterLock) {
			int index = this.main.getSelectedIndex();
			return (index < this.account.rosterItems.size()) ? this.account.rosterItems.elementAt(index) : null;
		}
	}

	private static void showMenu(Menu menu, FormItem listener) {
		menu.listener = listener;
		menu.show();
	}

	private static String label(Object item) {
		return (item instanceof Contact) ? ((Contact) item).getDisplayName() : ((ContactEntry) item).name;
	}
}
