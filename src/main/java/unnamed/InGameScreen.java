package unnamed;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The screen of a started game: its options soft key opens the options popup, the right one leaves.
 */
final class InGameScreen extends BaseScreen {

	InGameScreen(RoomScreen room) {
		leftButton = new MenuItem(Strings.menuLabel(), new OptionsMenuAction(this));
		// Leaves the room at once, with no confirmation.
		rightButton = new MenuItem(Strings.leaveLabel(), new LeftAction(room));
	}

	/** Back to the game: the options popup closes. */
	static void resume() {
		// Closes whatever dialog is open, not only the options popup.
		GameCanvas.closeDialog();
	}

	public final void paint(Graphics g) {
		drawBackground(g);
		FontRenderer.titleFont.drawString(g, Strings.inGameMessage(), GameCanvas.halfWidth, GameCanvas.height / 2, 3);
		super.paint(g);
	}
}
