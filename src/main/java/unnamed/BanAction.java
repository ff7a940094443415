package unnamed;

/**
 * A Command2 holding the room screen it works on.
 */
final class BanAction implements Command2 {

private final RoomScreen screen;

BanAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Picks the player to ban.
 */
public final void run() {
    screen.refreshMenus();
}
}
