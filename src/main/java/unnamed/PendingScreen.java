package unnamed;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Waits for the server to answer a join; cancel asks the server to drop the request.
 */
final class PendingScreen extends BaseScreen {

	PendingScreen() {
		// Cancel goes back to the screen open when the join was sent.
		currentScreen = GameCanvas.menuScreen;
		// Cancel asks the server to drop the join request.
		rightButton = new MenuItem(Strings.cancelLabel(), new ResetStateAction(this));
	}

	public final void paint(Graphics g) {
		drawBackground(g);
		FontRenderer.normalFont.drawString(g, Strings.pendingMessage(), GameCanvas.halfWidth, GameCanvas.height / 2, 3);
		super.paint(g);
	}
}
