package unnamed;

final class SelectAction implements Command2 {

private final RoomScreen screen;

SelectAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Asks whether to change the team size.
 */
public final void run() {
    // Only asks; the size is set by the answer's action.
    RoomScreen.openTeamSelect(screen);
}
}
