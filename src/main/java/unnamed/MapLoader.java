package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Reads a map pack: a run of entries, each a name (UTF), a length (int) and that many bytes of PNG.
 */
final class MapLoader {

	private final Hashtable entries = new Hashtable();

	MapLoader(byte[] pack) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(pack));
			// Reads until the bytes run out. A cut-off entry throws and keeps the entries read
			// before it.
			while (in.available() > 0) {
				String name = in.readUTF();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				entries.put(name, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final Image loadImage(String name) {
		byte[] data = (byte[]) entries.get(name);
		// An unknown name gives null. Bytes that are not an image make createImage throw.
		return data == null ? null : Image.createImage(data, 0, data.length);
	}
}
