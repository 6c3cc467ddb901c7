package unnamed;

public final class Contact {
	public String name;
	private ListScreen chat;

	public Contact(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return this.name;
	}

	/** The screen of the messages sent to this contact. */
	public ListScreen open(Account account) {
		if (null == this.chat)
			this.chat = new ListScreen(getDisplayName());
		return this.chat;
	}
}
