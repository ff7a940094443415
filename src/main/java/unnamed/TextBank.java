package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The items a player takes into a game. Items 0 to 11 are always there; 12 to 15 are owned in the
 * counts the server gives. A slot holds an item number, or -2 when empty.
 */
final class TextBank {

	/**
	 * The order fixes each item's number and its row in /items.png; items from 12 on are counted.
	 */
	private static final String[] NAMES = { "Bom", "Tên lửa", "Đạn chùm", "Bay", "Máu", "Khiên", "Gió", "Mưa",
			"Tàng hình", "Bẫy", "Khoan", "Sấm", "Bom hạt nhân", "Hồi sinh", "Siêu khiên", "Bão" };
	private static TextBank[] items;
	private static Image[] images;

	String name;
	int count = -1;

	static TextBank getItem(int i) {
		if (items == null) {
			items = new TextBank[NAMES.length];
			for (int j = 0; j < NAMES.length; j++) {
				items[j] = new TextBank();
				items[j].name = NAMES[j];
				// -1 marks an item that is always there; 0 means none are owned until counts
				// arrive.
				items[j].count = j < 12 ? -1 : 0;
			}
		}
		return items[i];
	}

	static int itemCount() {
		return NAMES.length;
	}

	static Image[] itemImages() {
		if (images == null) {
			Image sheet = Resources.image("/items.png");
			images = new Image[NAMES.length];
			for (int i = 0; i < images.length; i++) {
				// Item i is the 16x16 square at y = i * 16, so item 3 sits at y 48 and the sheet
				// must be at least 256 pixels tall.
				images[i] = Image.createImage(sheet, 0, i * 16, 16, 16, 0);
			}
		}
		return images;
	}

	/** Empties every slot whose item is unknown or not owned. */
	static int[] normalizeItems(int[] slots) {
		for (int i = 0; i < slots.length; i++) {
			// The range is tested before getItem, so getItem never gets an index out of bounds; an
			// empty slot stays -2.
			if (slots[i] < 0 || slots[i] >= NAMES.length || getItem(slots[i]).count == 0) {
				slots[i] = -2;
			}
		}
		return slots;
	}
}
