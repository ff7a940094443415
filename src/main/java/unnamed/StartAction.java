/*
 * A Command2 that starts the game of the RoomScreen it was built with.
 */
package unnamed;

final class StartAction implements Command2 {

private final RoomScreen screen;

StartAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Starts the room's game.
 */
public final void run() {
    screen.startGame();
}
}
