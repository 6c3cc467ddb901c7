package unnamed;

/**
 * What a menu, a form or a text box tells its listener. A listener ignores the events it has no
 * method for.
 */
public interface FormItem {
	default void onCommand(Screen screen, Menu menu, int command) {}

	default void onFormClosed(OptionsForm form, boolean confirmed) {}

	default void onBoxDone(TextBox box, boolean isOk) {}
}
