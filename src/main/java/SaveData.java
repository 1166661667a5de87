import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The saved progress, one record in a record store of its own. Bytes 0 to 7 are the levels (2 to
 * 7 the finished ones), byte 9 the theme variant. All zeros on a first run.
 */
public final class SaveData {

	private static SaveData instance;

	byte[] data = new byte[10];

	private SaveData() {
		try {
			RecordStore store = RecordStore.openRecordStore("save", true);
			if (store.getNumRecords() > 0) { store.getRecord(1, data, 0); }
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	static SaveData getInstance() {
		if (instance == null) { instance = new SaveData(); }
		return instance;
	}

	/**
	 * Writes data back as record 1, so the next start reads it.
	 */
	void save() {
		try {
			RecordStore store = RecordStore.openRecordStore("save", true);
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

}
