package unnamed;

import coreLG.GameCanvas;

final class MessageCloseAction implements Command2 {

/**
 * Closes the message and goes back to the input step still open under it.
 */
public final void run() {
    // Shows the input dialog again as it is, without reopening it.
    GameCanvas.activeDialog = GameCanvas.inputDialog;
}
}
