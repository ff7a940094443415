package unnamed;

/**
 * A Command2 holding the room screen that asks to confirm leaving.
 */
final class LeaveAction implements Command2 {

private final RoomScreen screen;

LeaveAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Asks to confirm leaving the room.
 */
public final void run() {
    screen.showConfirm();
}
}
