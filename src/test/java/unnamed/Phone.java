package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the program once per test run, as the phone starts it, and works its screens.
 */
final class Phone {
	/** The screen shown when the start returned. */
	static Displayable firstScreen;

	static synchronized Ui start() {
		if (null == Ui.getInstance()) {
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.Messenger"});
			firstScreen = current();
		}
		return Ui.getInstance();
	}

	/** The screen shown, once the phone has handled what came before. */
	static Displayable current() {
		CountDownLatch handled = new CountDownLatch(1);
		Display display = MIDletBridge.getMIDletAccess().getDisplayAccess().getDisplay();
		display.callSerially(handled::countDown);
		try {
			handled.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException ex) {
			throw new AssertionError(ex);
		}
		return display.getCurrent();
	}

	/** Shows the main screen, selects the item (if any) and chooses label on its menu. */
	static Ui mainMenu(String label, Object selected) {
		Ui ui = start();
		ui.showMain();
		ui.main.setSelectedIndex(ui.account.rosterItems.indexOf(selected));
		openMenu(ui.main);
		choose(label);
		return ui;
	}

	static void openMenu(ListScreen screen) {
		screen.commandAction(screen.openMenu, screen);
	}

	/** Chooses the item with that label on the menu shown. */
	static void choose(String label) {
		Menu menu = (Menu) current();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getString(i).equals(label)) {
				menu.setSelectedIndex(i, true);
				menu.commandAction(List.SELECT_COMMAND, menu);
				return;
			}
		throw new AssertionError(label + " is not on the menu");
	}

	/** The field of the form shown under that label, or null. */
	static Item field(String label) {
		Form form = (Form) current();
		for (int i = 0; i < form.size(); i++)
			if (label.equals(form.get(i).getLabel()))
				return form.get(i);
		return null;
	}

	/** Types the text into the text box shown and confirms it. */
	static void type(String text) {
		TextBox box = (TextBox) current();
		box.setString(text);
		box.commandAction(box.ok, box);
	}
}
