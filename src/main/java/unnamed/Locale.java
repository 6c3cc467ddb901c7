package unnamed;

/**
 * The program's strings stand behind keys; the key is handed back.
 */
public final class Locale {
	private Locale() {}

	public static String get(String key) {
		return key;
	}
}
