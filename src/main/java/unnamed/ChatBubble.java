/*
 * A chat text in a rounded box. show sets its position, text and lifetime in ticks and adds it to
 * EffectManager, which counts the ticks down and paints it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A chat text shown above a player for a number of ticks.
 */
final class ChatBubble {

	int ticks;
	private int x;
	private int y;
	String text;

	/**
	 * Each call adds this bubble to the list again, so it should be shown once per lifetime.
	 */
	final void show(int ticks, int x, int y, String text) {
		this.ticks = ticks;
		this.x = x;
		this.y = y;
		this.text = text;
		EffectManager.effects.addElement(this);
	}

	final void paint(Graphics g) {
		int w = FontRenderer.smallFont.stringWidth(text) + 6;
		int h = FontRenderer.smallFont.getHeight() + 2;
		g.setColor(0xffffff);
		// The box is centred on x and its bottom edge sits at y, so the bubble appears above the
		// point.
		g.fillRoundRect(x - w / 2, y - h, w, h, 6, 6);
		g.setColor(0x000000);
		g.drawRoundRect(x - w / 2, y - h, w, h, 6, 6);
		FontRenderer.smallFont.drawString(g, text, x, y - h + 1, 2);
	}
}
