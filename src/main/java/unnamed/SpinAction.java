package unnamed;

import coreLG.GameCanvas;

final class SpinAction implements Command2 {

/**
 * Key mode spin: tells how to charge and release the spin.
 */
public final void run() {
    // Only shows the hint; the key itself charges and releases the spin.
    GameCanvas.showMessage(Strings.spinHint());
}
}
