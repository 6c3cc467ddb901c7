package unnamed;

/**
 * A screen of the program; close() goes back to the screen shown before it.
 */
public interface Screen extends Refreshable {
	void close();
}
