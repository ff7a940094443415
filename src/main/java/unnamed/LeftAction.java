package unnamed;

/**
 * A Command2 that leaves the room through the static leaveRoom.
 */
final class LeftAction implements Command2 {

private final RoomScreen screen;

LeftAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Leaves the room without asking.
 */
public final void run() {
    RoomScreen.leaveRoom();
}
}
