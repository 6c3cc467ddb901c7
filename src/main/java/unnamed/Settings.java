/*
 * Keeps the options as fifteen texts and one byte, written with DataOutputStream in a fixed order
 * and read back in that same order. The constructor loads them and save writes them.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The options, kept in record 2 of the "rms-options" store: the texts in the order of their
 * fields, then securityMode.
 */
public final class Settings {
	public String username, server, resource, port, host, proxy, password, authToken, greeting, awayMessage;
	public String extra1, extra2, extra3, extra4, extra5;
	public byte securityMode;

	/** Reads the saved options back; what can't be read stays empty. */
	public Settings() {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(RmsStore.loadRmsOptions()));
			// These reads must match the order of the texts array in save. A field inserted in
			// only one place shifts every field after it.
			this.username = in.readUTF();
			this.server = in.readUTF();
			this.resource = in.readUTF();
			this.port = in.readUTF();
			this.host = in.readUTF();
			this.proxy = in.readUTF();
			this.password = in.readUTF();
			this.authToken = in.readUTF();
			this.greeting = in.readUTF();
			this.awayMessage = in.readUTF();
			this.extra1 = in.readUTF();
			this.extra2 = in.readUTF();
			this.extra3 = in.readUTF();
			this.extra4 = in.readUTF();
			this.extra5 = in.readUTF();
			this.securityMode = in.readByte();
		} catch (Exception ex) {}
	}

	public void save() {
		RmsStore store = new RmsStore("rms-options");
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			String[] texts = {this.username, this.server, this.resource, this.port, this.host, this.proxy,
					this.password, this.authToken, this.greeting, this.awayMessage,
					this.extra1, this.extra2, this.extra3, this.extra4, this.extra5};
			for (int i = 0; i < texts.length; i++)
				out.writeUTF(Codec.safe(texts[i]));
			out.writeByte(this.securityMode);
			// The bytes are built before the store is opened. Record 2 is written only after at
			// least three records are ensured.
			store.openStore(true);
			store.ensureRecords(3);
			store.writeRecord(2, bytes.toByteArray());
		} catch (Exception ex) {}
		// The store is closed whether or not writing failed.
		store.closeStore();
	}
}
