package unnamed;

/**
 * A Command2 holding the room screen whose player picker it opens.
 */
final class KickAction implements Command2 {

private final RoomScreen screen;

KickAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Picks the player to kick.
 */
public final void run() {
    screen.showPlayerPicker();
}
}
