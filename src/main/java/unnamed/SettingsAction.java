package unnamed;

import coreLG.GameCanvas;

import java.util.Vector;

/**
 * The wheel's stake: without a stake it offers bigBet money or smallBet gems; with one it sets it.
 */
final class SettingsAction implements Command2 {

private final int stake;

SettingsAction() {
    this(-1);
}

SettingsAction(int stake) {
    this.stake = stake;
}

public final void run() {
    WheelScreen wheel = (WheelScreen) GameCanvas.menuScreen;
    // 0 is a valid stake; only the -1 of the empty constructor opens the choice.
    if (stake >= 0) {
        // The popup was closed before this entry ran, so the wheel is the current screen again.
        wheel.money = stake;
        return;
    }
    Vector v = new Vector();
    v.addElement(new MenuItem(wheel.bigBet + Strings.currencyLabel(), new SettingsAction(wheel.bigBet)));
    v.addElement(new MenuItem(wheel.smallBet + " " + Strings.currencyGems(), new SettingsAction(wheel.smallBet)));
    // Money comes first and is highlighted.
    GameCanvas.popupMenu.show(v, 0);
}
}
