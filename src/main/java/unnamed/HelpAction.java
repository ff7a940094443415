/*
 * A soft-key action that, when run, shows the help through ServiceScreen.showHelp.
 */
package unnamed;

final class HelpAction implements Command2 {

private final RoomScreen screen;

HelpAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Shows the help.
 */
public final void run() {
    ServiceScreen.showHelp();
}
}
