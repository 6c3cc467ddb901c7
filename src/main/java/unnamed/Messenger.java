/*
 * Starts the program: it builds the account, gives it the saved settings, creates the Ui, loads
 * the smileys and then shows the main screen.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The program's start, with a plain account.
 */
public class Messenger extends MIDlet {
	protected Account createAccount() {
		return new Account();
	}

	protected void startApp() {
		Account account = createAccount();
		account.applySettings(new Settings());
		// This constructor sets the instance that showMain reaches through Ui.getInstance(), so it
		// must run first.
		new Ui(Display.getDisplay(this), account);
		SmileRegistry.instance.load();
		Ui.getInstance().showMain();
	}

	protected void pauseApp() {}

	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
