package unnamed;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The one-line input box: a title, the text field, OK on the left soft key and fire, cancel on the
 * right. It stays open after OK; the OK action closes or reuses it.
 */
public final class InputDialog extends BaseScreen {

	public ChatInput textField = new ChatInput();
	String title;

	public final void open(String title, Command2 ok, Command2 cancel, int constraint) {
		this.title = title;
		textField.setText("");
		textField.constraint = constraint;
		// Numeric input (2) starts in digit mode; anything else starts in lower case.
		textField.inputMode = constraint == 2 ? 0 : 2;
		textField.y = GameCanvas.height / 2;
		textField.width = GameCanvas.width - 24;
		textField.height = lineHeight + 4;
		leftButton = new MenuItem("OK", ok);
		// Fire does the same as OK.
		centerButton = leftButton;
		rightButton = new MenuItem(Strings.cancelLabel(), cancel);
		// Replaces any dialog already open.
		GameCanvas.activeDialog = this;
	}

	public final void handleInput() {
		// A release within 25 pixels above or below the field opens the phone TextBox.
		if (GameCanvas.pointerReleased && GameCanvas.isPointerIn(0, textField.y - 25, GameCanvas.width, 50)) {
			textField.open();
		}
		super.handleInput();
	}

	public final void keyPressed(int keyCode) {
		// Every raw key goes to the field; it acts only on digits, '#', '*' and -8.
		textField.keyPressed(keyCode);
	}

	public final void update() {
		textField.update();
	}

	public final void paint(Graphics g) {
		g.setColor(0xfff6d5);
		g.fillRect(6, textField.y - 30, GameCanvas.width - 12, 60);
		g.setColor(0x6a95bd);
		g.drawRect(6, textField.y - 30, GameCanvas.width - 13, 59);
		FontRenderer.normalFont.drawString(g, title, 12, textField.y - 25, 0);
		textField.paint(g);
		super.paint(g);
	}
}
