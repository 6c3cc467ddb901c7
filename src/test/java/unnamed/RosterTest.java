/*
 * Drives the running program's screens through Phone to check options, status, groups, moving and
 * deleting contacts, the message list form and a group message with a smiley. Every test shares
 * the one started program and its account, so state left by one test stays for the next, and each
 * test works with names of its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class RosterTest {
	private final Account account = Phone.start().account;

	/**
	 * Any command other than form.ok, here a fresh Back command, is how the test cancels the form.
	 */
	private static void confirmForm(boolean ok) {
		OptionsForm form = (OptionsForm) Phone.current();
		form.commandAction(ok ? form.ok : new Command("", Command.BACK, 1), form);
	}

	@Test
	public void optionsAreSavedAndReadBackAndCancelLeavesThem() {
		Phone.mainMenu("P0", null);
		// The main account's options form has no Q0 field; the Jabber form below has Q0 and lacks
		// f1.
		assertNull(Phone.field("Q0"));
		((TextField) Phone.field("c2")).setString("alice");
		((ChoiceGroup) Phone.field("f1")).setSelectedIndex(2, true);
		confirmForm(true);
		// Settings built afresh after the save must hold the confirmed values.
		Settings saved = new Settings();
		assertEquals("alice", saved.username);
		assertEquals(2, saved.securityMode);

		Phone.mainMenu("P0", null);
		((TextField) Phone.field("c2")).setString("bob");
		confirmForm(false);
		// After cancelling, a fresh Settings and the account's own both keep the earlier name, and
		// the main screen is back.
		assertEquals("alice", new Settings().username);
		assertEquals("alice", this.account.settings.username);
		assertSame(Phone.start().main, Phone.current());

		JabberAccount jabber = new JabberAccount();
		new OptionsScreen(jabber, saved);
		assertNull(Phone.field("f1"));
		((TextField) Phone.field("Q0")).setString("jabber.example");
		((TextField) Phone.field("V")).setString("token");
		confirmForm(true);
		assertEquals("jabber.example", new Settings().host);
		assertEquals("token", new Settings().authToken);
		// securityMode is still 2 from the save above, and the screen keeps the Settings object it
		// was given.
		assertEquals(2, new Settings().securityMode);
		assertSame(saved, jabber.settings);
	}

	@Test
	public void aStatusIsStoredLoadedAgainAndCleared() {
		Phone.mainMenu("h3", null);
		Phone.choose("3");
		Phone.type("busy");
		// The confirmed text becomes the account's, is kept in slot 3 of a newly built
		// StatusChooser and shows as the main title.
		assertEquals("busy", this.account.statusText);
		assertEquals("busy", new StatusChooser(this.account).statusTexts[3]);
		assertEquals("busy", Phone.start().main.getTitle());

		Phone.mainMenu("h3", null);
		// Choosing - clears the current text but leaves the text stored in slot 3.
		Phone.choose("-");
		assertEquals("", this.account.statusText);
		assertEquals("busy", new StatusChooser(this.account).statusTexts[3]);
	}

	@Test
	public void groupsAreCreatedRenamedOnlyToFreeNamesAndDeletedWhenEmpty() {
		Phone.mainMenu("S", null);
		Phone.choose("S");
		Phone.type("friends");
		ContactEntry friends = this.account.findGroup("friends");
		assertTrue(this.account.rosterItems.contains(friends));
		Phone.mainMenu("S", null);
		Phone.choose("S");
		Phone.type("work");
		ContactEntry work = this.account.findGroup("work");

		Phone.mainMenu("S", work);
		Phone.choose("N2");
		// friends is already taken, so the rename is refused and the text box stays shown for
		// another try.
		Phone.type("friends");
		assertTrue(Phone.current() instanceof TextBox);
		assertEquals("work", work.name);
		Phone.type("office");
		assertEquals("office", work.name);

		Phone.mainMenu("S", work);
		// E0 on the empty group removes it from the groups and the roster, leaving the other
		// group.
		Phone.choose("E0");
		assertNull(this.account.findGroup("office"));
		assertFalse(this.account.rosterItems.contains(work));
		assertNotNull(this.account.findGroup("friends"));
	}

	@Test
	public void aContactMovesByTheGroupMenuAndByATypedName() {
		Contact mover = this.account.getSession("mover");
		this.account.addGroup(this.account.createGroup("from"));
		this.account.addGroup(this.account.createGroup("to"));
		Phone.mainMenu("move", mover);
		Phone.choose("from");
		assertTrue(this.account.findGroup("from").members.contains(mover));

		Phone.mainMenu("k1", mover);
		// The typed name makes a new group, takes the contact out of its old one and lists it
		// right after the new group's row.
		Phone.type("typed");
		assertFalse(this.account.findGroup("from").members.contains(mover));
		assertTrue(this.account.findGroup("typed").members.contains(mover));
		int group = this.account.rosterItems.indexOf(this.account.findGroup("typed"));
		assertSame(mover, this.account.rosterItems.elementAt(group + 1));
	}

	@Test
	public void anItemIsDeletedFromTheRosterAndItsGroup() {
		Contact doomed = this.account.getSession("doomed");
		this.account.moveContact(doomed, "doomed-group");
		// With nothing selected, E0 leads to a menu listing items by name.
		Phone.mainMenu("E0", null);
		Phone.choose("doomed");
		assertNull(this.account.findContact("doomed"));
		assertFalse(this.account.findGroup("doomed-group").members.contains(doomed));
		assertSame(Phone.start().main, Phone.current());
	}

	@Test
	public void theMessageListFormClosesOnConfirm() {
		Vector groups = this.account.groups;
		this.account.groups = new Vector();
		// The form is tried with no groups, then with one; finally restores the shared account's
		// groups even if the check fails.
		try {
			confirmMessageList();
		} finally {
			this.account.groups = groups;
		}
		this.account.addGroup(this.account.createGroup("listed"));
		confirmMessageList();
	}

	private static void confirmMessageList() {
		Phone.mainMenu("messages", null);
		((TextField) Phone.field("value")).setString("v");
		((TextField) Phone.field("key")).setString("k");
		confirmForm(true);
		assertSame(Phone.start().main, Phone.current());
	}

	@Test
	public void aGroupMessageWithAChosenSmileyReachesEachMember() {
		Contact reader = this.account.getSession("reader");
		this.account.moveContact(reader, "readers");
		Phone.mainMenu("S", this.account.findGroup("readers"));
		Phone.choose("T");
		ChatPanel panel = (ChatPanel) Phone.current();
		panel.setString("hi ");
		// Selecting picker entry 0 appends its text to the panel's text and returns to the panel.
		panel.commandAction(panel.smiles, panel);
		SmileView picker = (SmileView) Phone.current();
		picker.setSelectedIndex(0, true);
		picker.commandAction(List.SELECT_COMMAND, picker);
		assertSame(panel, Phone.current());
		assertEquals("hi " + picker.names[0], panel.getString());
		// Setting the panel's own text again and confirming sends it to the group.
		Phone.type(panel.getString());
		assertSame(Phone.start().main, Phone.current());
		ListScreen chat = reader.open(this.account);
		// The last chat item is the message; the first piece of its first line holds the text.
		ChatItem message = chat.getItem(chat.items.size() - 1);
		assertEquals("hi " + picker.names[0], ((Object[]) ((Vector) message.lines.elementAt(0)).elementAt(0))[0]);
		Image drawn = Image.createImage(chat.getWidth(), message.heights[0]);
		message.paint(drawn.getGraphics(), 0, true);
		int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
		drawn.getRGB(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
		// Counts pixels whose RGB, alpha masked off, is exactly 0xFFE060; the drawn first line
		// must hold 16 * 16 = 256 of them.
		int smileyPixels = 0;
		for (int i = 0; i < pixels.length; i++)
			if (0xFFE060 == (pixels[i] & 0xFFFFFF)) smileyPixels++;
		assertEquals(16 * 16, smileyPixels);
	}
}
