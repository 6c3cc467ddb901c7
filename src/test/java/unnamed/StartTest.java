/*
 * Checks that the first screen after the start is the main one.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {
	@Test
	public void theMainScreenIsShownAfterTheStart() {
		assertSame(Phone.start().main, Phone.firstScreen);
	}
}
