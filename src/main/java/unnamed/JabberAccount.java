package unnamed;

/**
 * A Jabber account: its options hold host, proxy and token, and it keeps its own status store.
 */
public class JabberAccount extends Account {
}
