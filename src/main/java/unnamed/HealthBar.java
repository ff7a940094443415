package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The item slots in rows of four: the compact strip (18-pixel cells) or the large panel (40-pixel
 * cells), the selected slot framed.
 */
final class HealthBar {

	static int columns = 4;

	static void draw(Graphics g, int[] slots, int selected, int x, int y, boolean large, Image[] images) {
		if (images == null) {
			images = TextBank.itemImages();
		}
		int cell = large ? 40 : 18;
		// The large panel's grid starts 10 pixels up and left of (x, y), where RoomScreen reads its
		// touches.
		if (large) {
			x -= 10;
			y -= 10;
		}
		// A negative slot is drawn empty; any other value indexes images.
		for (int i = 0; i < slots.length; i++) {
			int cx = x + i % columns * cell;
			int cy = y + i / columns * cell;
			g.setColor(0xffffff);
			// Each square is cell - 2 pixels, leaving a 2-pixel gap: the large panel's 38-pixel
			// squares sit 40 pixels apart.
			g.fillRect(cx, cy, cell - 2, cell - 2);
			if (slots[i] >= 0) {
				g.drawImage(images[slots[i]], cx + (cell - 2) / 2, cy + (cell - 2) / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
			g.setColor(i == selected ? 0xff0000 : 0x6a95bd);
			g.drawRect(cx, cy, cell - 2, cell - 2);
		}
	}
}
