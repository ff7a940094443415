package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A strip of equal frames stacked in one image, drawn one frame at a time.
 */
public final class WheelDisplay {

	private final Image sheet;
	private final int frameWidth;
	private final int frameHeight;

	WheelDisplay(Image sheet, int frameWidth, int frameHeight) {
		this.sheet = sheet;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	final void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
		// Frames stack down the sheet, so frame 2 of 16-pixel frames starts at y 32; a frame past
		// the sheet makes drawRegion throw IllegalArgumentException.
		g.drawRegion(sheet, 0, frame * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
	}
}
