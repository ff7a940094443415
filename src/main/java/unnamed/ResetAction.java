/*
 * Drops the active dialog reference, then runs the menu screen's exit handling.
 */
package unnamed;

import coreLG.GameCanvas;

final class ResetAction implements Command2 {

public final void run() {
    GameCanvas.activeDialog = null;
    GameCanvas.menuScreen.onExit();
}
}
