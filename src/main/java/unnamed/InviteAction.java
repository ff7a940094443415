/*
 * A soft-key action that, when run, passes its room screen to RoomScreen.attemptJoin.
 */
package unnamed;

final class InviteAction implements Command2 {

private final RoomScreen screen;

InviteAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Toggles ready.
 */
public final void run() {
    RoomScreen.attemptJoin(screen);
}
}
