package unnamed;

/**
 * A Command2 holding the room screen it hands to refreshRoom.
 */
final class ChangeAction implements Command2 {

private final RoomScreen screen;

ChangeAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Opens the equipment screen for this room.
 */
public final void run() {
    RoomScreen.refreshRoom(screen);
}
}
