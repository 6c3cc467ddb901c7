/*
 * Converts text to and from UTF-8 bytes, falling back to the platform's default encoding where
 * UTF-8 is unsupported, and turns null text into an empty string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Codec {
	private Codec() {}

	public static byte[] toBytes(String text) {
		try {
			return text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException ex) {
			return text.getBytes();
		}
	}

	public static String fromBytes(byte[] data, int length) {
		try {
			return new String(data, 0, length, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			return new String(data, 0, length);
		}
	}

	/** null becomes "". */
	public static String safe(String text) {
		return (null == text) ? "" : text;
	}
}
