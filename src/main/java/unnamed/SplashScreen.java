/*
 * Startup screen that calls GameCanvas.initialize on its first update, then plays a four-frame
 * logo and hands off to the start screen. Tick 0 initializes and shows the logo. The frame rises
 * to 3 over the next ticks, falls from tick 50 until the logo hides at tick 53, and at tick 55 the
 * image is released and startScreen.onExit runs.
 */
package unnamed;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends BaseScreen {

	private int tick = 0;
	private int frame = 0;
	private boolean firstUpdate;
	private boolean showLogo;

	public SplashScreen() {
		// Sets the shared screen size that other screens, such as the server list, use to fill
		// their background.
		BaseScreen.screenWidth = GameCanvas.width;
		BaseScreen.screenHeight = GameCanvas.height;
		firstUpdate = true;
	}

	public final void paint(Graphics g) {
		g.setColor(0x77d2ff);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (showLogo) {
			// Frames are stacked vertically in the image, each 71 by 51 pixels, so frame 2 is read
			// from y 102.
			g.drawRegion(Resources.splashImage, 0, frame * 51, 71,
					51, 0, GameCanvas.width / 2, GameCanvas.height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public final void onExit() {
		super.onExit();
	}

	public final void update() {
		// play the logo frames forward for the first 50 ticks, then backward until hidden
		if (showLogo) {
			if (tick < 50) {
				frame++;
				if (frame > 3) {
					frame = 3;
				}
			} else {
				frame--;
				if (frame < 0) {
					frame = 0;
					showLogo = false;
				}
			}
		}

		if (firstUpdate) {
			GameCanvas.initialize();
			firstUpdate = false;
			showLogo = true;
		} else if (tick == 55) {
			// Releases the logo image before handing off; the return skips the tick increment.
			Resources.splashImage = null;
			GameCanvas.startScreen.onExit();
			return;
		}
		tick++;
	}

}
