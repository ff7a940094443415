package unnamed;

import coreLG.GameCanvas;

final class BackAction implements Command2 {

/**
 * The room gives itself; the popup menu it closes is the active dialog.
 */
BackAction(RoomScreen screen) {
}

/**
 * Only closes the current dialog; nothing is sent or stored.
 */
public final void run() {
    GameCanvas.closeDialog();
}
}
