package unnamed;

final class VoteAction implements Command2 {

private final RoomScreen screen;

VoteAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Picks the player to vote out.
 */
public final void run() {
    // Nothing goes to the server here; this only opens the picker.
    screen.showTargetPicker();
}
}
