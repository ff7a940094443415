package unnamed;

final class RoomCancelAction implements Command2 {

private final RoomScreen screen;

RoomCancelAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Closes the item chooser and the menu.
 */
public final void run() {
    // The item chooser is closed first, then the menu.
    RoomScreen.setDialogOpen(screen, false);
    RoomScreen.setMenuOpen(screen, false);
}
}
