package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a character: frames of 24x24 in a sheet, one row per character, anchored at its feet.
 */
final class SpriteDrawer {

	static boolean paused;

	static void draw(int character, int frame, int x, int y, int transform, int[] equips, Graphics g) {
		// The frame picks the column and the character picks the row: character 2, frame 3 reads
		// from (72, 48).
		g.drawRegion(Resources.image("/chars.png"), frame * 24, character * 24, 24, 24, transform, x, y,
				Graphics.HCENTER | Graphics.BOTTOM);
	}
}
