/*
 * Wraps a MIDP RecordStore under a name cut to 32 characters. The store is opened lazily, and read
 * failures come back as null or an empty result instead of an exception. Record ids start at 1, as
 * RecordStore requires. Record 1 holds one packed block of UTF string pairs, written by
 * saveStatusPairs and read back by loadStatusPairs. Callers must call openStore before any read or
 * write and closeStore afterwards. ensureRecords pads the store with records so that a given id
 * exists before setRecord is used on it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

public final class RmsStore {
	public RecordStore store = null;
	public String name;
	
	static {
		MultiME.classLoaded("cs");
	}
	
	public RmsStore(String name){
		this.store=null;
		// Record store names are limited to 32 characters in MIDP; a 40-character name keeps only
		// its first 32.
		this.name = (32 < name.length())? name.substring(0, 32): name;
	}
	
    public final void deleteStore(){
    	try{
    		// Any failure, such as the store not existing, is swallowed.
    		MultiME.deleteRecordStore(this.name, "cs");
    		return;
    	}catch (Exception ex) {
    		return;
    	}
    }

    public final void openStore(boolean flag) {
    	// Opens only when no store is held yet, so repeated calls reuse the open store.
    	if (this.store == null)
    		this.store = MultiME.openRecordStore(this.name, flag, "cs");
    }


    public final byte[] readRecord(int id) {
        // Returns null when the store is not open, and also when the record cannot be read.
        if (this.store == null) return null;
        try{ 
        	return this.store.getRecord(id);
        }catch (Exception ex) {
        	return null;
        }
    }



    public final void closeStore() {
    	try{
    		// With no open store the exception is caught here, and the field ends up null either
    		// way.
    		this.store.closeRecordStore();
    	}catch (Exception ex) {}
    	this.store=null;
    }


    public final void ensureRecords(int size) throws javax.microedition.rms.RecordStoreException {
    	RecordStore store=this.store;

		if (store.getNumRecords() >= size) return;
		byte[] data;
        // When an empty store must grow past one record, record 1 gets the fixed text bytes and
        // the rest are empty. For example, an empty store with size 3 ends with ids 1 to 3, where
        // only id 1 holds data; with size 1 it gets a single empty record.
        if ((1 < size) &&( 0 == store.getNumRecords())) {
        	data = Codec.toBytes("0.6.5v");
        	this.store.addRecord(data, 0, data.length);
        }
        while(this.store.getNumRecords() < size)
        	this.store.addRecord(new byte[0], 0, 0);
            
    }


    public final void appendRecord(byte[] data) throws javax.microedition.rms.RecordStoreException {
        this.store.addRecord(data, 0, data.length);
    }


    public final void writeRecord(int id, byte[] data) throws javax.microedition.rms.RecordStoreException {
        this.store.setRecord(id, data, 0, data.length);
    }


    /**
     * Makes sure record 1 exists, then overwrites it with the whole block.
     */
    private void replaceAll(byte[] data) throws javax.microedition.rms.RecordStoreException {
        ensureRecords(1); 
        writeRecord(1,data);  
    }


    public final Vector readAllStrings() {
        Vector vector = new Vector();
        try {
            // Reads records in id order starting at 1. The first record that fails to decode, an
            // empty one for instance, ends the loop, and the strings read so far are returned.
            for (int i = 0; i < this.store.getNumRecords(); i++) {
                byte[] data = readRecord(i + 1);
                java.io.ByteArrayInputStream reader = 
                        					new java.io.ByteArrayInputStream(data);
                java.io.DataInputStream dataInputStream = 
                        						new java.io.DataInputStream(reader);
                String text = dataInputStream.readUTF();
                vector.addElement(text);
                reader.close();
            }
        } catch (Exception ex) {}
        return vector;
    }

    /**
     * Returns record 2 of the "rms-options" store, or null when the store or the record cannot be
     * read.
     */
    public static byte[] loadRmsOptions() {
        try{
        	RmsStore rmsStore = new RmsStore("rms-options");
            rmsStore.openStore(false);
            byte[] data = rmsStore.readRecord(2);
            rmsStore.closeStore();
            return data;
        }catch (Exception ex) {
        	return null;
        }
    }


    public final void saveStatusPairs(String[] statusText, 
                                      String[] statusMessage) {

        try {
            java.io.ByteArrayOutputStream byteArrayOutputStream = 
                    				new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream dataOutputStream = 
                    				new java.io.DataOutputStream(byteArrayOutputStream);
            // Pairs are written text then message for each i, so statusMessage must have at least
            // as many entries as statusText.
            for (int i = 0; i < statusText.length; i++) {
                dataOutputStream.writeUTF(Codec.safe(statusText[i]));
                dataOutputStream.writeUTF(Codec.safe(statusMessage[i]));
            }
            replaceAll(byteArrayOutputStream.toByteArray());
        }catch (Exception ex) {}
    }


    public final void loadStatusPairs(String[] statusText, 
                                      String[] statusMessage) {
        try {
            // Reads the block in the same order it was written. A missing or short record stops
            // the loop, and the array entries not yet reached keep their old values.
            byte[] data = readRecord(1);
            java.io.ByteArrayInputStream byteArrayInputStream = 
                    new java.io.ByteArrayInputStream(data);
            java.io.DataInputStream dataInputStream = 
                    new java.io.DataInputStream(byteArrayInputStream);
            for (int i = 0; i < statusText.length; i++) {
                statusText[i] = Codec.safe(dataInputStream.readUTF());
                statusMessage[i] = Codec.safe(dataInputStream.readUTF());
            }
        } catch (Exception ex) {}
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cs");
    }

    public static void staticSuperCleaningRoutine() {}

}
