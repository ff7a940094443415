package unnamed;

final class StageSelectNoAction implements Command2 {

/**
 * Lets the server choose the map.
 */
public final void run() {
    // Sent when the host declines to pick a map.
    RoomScreen.sendDefaultChoice();
}
}
