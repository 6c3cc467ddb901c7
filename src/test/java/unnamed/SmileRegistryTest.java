/*
 * Checks the smiley registry the start loads: the picker's entries, images shared between texts
 * and where indexAt finds a smiley.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The start loads the test's smiles.txt, which stands first on the class path. */
public class SmileRegistryTest {
	private final SmileRegistry smileys = SmileRegistry.instance;

	{
		Phone.start();
	}

	private SmileImage frameOf(String text) {
		return this.smileys.getImage(this.smileys.indexAt(text, 0));
	}

	@Test
	public void theListIsReadByItsRules() {
		// Showing the picker for an empty form item lets the test read the list's labels and
		// images.
		SmileRegistry.show(new FormItem() {});
		SmileView picker = (SmileView) Phone.current();
		assertEquals(3, picker.size());
		assertEquals("big grin", picker.getString(1));
		assertEquals(":D", picker.names[1]);
		assertEquals(":-)", this.smileys.getText(this.smileys.indexAt(":-)", 0)));
		// :) and :-) share one image object, while :( has its own.
		assertSame(frameOf(":)"), frameOf(":-)"));
		assertSame(picker.getImage(2), frameOf(":(").image);
		assertNotSame(frameOf(":)"), frameOf(":("));
		assertEquals(-1, this.smileys.indexAt("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", 0));
	}

	@Test
	public void indexAtFindsTheEarlierOfTwoTextsAndNoneWhereNoSmileyStarts() {
		// From position 1 the text :D is found; from 0 the a starts no smiley, so the result is
		// -1.
		assertEquals(":D", this.smileys.getText(this.smileys.indexAt("a:DD", 1)));
		assertEquals(-1, this.smileys.indexAt("a:DD", 0));
	}
}
