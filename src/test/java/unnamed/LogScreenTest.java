/*
 * Drives the log screen through the emulated phone. Each test starts on an emptied log, reached
 * through the main menu's "y4" entry and cleared by the log menu's "i0" entry. The tests then
 * check the log's size and entry styles, opening a logged contact's chat, and clearing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class LogScreenTest {
	private Account account;
	private LogScreen log;

	/** Opens the log from the main screen and clears it by its menu. */
	@Before
	public void openEmptyLog() {
		this.account = Phone.mainMenu("y4", null).account;
		this.log = (LogScreen) Phone.current();
		Phone.openMenu(this.log);
		Phone.choose("i0");
	}

	/** The name part of an entry: its text and style. */
	private static Object[] namePart(ChatItem item) {
		return (Object[]) ((Vector) item.lines.elementAt(0)).elementAt(1);
	}

	@Test
	public void keepsTheNewestFiftyAndShowsKnownContactsByDisplayName() {
		Contact known = this.account.getSession("known");
		// Fifty-one events in all, so the expected 50 entries mean the oldest, "dropped", is gone.
		// The "known" event then sits at index 0, with newer entries after it.
		LogScreen.logEvent(this.account, "dropped", "a1");
		LogScreen.logEvent(this.account, "known", "a1", "m1");
		for (int i = 0; i < 49; i++)
			LogScreen.logEvent(this.account, "raw", "a1");
		assertEquals(50, this.log.items.size());
		Object[] first = namePart(this.log.getItem(0));
		assertEquals(known.getDisplayName(), first[0]);
		// 26 is the contact-name style and 25 the unknown-name style, going by the colours listed
		// in ChatItem.
		assertEquals(Byte.valueOf((byte) 26), first[1]);
		assertEquals(3, this.log.getItem(0).lines.size());
		Object[] second = namePart(this.log.getItem(1));
		assertEquals("raw", second[0]);
		assertEquals(Byte.valueOf((byte) 25), second[1]);
	}

	@Test
	public void openShowsTheSelectedEntrysChat() {
		LogScreen.logEvent(this.account, "first", "a1");
		LogScreen.logEvent(this.account, "chatty", "a1");
		LogScreen.refresh();
		Phone.openMenu(this.log);
		Phone.choose("P3");
		// Contact.open returns the chat it made before, so assertSame holds only if the entry
		// chosen is "chatty".
		assertSame(this.account.findContact("chatty").open(this.account), Phone.current());
	}

	@Test
	public void theClearCommandAndTheClearKeyEmptyTheLog() {
		LogScreen.logEvent(this.account, "someone", "a1");
		Phone.openMenu(this.log);
		Phone.choose("i0");
		// Clearing by the menu leaves the log on screen.
		assertSame(this.log, Phone.current());
		assertEquals(0, this.log.items.size());
		LogScreen.logEvent(this.account, "someone", "a1");
		// Key code -8 is the clear key, which BaseView maps to its own id before onKeyPressed.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-8);
		Phone.current();
		assertEquals(0, this.log.items.size());
	}
}
