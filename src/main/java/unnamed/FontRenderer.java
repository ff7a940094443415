/*
 * Wraps a system font in one colour and draws with top-left positioning, after shifting x and y by
 * hand to get the anchor.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font and its colour. Anchor 0 is left/top, 2 centred on x, 3 centred on x and y.
 */
public final class FontRenderer {

	public static final FontRenderer normalFont = new FontRenderer(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x000000);
	public static final FontRenderer smallFont = new FontRenderer(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x303030);
	public static final FontRenderer teamAFont = new FontRenderer(Font.SIZE_SMALL, Font.STYLE_BOLD, 0x0044cc);
	public static final FontRenderer teamBFont = new FontRenderer(Font.SIZE_SMALL, Font.STYLE_BOLD, 0xcc2200);
	public static final FontRenderer titleFont = new FontRenderer(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0x000000);
	public static final FontRenderer menuFont = new FontRenderer(Font.SIZE_SMALL, Font.STYLE_BOLD, 0x101010);
	/**
	 * The same object as normalFont, under a second name.
	 */
	public static final FontRenderer font = normalFont;

	private final Font face;
	private final int color;

	private FontRenderer(int size, int style, int color) {
		face = Font.getFont(Font.FACE_SYSTEM, style, size);
		this.color = color;
	}

	/**
	 * With anchor 3, a 40-pixel-wide, 12-pixel-high string at (100, 50) is drawn from (80, 44).
	 * Any anchor other than 2 or 3 draws from x, y as given.
	 */
	public final void drawString(Graphics g, String text, int x, int y, int anchor) {
		if (anchor == 2) {
			x -= face.stringWidth(text) / 2;
		} else if (anchor == 3) {
			x -= face.stringWidth(text) / 2;
			y -= face.getHeight() / 2;
		}
		g.setFont(face);
		g.setColor(color);
		g.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
	}

	public final int getHeight() {
		return face.getHeight();
	}

	public final int stringWidth(String text) {
		return face.stringWidth(text);
	}
}
