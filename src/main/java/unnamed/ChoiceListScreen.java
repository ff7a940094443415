/*
 * Shows a server list taken from the static items array and lets the player move a highlighted row
 * with keys or taps. The chosen row is handed on to ServerSelectAction through the left button.
 * Rows sit 20 pixels apart, starting at the canvas's vertical middle, and drawing, highlighting
 * and tap hit-testing all use that layout. Leaving the screen quits the midlet.
 */
package unnamed;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Graphics;

public final class ChoiceListScreen extends BaseScreen {

	/**
	 * Row labels; while null the screen draws only the background and ignores list input.
	 */
	public static String[] items;
	public static String[] hosts;
	public static short[] ports;
	int selectedIndex;

	public ChoiceListScreen() {
		leftButton = new MenuItem(Strings.selectText(), new ServerSelectAction(this));
		rightButton = new MenuItem(Strings.backLabel(), new ResetAction());
	}

	public final void paint(Graphics g) {
		g.setColor(0x77d2ff);
		g.fillRect(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
		if (items != null) {
			g.setColor(0xffdb49);
			// The highlight bar starts 3 pixels above the row's text centre line, so the label
			// falls inside the bar.
			g.fillRect(0, GameCanvas.height / 2 + selectedIndex * 20 - 3, GameCanvas.width,
					BaseScreen.rowHeight);
			FontRenderer.titleFont.drawString(g, "Chọn máy chủ", GameCanvas.width / 2,
					GameCanvas.height / 2 - items.length * 20 / 2 - 10,
					Graphics.HCENTER | Graphics.VCENTER);
			for (int j = 0; j < items.length; j++) {
				FontRenderer.menuFont.drawString(g, items[j], GameCanvas.width / 2, GameCanvas.height / 2 + j * 20,
						Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		super.paint(g);
	}

	public final void update() {
		super.update();
	}

	public final void handleInput() {
		if (items != null) {
			// Key index 8 moves down the list and index 2 moves up, and both wrap around at the
			// ends.
			if (GameCanvas.keyPressed[8]) {
				BaseScreen.onCursorMove();
				selectedIndex++;
				if (selectedIndex > items.length - 1) {
					selectedIndex = 0;
				}
			} else if (GameCanvas.keyPressed[2]) {
				BaseScreen.onCursorMove();
				selectedIndex--;
				if (selectedIndex < 0) {
					selectedIndex = items.length - 1;
				}
			}
			// a tap without dragging selects the touched row; tapping the selected row confirms it
			if (GameCanvas.pointerReleased) {
				if (Math.abs(GameCanvas.pointerPressY - GameCanvas.pointerY) < 10) {
					// Row under the tap: with height 320, a release at y 205 gives (205 - 160) /
					// 20 = 2. A tap at y 150 also gives 0, because division truncates toward zero.
					// Taps further up give negative rows, which are clamped to 0 below.
					int selection = (GameCanvas.pointerY - GameCanvas.height / 2) / 20;
					// The comparison runs before selectedIndex is updated and uses the unclamped
					// row, so only a tap on the row that is already highlighted runs the action.
					if (selection == selectedIndex && this.leftButton != null) {
						this.leftButton.action.run();
					}
					selectedIndex = selection;
					if (selectedIndex < 0) {
						selectedIndex = 0;
					}
					if (selectedIndex > items.length - 1) {
						selectedIndex = items.length - 1;
					}
				}
			}
		}
		super.handleInput();
	}

	/**
	 * Runs the base exit handling first, then ends the whole midlet.
	 */
	public final void onExit() {
		super.onExit();
		TerrainMidlet.quit();
	}

}
