/*
 * Stand-in for the MultiME runtime, which no registry serves. The program runs alone on the
 * phone here, so there is no other program's state to keep apart: each call hands on to the
 * MIDP class or record store it names.
 */
package multime;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class MultiME {
	private MultiME() {}

	/** The runtime's note that a class, under its key, ran its static block; one program keeps no such notes. */
	public static void classLoaded(String key) {}

	/** The class's own resource. */
	public static InputStream getResourceAsStream(Class owner, String name, String key) {
		return owner.getResourceAsStream(name);
	}

	/** A store that can't be opened comes back as an unchecked exception. */
	public static RecordStore openRecordStore(String name, boolean create, String key) {
		try {
			return RecordStore.openRecordStore(name, create);
		} catch (RecordStoreException ex) {
			throw new RuntimeException(ex.toString());
		}
	}

	public static void deleteRecordStore(String name, String key) throws RecordStoreException {
		RecordStore.deleteRecordStore(name);
	}
}
