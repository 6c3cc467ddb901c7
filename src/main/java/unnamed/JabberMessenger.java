package unnamed;

/**
 * The program's start, with a Jabber account.
 */
public final class JabberMessenger extends Messenger {
	protected Account createAccount() {
		return new JabberAccount();
	}
}
