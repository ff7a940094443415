package unnamed;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A screen of the game canvas: three soft keys on the bottom bar and the screen it returns to.
 */
public abstract class BaseScreen {

	public static int screenWidth;
	public static int screenHeight;
	public static int barHeight = 20;
	public static int rowHeight = 20;
	public static int lineHeight = 15;
	public static Image scoreIcon;

	public MenuItem leftButton;
	public MenuItem rightButton;
	public MenuItem centerButton;
	/** The screen this one returns to on exit. */
	public BaseScreen currentScreen;

	public void show() {
		GameCanvas.menuScreen = this;
	}

	public void onExit() {
		// With no screen to return to, this one stays shown.
		if (currentScreen != null) {
			currentScreen.show();
		}
	}

	public void update() {
	}

	/**
	 * Soft keys by key (left, right, fire for the centre) and by a press on the bottom bar, so that a
	 * screen's own tap on release does not take the bar's tap for a row.
	 */
	public void handleInput() {
		// Only one soft key acts in a tick, tested in the order left, right, fire, bar tap.
		if (GameCanvas.keyPressed[GameCanvas.LEFT_SOFT]) {
			press(leftButton);
		} else if (GameCanvas.keyPressed[GameCanvas.RIGHT_SOFT]) {
			press(rightButton);
		} else if (GameCanvas.keyPressed[GameCanvas.FIRE]) {
			press(centerButton);
		} else if (GameCanvas.isPointerPressed && GameCanvas.pointerY >= GameCanvas.height - barHeight) {
			int x = GameCanvas.pointerX;
			// Bar split in thirds: on a 240-pixel screen x < 80 is left, x >= 160 is right, the
			// rest is the centre.
			press(x < GameCanvas.width / 3 ? leftButton : x >= GameCanvas.width * 2 / 3 ? rightButton : centerButton);
		}
	}

	/**
	 * An empty slot does nothing. A set button must have an action.
	 */
	void press(MenuItem button) {
		if (button != null) {
			button.action.run();
		}
	}

	/**
	 * Draws only the bottom bar, so subclasses paint their own content first and then call this.
	 */
	public void paint(Graphics g) {
		int y = GameCanvas.height - barHeight;
		g.setColor(0x1b4f7a);
		g.fillRect(0, y, GameCanvas.width, barHeight);
		if (leftButton != null) {
			FontRenderer.menuFont.drawString(g, leftButton.label, 3, y + 3, 0);
		}
		if (centerButton != null) {
			FontRenderer.menuFont.drawString(g, centerButton.label, GameCanvas.halfWidth, y + 3, 2);
		}
		if (rightButton != null) {
			FontRenderer.menuFont.drawString(g, rightButton.label,
					GameCanvas.width - 3 - FontRenderer.menuFont.stringWidth(rightButton.label), y + 3, 0);
		}
	}

	public void keyPressed(int keyCode) {
	}

	public static void onCursorMove() {
		SoundManager.click();
	}

	/** Repaints every screen after a change of the display settings. */
	public static void invalidateAll() {
		GameCanvas.canvas.repaint();
	}

	public static void drawBackground(Graphics g) {
		g.setColor(0x77d2ff);
		g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
	}

	/** A centred frame, cols columns of 40 pixels wide, with its title on top. */
	public static void drawFrame(Graphics g, int y, int cols, int h, String title) {
		// For example, 3 columns make a 140-pixel frame, at x 50 on a 240-pixel screen.
		int w = cols * 40 + 20;
		int x = (GameCanvas.width - w) / 2;
		g.setColor(0xfff6d5);
		g.fillRect(x, y, w, h);
		g.setColor(0x6a95bd);
		g.drawRect(x, y, w - 1, h - 1);
		// An 18-pixel title band in the border colour.
		g.fillRect(x, y, w, 18);
		FontRenderer.titleFont.drawString(g, title, GameCanvas.halfWidth, y + 2, 2);
	}

	/** Drops the keys read this tick and the held ones, so each press acts once. */
	public static void clearKeys() {
		for (int i = 0; i < GameCanvas.keyStates.length; i++) {
			GameCanvas.keyStates[i] = false;
			GameCanvas.keyPressed[i] = false;
		}
	}
}
