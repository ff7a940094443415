/*
 * A text field that builds its text from key codes passed on by the dialog that owns it. Digit
 * keys append or cycle letters, depending on inputMode. update runs each tick and closes the
 * multi-tap window after 15 idle ticks. On touch screens open swaps in a system TextBox whose OK
 * copies its text back. The field also serves as the delete action for its clear button.
 */
package unnamed;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * A one-line text field typed on the keypad: inputMode 0 digits, 1 upper and 2 lower case letters
 * by multi-tap ('#' switches the mode, '*' deletes). Touch screens type in a phone TextBox.
 */
public final class ChatInput implements Command2, CommandListener {

	/**
	 * Indexed by the digit pressed: "abc2" belongs to key 2.
	 */
	private static final String[] LETTERS = { " 0", ".,?!1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };

	public int inputMode;
	public int constraint;
	public int y;
	public int width;
	public int height;
	public boolean visible;
	/** Deletes the last character. */
	public MenuItem clearButton = new MenuItem(Strings.clearLabel(), this);

	private StringBuffer text = new StringBuffer();
	private int lastKey = -1;
	private int idle;
	private TextBox box;

	public final String getText() {
		return text.toString();
	}

	public final void setText(String s) {
		text = new StringBuffer(s);
		lastKey = -1;
	}

	public final void keyPressed(int keyCode) {
		if (keyCode >= '0' && keyCode <= '9') {
			int digit = keyCode - '0';
			if (inputMode == 0) {
				text.append((char) keyCode);
			} else {
				String letters = LETTERS[digit];
				// Multi-tap: the same key pressed within 15 ticks replaces the last character with
				// the next one in its list. Pressing 2 four times gives a, b, c, 2, and a fifth
				// press wraps back to a.
				if (digit == lastKey && idle < 15 && text.length() > 0) {
					// The letter lists are in lower case, so the last character is lowered before
					// lookup; in upper-case mode it would not be found otherwise. A character not
					// in the list gives index -1, which advances to the first letter.
					char last = Character.toLowerCase(text.charAt(text.length() - 1));
					char next = letters.charAt((letters.indexOf(last) + 1) % letters.length());
					text.setCharAt(text.length() - 1, inputMode == 1 ? Character.toUpperCase(next) : next);
				} else {
					text.append(inputMode == 1 ? Character.toUpperCase(letters.charAt(0)) : letters.charAt(0));
				}
				lastKey = digit;
			}
			idle = 0;
		} else if (keyCode == '#') {
			// '#' cycles digits, upper case and lower case, and ends any multi-tap run.
			inputMode = (inputMode + 1) % 3;
			lastKey = -1;
		} else if (keyCode == '*' || keyCode == -8) {
			run();
		}
	}

	/**
	 * Counts ticks since the last digit; at 15 (about 0.75 s at the loop's 50 ms tick) the next
	 * press starts a new character.
	 */
	public final void update() {
		idle++;
		if (idle >= 15) {
			lastKey = -1;
		}
	}

	public final void run() {
		if (text.length() > 0) {
			text.setLength(text.length() - 1);
		}
		// Ends the multi-tap run, so the next digit appends instead of changing the character
		// before the deleted one.
		lastKey = -1;
	}

	public final void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(2, y, width, height);
		g.setColor(0x000000);
		g.drawRect(2, y, width - 1, height - 1);
		FontRenderer.normalFont.drawString(g, getText() + (GameCanvas.tick % 10 < 5 ? "|" : ""), 5, y + 2, 0);
	}

	/** Types in a phone TextBox; OK brings its text back to the field and the game canvas back. */
	public final void open() {
		box = new TextBox("", getText(), 100, constraint);
		box.addCommand(new Command("OK", Command.OK, 1));
		box.setCommandListener(this);
		Display.getDisplay(TerrainMidlet.instance).setCurrent(box);
	}

	/**
	 * Any command of the box takes its text back and shows the game canvas again.
	 */
	public final void commandAction(Command c, Displayable d) {
		setText(box.getString());
		Display.getDisplay(TerrainMidlet.instance).setCurrent(GameCanvas.canvas);
	}
}
