package unnamed;

import coreLG.GameCanvas;

final class ConfirmInputAction implements Command2 {

private final String[] values;

ConfirmInputAction(String[] values) {
    this.values = values;
}

/**
 * The last step: sends the name and the code typed now.
 */
public final void run() {
    // values[1] is filled by the name step; the code is read from the field now.
    values[2] = GameCanvas.inputDialog.textField.getText();
    // Sends the name and the code joined by a newline.
    NetworkClient.getInstance().sendText((byte) 1, (byte) 0, values[1] + "\n" + values[2]);
    GameCanvas.showMessage(Strings.waitMessage(),
            GameCanvas.menuScreen instanceof LoginScreen ? new MessageCloseAction() : null);
}
}
