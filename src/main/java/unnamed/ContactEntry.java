package unnamed;

import java.util.Vector;

/**
 * A group of the roster. Flag 1: it may be deleted while empty; 2: renamed; 4: written to.
 */
public final class ContactEntry {
	public String name;
	public Vector members = new Vector();
	private final byte flags;

	public ContactEntry(String name, byte flags) {
		this.name = name;
		this.flags = flags;
	}

	public boolean hasFlag(byte flag) {
		return 0 != (this.flags & flag);
	}
}
