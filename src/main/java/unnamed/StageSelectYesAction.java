package unnamed;

final class StageSelectYesAction implements Command2 {

/**
 * Opens the map choice.
 */
public final void run() {
    // Opened on a yes to the question.
    RoomScreen.openMapSelect();
}
}
