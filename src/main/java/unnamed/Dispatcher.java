/*
 * Puts a screen up by calling that screen's own show method.
 */
package unnamed;

public final class Dispatcher {
	private Dispatcher() {}

	public static void show(Screen screen) {
		screen.show();
	}
}
