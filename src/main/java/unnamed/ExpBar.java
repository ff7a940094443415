package unnamed;

import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * The local player's experience toward the next level: score modulo 100 of a 100-pixel bar.
 */
final class ExpBar {

	static void paint(Graphics g, int x, int y) {
		g.setColor(0xffffff);
		g.fillRect(x, y, 100, 6);
		g.setColor(0x07b343);
		// Score 250 fills 50 of the 100 pixels.
		g.fillRect(x, y, TerrainMidlet.localPlayer.score % 100, 6);
		g.setColor(0x000000);
		g.drawRect(x, y, 100, 6);
	}
}
