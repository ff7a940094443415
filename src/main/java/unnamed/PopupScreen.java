package unnamed;

import coreLG.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The popup menu: a list of MenuItems; up and down move, select (or a tap on the highlighted row)
 * closes the menu and runs the entry, close drops it.
 */
public final class PopupScreen extends BaseScreen {

	private Vector items = new Vector();
	int selected;

	public PopupScreen() {
		leftButton = new MenuItem(Strings.selectText(), new SelectEntry());
		// The centre key and the left soft key run the same entry.
		centerButton = leftButton;
		rightButton = new MenuItem(Strings.closeLabel(), new CloseAction(this));
	}

	public final void show(Vector items, int selected) {
		this.items = items;
		this.selected = selected;
		GameCanvas.activeDialog = this;
	}

	public final void close() {
		if (GameCanvas.activeDialog == this) {
			GameCanvas.closeDialog();
		}
	}

	private int top() {
		// Rows stack upward from 4 pixels above the soft-key bar: with height 320, bar 24 and 5
		// rows of 20, the top is 192.
		return GameCanvas.height - barHeight - 4 - items.size() * rowHeight;
	}

	public final void handleInput() {
		if (GameCanvas.keyPressed[2]) {
			// Up on the first row wraps to the last row, and down on the last row wraps to the
			// first.
			selected = selected > 0 ? selected - 1 : items.size() - 1;
		} else if (GameCanvas.keyPressed[8]) {
			selected = selected < items.size() - 1 ? selected + 1 : 0;
		} else if (GameCanvas.pointerReleased && GameCanvas.pointerY >= top()
				&& GameCanvas.pointerY < GameCanvas.height - barHeight - 4) {
			// A first tap highlights a row; a second tap on the same row runs it.
			int row = (GameCanvas.pointerY - top()) / rowHeight;
			if (row == selected) {
				leftButton.action.run();
			}
			selected = row;
			// The tap is used up here, so the soft keys do not also see it.
			return;
		}
		super.handleInput();
	}

	public final void paint(Graphics g) {
		int y = top();
		g.setColor(0xfff6d5);
		// The menu covers the left two thirds of the screen, with 2 pixels above and below the
		// rows.
		g.fillRect(0, y - 2, GameCanvas.width * 2 / 3, items.size() * rowHeight + 4);
		for (int i = 0; i < items.size(); i++) {
			if (i == selected) {
				g.setColor(0xffdb49);
				g.fillRect(0, y + i * rowHeight, GameCanvas.width * 2 / 3, rowHeight);
			}
			FontRenderer.menuFont.drawString(g, ((MenuItem) items.elementAt(i)).label, 6, y + i * rowHeight + 3, 0);
		}
		super.paint(g);
	}

	/** Runs the highlighted entry after closing the menu, so the entry may open another one. */
	private final class SelectEntry implements Command2 {

		public final void run() {
			// An empty menu does nothing and stays open.
			if (items.size() > 0) {
				close();
				((MenuItem) items.elementAt(selected)).action.run();
			}
		}
	}
}
