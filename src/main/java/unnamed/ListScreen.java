package unnamed;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * A titled list: up and down move the highlight and wrap, a tap picks a row and a tap on the
 * highlighted row chooses it, as do the left soft key and fire. Right goes back.
 */
abstract class ListScreen extends BaseScreen implements Command2 {

	String title;
	String[] items = new String[0];
	int selectedIndex;

	ListScreen(String title) {
		this.title = title;
		leftButton = new MenuItem(Strings.selectText(), this);
		centerButton = leftButton;
		rightButton = new MenuItem(Strings.backLabel(), new ResetAction());
	}

	/** The highlighted row was chosen. */
	abstract void select(int index);

	public final void run() {
		if (items.length > 0) {
			select(selectedIndex);
		}
	}

	public void handleInput() {
		if (GameCanvas.keyPressed[8]) {
			// Wraps at both ends. With no items, up sets -1; run still selects nothing, as it
			// checks the length.
			selectedIndex = selectedIndex < items.length - 1 ? selectedIndex + 1 : 0;
		} else if (GameCanvas.keyPressed[2]) {
			selectedIndex = selectedIndex > 0 ? selectedIndex - 1 : items.length - 1;
		} else if (GameCanvas.pointerReleased && GameCanvas.pointerY >= 40
				&& GameCanvas.pointerY < 40 + items.length * rowHeight) {
			// Rows start 40 pixels down: with 20-pixel rows, y 75 is row 1.
			int row = (GameCanvas.pointerY - 40) / rowHeight;
			// The first tap highlights a row, a second tap on it chooses it.
			if (row == selectedIndex) {
				run();
			}
			selectedIndex = row;
			// The soft keys are not read in the tick a row takes the tap.
			return;
		}
		super.handleInput();
	}

	public void paint(Graphics g) {
		drawBackground(g);
		FontRenderer.titleFont.drawString(g, title, GameCanvas.halfWidth, 12, 2);
		for (int i = 0; i < items.length; i++) {
			if (i == selectedIndex) {
				g.setColor(0xffdb49);
				g.fillRect(0, 40 + i * rowHeight, GameCanvas.width, rowHeight);
			}
			FontRenderer.menuFont.drawString(g, items[i], GameCanvas.halfWidth, 43 + i * rowHeight, 2);
		}
		super.paint(g);
	}
}
