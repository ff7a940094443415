/*
 * Command that closes whichever dialog the canvas currently shows, with no other effect.
 */
package unnamed;

import coreLG.GameCanvas;

final class CancelAction implements Command2 {

public final void run() {
    GameCanvas.closeDialog();
}
}
