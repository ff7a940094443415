package unnamed;

/**
 * A Command2 that asks the server for the room's players.
 */
final class InfoAction implements Command2 {

private final RoomScreen screen;

InfoAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Asks the server for the room's players.
 */
public final void run() {
    RoomScreen.requestUpdate();
}
}
