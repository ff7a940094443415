/*
 * A grid chooser for TextBank's items, four to a row. paint stores the grid's origin and
 * handleInput uses it to turn taps into cells, so a paint must come before taps map correctly.
 * update returns the selection to 0 whenever it is out of range.
 */
package unnamed;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The room's item chooser: every item in a grid of four columns; keys and taps move the selection.
 */
final class Dialog {

	private static final int CELL = 24;
	int width = 4 * CELL;
	int selectedIndex;
	private int x;
	private int y;

	/**
	 * Arrow slots move one cell sideways or one row up or down; a move that would leave the list
	 * is ignored.
	 */
	final void handleInput() {
		int count = TextBank.itemCount();
		if (GameCanvas.keyPressed[4] && selectedIndex > 0) {
			selectedIndex--;
		} else if (GameCanvas.keyPressed[6] && selectedIndex < count - 1) {
			selectedIndex++;
		} else if (GameCanvas.keyPressed[2] && selectedIndex >= 4) {
			selectedIndex -= 4;
		} else if (GameCanvas.keyPressed[8] && selectedIndex + 4 < count) {
			selectedIndex += 4;
		} else if (GameCanvas.isPointerPressed && GameCanvas.isPointerIn(x, y, width, (count + 3) / 4 * CELL)) {
			// Column plus row times four: a tap 30 pixels right of and 30 below the origin picks 1
			// + 1 * 4 = 5.
			selectedIndex = (GameCanvas.pointerX - x) / CELL + (GameCanvas.pointerY - y) / CELL * 4;
		}
	}

	final void update() {
		// Catches a tap on an empty cell of the last row, or a shrunken item list, by going back
		// to the first item.
		if (selectedIndex >= TextBank.itemCount()) {
			selectedIndex = 0;
		}
	}

	final void paint(int x, int y, Graphics g, Image[] images) {
		this.x = x;
		this.y = y;
		for (int i = 0; i < images.length; i++) {
			int cx = x + i % 4 * CELL;
			int cy = y + i / 4 * CELL;
			g.drawImage(images[i], cx + CELL / 2, cy + CELL / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(i == selectedIndex ? 0xff0000 : 0x6a95bd);
			g.drawRect(cx, cy, CELL - 1, CELL - 1);
		}
	}
}
