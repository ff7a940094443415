package unnamed;

import java.util.Random;

import javax.microedition.rms.RecordStore;

/**
 * Fixed-point trigonometry (scale 1024, angles by table index in degrees), random numbers and the
 * saved settings, one "name=value" record each in the "settings" record store.
 */
public final class MathUtil {

	private static final String STORE = "settings";
	private static final int[] SIN = new int[360];
	private static final Random rnd = new Random();

	static {
		for (int i = 0; i < 360; i++) {
			// Scaled by 1024: SIN[30] is 512, SIN[90] is 1024, SIN[270] is -1024.
			SIN[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * 1024);
		}
	}

	public static int toIndex(int degrees) {
		// Java's % keeps the sign, so -90 gives -90 here and 270 after the correction below.
		int i = degrees % 360;
		return i < 0 ? i + 360 : i;
	}

	public static int sin(int index) {
		return SIN[toIndex(index)];
	}

	public static int cos(int index) {
		// Cosine is sine shifted by 90 degrees: cos(0) reads SIN[90], which is 1024.
		return SIN[toIndex(index + 90)];
	}

	/** A random number from min to max, both included. */
	public static int random(int min, int max) {
		// The range holds max - min + 1 values; random(1, 6) takes a remainder modulo 6 and adds
		// 1.
		return min + Math.abs(rnd.nextInt()) % (max - min + 1);
	}

	private static int find(RecordStore rs, String name) throws Exception {
		// Record ids start at 1; deleted ids stay below getNextRecordID, and reading one throws,
		// so it is skipped.
		for (int id = 1; id < rs.getNextRecordID(); id++) {
			try {
				// The "=" in the prefix keeps a name from matching a longer name that starts with
				// it.
				if (new String(rs.getRecord(id)).startsWith(name + "=")) {
					return id;
				}
			} catch (Exception deleted) {
			}
		}
		return -1;
	}

	public static void saveSetting(String name, int value) {
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			// One record per setting, for example "sound=2"; an existing record is replaced, so a
			// name is never stored twice.
			byte[] data = (name + "=" + value).getBytes();
			int id = find(rs, name);
			if (id < 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(id, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The saved value of a setting, or the default when none is saved. */
	public static int loadSetting(String name, int defaultValue) {
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			int id = find(rs, name);
			if (id > 0) {
				// The value is read after the name and "=": "sound=2" gives 2.
				defaultValue = Integer.parseInt(new String(rs.getRecord(id)).substring(name.length() + 1));
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	public static void clearData() {
		try {
			// Deletes every setting at once; a failure, such as no store yet, is ignored.
			RecordStore.deleteRecordStore(STORE);
		} catch (Exception e) {
		}
	}
}
