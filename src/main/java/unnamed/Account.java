package unnamed;

import java.util.Vector;

/**
 * An account and its roster, which lives in memory: the groups with their members, and
 * rosterItems, each group followed by its members, then the contacts in no group.
 */
public class Account {
	/** Set when a roster changed; the main screen is built again when it is next shown. */
	static boolean changed = true;
	public Vector groups = new Vector();
	public Vector rosterItems = new Vector();
	public final Object rosterLock = new Object();
	public Settings settings;
	/** The extended status: its slot, text and message. */
	public int statusIndex = -1;
	public String statusText = "";
	public String statusMessage = "";
	private ChatPanel chatPanel;

	public static void markChanged() {
		changed = true;
	}

	/**
	 * Lays rosterItems out again from the groups; contacts in no group stay, after them.
	 */
	public void refresh() {
		synchronized (this.rosterLock) {
			Vector items = new Vector();
			for (int i = 0; i < this.groups.size(); i++) {
				ContactEntry group = (ContactEntry) this.groups.elementAt(i);
				items.addElement(group);
				for (int j = 0; j < group.members.size(); j++)
					items.addElement(group.members.elementAt(j));
			}
			for (int i = 0; i < this.rosterItems.size(); i++) {
				Object item = this.rosterItems.elementAt(i);
				if ((item instanceof Contact) && !items.contains(item))
					items.addElement(item);
			}
			this.rosterItems = items;
		}
	}

	public Contact findContact(String name) {
		synchronized (this.rosterLock) {
			for (int i = 0; i < this.rosterItems.size(); i++) {
				Object item = this.rosterItems.elementAt(i);
				if ((item instanceof Contact) && ((Contact) item).name.equals(name))
					return (Contact) item;
			}
		}
		return null;
	}

	public ContactEntry findGroup(String name) {
		for (int i = 0; i < this.groups.size(); i++)
			if (groupName(i).equals(name))
				return (ContactEntry) this.groups.elementAt(i);
		return null;
	}

	/** A new group may be renamed, written to, and deleted while it is empty. */
	public ContactEntry createGroup(String name) {
		return new ContactEntry(name, (byte) 7);
	}

	public void addGroup(ContactEntry group) {
		this.groups.addElement(group);
		refresh();
		markChanged();
	}

	public void renameGroup(ContactEntry group, String name) {
		group.name = name;
		markChanged();
	}

	public String groupName(int index) {
		return ((ContactEntry) this.groups.elementAt(index)).name;
	}

	/** Takes the contact out of its group into the named one, made when there is none. */
	public void moveContact(Contact contact, String groupName) {
		for (int i = 0; i < this.groups.size(); i++)
			((ContactEntry) this.groups.elementAt(i)).members.removeElement(contact);
		ContactEntry group = findGroup(groupName);
		if (null == group)
			this.groups.addElement(group = createGroup(groupName));
		group.members.addElement(contact);
		refresh();
		markChanged();
	}

	/** Removes the roster item at index, from its group too; a group's members stay. */
	public void deleteItem(int index) {
		synchronized (this.rosterLock) {
			Object item = this.rosterItems.elementAt(index);
			this.rosterItems.removeElementAt(index);
			this.groups.removeElement(item);
			for (int i = 0; i < this.groups.size(); i++)
				((ContactEntry) this.groups.elementAt(i)).members.removeElement(item);
		}
		markChanged();
	}

	public ChatPanel getChatPanel() {
		if (null == this.chatPanel)
			this.chatPanel = new ChatPanel(this);
		return this.chatPanel;
	}

	/** The contact of that name, made and added to the roster when there is none. */
	public Contact getSession(String name) {
		Contact contact = findContact(name);
		if (null == contact) {
			contact = new Contact(name);
			synchronized (this.rosterLock) {
				this.rosterItems.addElement(contact);
			}
			markChanged();
		}
		return contact;
	}

	public void setExtendedStatus(int index, String text, String message) {
		this.statusIndex = index;
		this.statusText = Codec.safe(text);
		this.statusMessage = Codec.safe(message);
	}

	public void applySettings(Settings settings) {
		this.settings = settings;
	}
}
