/*
 * A Command2 that opens the menu of the RoomScreen it was built with.
 */
package unnamed;

final class MenuAction implements Command2 {

private final RoomScreen screen;

MenuAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Opens the room menu.
 */
public final void run() {
    screen.showMenu();
}
}
