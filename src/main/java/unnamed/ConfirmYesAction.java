/*
 * A soft-key action holding a room screen; when run, it calls RoomScreen.leaveRoom.
 */
package unnamed;

final class ConfirmYesAction implements Command2 {

private final RoomScreen screen;

ConfirmYesAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Leaves the room.
 */
public final void run() {
    RoomScreen.leaveRoom();
}
}
