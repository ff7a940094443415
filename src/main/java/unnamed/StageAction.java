package unnamed;

final class StageAction implements Command2 {

private final RoomScreen screen;

StageAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Asks whether to choose the map.
 */
public final void run() {
    // Only asks; the map is chosen by the answer's action.
    RoomScreen.openStageSelect(screen);
}
}
