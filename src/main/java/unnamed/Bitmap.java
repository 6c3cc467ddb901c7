/*
 * Loads a picture and cuts it into frames of one size, numbered left to right and row by row,
 * which callers then fetch by index.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A picture cut into frames of one size, row by row.
 */
public final class Bitmap {
	private SmileImage[] frames = new SmileImage[0];

	public void load(String path, int width, int height) throws IOException {
		Image image = Image.createImage(path);
		int columns = image.getWidth() / width;
		// Integer division drops any partial column or row: a 70x40 picture with 16x16 frames
		// gives 4 columns and 2 rows, so 8 frames.
		this.frames = new SmileImage[columns * (image.getHeight() / height)];
		for (int i = 0; i < this.frames.length; i++)
			this.frames[i] = new SmileImage(Image.createImage(image, (i % columns) * width, (i / columns) * height,
					width, height, Sprite.TRANS_NONE));
	}

	public int getFrameCount() {
		return this.frames.length;
	}

	public SmileImage getFrame(int index) {
		return this.frames[index];
	}
}
