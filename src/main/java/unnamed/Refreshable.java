/*
 * Screen extends this, so each screen and menu is put up through show().
 */
package unnamed;

public interface Refreshable {
	void show();
}
