package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One frame of a Bitmap, drawn by the screens.
 */
public final class SmileImage {
	public final Image image;

	public SmileImage(Image image) {
		this.image = image;
	}
}
