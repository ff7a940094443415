package unnamed;

final class RoomResetAction implements Command2 {

private final RoomScreen screen;

RoomResetAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Opens the slot panel, then the item chooser for the selected slot; the next press stores the chosen item in that slot.
 */
public final void run() {
    if (!screen.confirmOpen) {
        screen.confirmOpen = true;
    } else if (!RoomScreen.isDialogOpen(screen)) {
        RoomScreen.setDialogOpen(screen, true);
    } else {
        // The chosen item goes to the highlighted slot; the next press starts again at the
        // chooser.
        screen.slotStates[RoomScreen.getSelectedIndex(screen)] = RoomScreen.dialog.selectedIndex;
        RoomScreen.setDialogOpen(screen, false);
    }
}
}
