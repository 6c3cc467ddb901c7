package unnamed;

/**
 * The program's global hot keys. None is defined, so every key is left to the screen.
 */
public final class KeyMap {
	private KeyMap() {}

	public static boolean handle(Object screen, Object item, int id, int numPresses) {
		return false;
	}
}
