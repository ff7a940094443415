package unnamed;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The login steps: the server chosen (values[0]), the name (ConnectAction) and the numeric code
 * (ConfirmInputAction, which sends them).
 */
final class LoginScreen extends BaseScreen {

	private final String[] values = new String[3];
	/**
	 * Prompts in the same order as values.
	 */
	private final String[] keys = { Strings.selectText(), Strings.namePrompt(), Strings.pinPrompt() };

	LoginScreen(String server) {
		values[0] = server;
	}

	/** Shows the screen with the name step open. */
	public final void show() {
		super.show();
		// Every show opens the name step again; InputCancelAction goes back that way.
		GameCanvas.inputDialog.open(keys[1], new ConnectAction(this, values, keys), new ResetAction(), 0);
	}

	public final void onExit() {
		// Leaving the login steps closes the connection.
		NetworkClient.getInstance().close();
		super.onExit();
	}

	public final void paint(Graphics g) {
		drawBackground(g);
		FontRenderer.titleFont.drawString(g, values[0], GameCanvas.halfWidth, 20, 2);
		super.paint(g);
	}
}
