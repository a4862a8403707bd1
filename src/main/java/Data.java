/*
 * Saves and loads a byte array as the single record of a named RMS record store, and writes or
 * reads one UTF string on a data stream. Both store methods create the store on first open, so
 * reading a store that was never written leaves an empty store behind and gives null. Record store
 * failures are printed and swallowed: a failed write keeps the old record and a failed read gives
 * null.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

//存档读写
public class Data {
	public static void writeUTF(DataOutputStream dos, String value, String name)
			throws IOException {
		dos.writeUTF(value);
	}

	public static String readUTF(DataInputStream dis, String name)
			throws IOException {
		return dis.readUTF();
	}

	/**
	 * The store keeps one record, replaced on each write.
	 */
	public static void writeByteToRms(String storeName, byte[] data) {
		// A null data array throws NullPointerException at data.length, which this catch does not
		// take.
		try {
			RecordStore rs = RecordStore.openRecordStore(storeName, true);
			// Record IDs start at 1, so the first addRecord makes the ID that setRecord and
			// getRecord use afterwards.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null when nothing is stored.
	 */
	public static byte[] readByteFromRms(String storeName) {
		byte[] data = null;
		try {
			RecordStore rs = RecordStore.openRecordStore(storeName, true);
			if (rs.getNumRecords() > 0) {
				data = rs.getRecord(1);
			}
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return data;
	}
}
