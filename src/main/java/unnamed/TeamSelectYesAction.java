package unnamed;

import coreLG.GameCanvas;

/**
 * Runs only while a RoomScreen is shown; on any other screen the cast throws ClassCastException.
 */
final class TeamSelectYesAction implements Command2 {

/**
 * Opens the team size menu of the room shown.
 */
public final void run() {
    ((RoomScreen) GameCanvas.menuScreen).showTeamSizeMenu();
}
}
