/*
 * Calls GameCanvas.quit when run and keeps no state.
 */
package unnamed;

import coreLG.GameCanvas;

final class QuitCommand implements Command2 {

    public final void run() {
        GameCanvas.quit();
    }
}
