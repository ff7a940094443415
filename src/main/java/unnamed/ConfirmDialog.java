package unnamed;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * A message box: yes and no on the soft keys, or a single OK when there is no "no". A button
 * closes the box before its action runs. The callers' mode does not change the box.
 */
public final class ConfirmDialog extends BaseScreen {

	String text;

	public final void show(String text, Command2 yes, Command2 no, int mode) {
		this.text = text;
		if (no == null) {
			leftButton = null;
			rightButton = null;
			// With no "no" action, a null "yes" still gets a button that closes the box.
			centerButton = new MenuItem("OK", yes != null ? yes : new CancelAction());
		} else {
			leftButton = new MenuItem(Strings.yesLabel(), yes);
			rightButton = new MenuItem(Strings.noLabel(), no);
			centerButton = null;
		}
	}

	final void press(MenuItem button) {
		if (button != null) {
			// Closes first, so an action that opens another dialog keeps it open.
			GameCanvas.closeDialog();
			button.action.run();
		}
	}

	public final void paint(Graphics g) {
		// The box is one text line plus 40 pixels high, centred on the screen.
		int h = FontRenderer.normalFont.getHeight() + 40;
		int y = (GameCanvas.height - h) / 2;
		g.setColor(0xfff6d5);
		g.fillRect(10, y, GameCanvas.width - 20, h);
		g.setColor(0x6a95bd);
		g.drawRect(10, y, GameCanvas.width - 21, h - 1);
		FontRenderer.normalFont.drawString(g, text, GameCanvas.halfWidth, y + h / 2, 3);
		super.paint(g);
	}
}
