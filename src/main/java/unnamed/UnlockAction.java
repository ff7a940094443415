package unnamed;

final class UnlockAction implements Command2 {

private final RoomScreen screen;

UnlockAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Closes the item chooser and the slot panel.
 */
public final void run() {
    // The room screen stays shown; only these two open flags change.
    screen.confirmOpen = false;
    RoomScreen.setDialogOpen(screen, false);
}
}
