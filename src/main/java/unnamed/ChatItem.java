package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One list entry: lines of text, each part in a style. Where the text holds a smiley, its
 * picture is drawn in its place.
 */
public final class ChatItem {
	/** The colours of styles 23 to 27: time, text, unknown name, contact name, mode. */
	private static final int[] COLORS = {0x808080, 0x000000, 0xA00000, 0x0000A0, 0x008000};
	/** heights[0] is the entry's height after layout. */
	public int[] heights = new int[1];
	final Vector lines = new Vector();

	public ChatItem() {
		clear();
	}

	public void clear() {
		this.lines.removeAllElements();
		newLine();
	}

	public void newLine() {
		this.lines.addElement(new Vector());
	}

	public void append(String text, byte style, byte flags) {
		((Vector) this.lines.lastElement()).addElement(new Object[] {text, new Byte(style)});
	}

	/**
	 * Draws the lines shown at y, all of them or only the first, and returns their height. With
	 * no Graphics it only measures.
	 */
	int paint(Graphics g, int y, boolean expanded) {
		Font font = Font.getDefaultFont();
		int top = y;
		for (int line = 0; line < (expanded ? this.lines.size() : 1); line++) {
			Vector parts = (Vector) this.lines.elementAt(line);
			int x = 2;
			int height = font.getHeight();
			for (int p = 0; p < parts.size(); p++) {
				Object[] part = (Object[]) parts.elementAt(p);
				String text = (String) part[0];
				if (null != g)
					g.setColor(COLORS[((Byte) part[1]).byteValue() - 23]);
				int start = 0;
				for (int pos = 0; pos <= text.length(); pos++) {
					int smile = (pos < text.length() && SmileRegistry.isLoaded())
							? SmileRegistry.instance.indexAt(text, pos) : -1;
					if ((smile < 0) && (pos < text.length())) continue;
					String run = text.substring(start, pos);
					if (null != g)
						g.drawString(run, x, y, Graphics.TOP | Graphics.LEFT);
					x += font.stringWidth(run);
					if (smile >= 0) {
						Image image = SmileRegistry.instance.getImage(smile).image;
						if (null != g)
							g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
						x += image.getWidth();
						height = Math.max(height, image.getHeight());
						pos += SmileRegistry.instance.getText(smile).length() - 1;
						start = pos + 1;
					}
				}
			}
			y += height;
		}
		return y - top;
	}
}
