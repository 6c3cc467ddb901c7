package unnamed;

/**
 * The smiley picker: entry i shows frame i with its description. Choosing one tells the
 * listener its index; names holds the smileys' texts.
 */
public final class SmileView extends Menu {
	final String[] names;

	public SmileView(Bitmap bitmap, String[] descriptions, String[] names) {
		this.names = names;
		for (int i = 0; i < descriptions.length; i++)
			addItem(descriptions[i], bitmap.getFrame(i).image, i);
	}

	public void setListener(FormItem listener) {
		this.listener = listener;
	}
}
