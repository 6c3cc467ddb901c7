/*
 * Checks RmsStore against the emulator's in-memory record stores, which Phone.start brings up
 * before each test instance runs. One test writes strings, reads them back and deletes the store;
 * the other checks how ensureRecords fills a new store.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.Test;

public class RmsStoreTest {
	{
		Phone.start();
	}

	/**
	 * Encodes text as DataOutputStream.writeUTF does, a two-byte length and then modified UTF-8,
	 * the form the test expects readAllStrings to read back.
	 */
	private static byte[] utf(String text) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeUTF(text);
		return bytes.toByteArray();
	}

	@Test
	public void stringsAreReadBackInOrderAndADeletedStoreIsMissing() throws Exception {
		RmsStore store = new RmsStore("strings");
		store.openStore(true);
		store.appendRecord(utf("één"));
		store.appendRecord(utf("two"));
		store.closeStore();
		store.openStore(false);
		Vector strings = store.readAllStrings();
		assertEquals(2, strings.size());
		assertEquals("één", strings.elementAt(0));
		assertEquals("two", strings.elementAt(1));
		store.closeStore();
		store.deleteStore();
		try {
			store.openStore(false);
			fail("a deleted store opened");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void ensureRecordsLaysTheVersionRecordFirst() throws Exception {
		// The name is over the 32-character limit MIDP puts on record store names.
		RmsStore store = new RmsStore("a name longer than thirty-two characters");
		store.openStore(true);
		store.ensureRecords(3);
		assertEquals(3, store.store.getNumRecords());
		assertArrayEquals(Codec.toBytes("0.6.5v"), store.readRecord(1));
		assertNull(store.readRecord(3));
		store.closeStore();
		store.deleteStore();
	}
}
