package unnamed;

final class ResetStateAction implements Command2 {

private final PendingScreen screen;

ResetStateAction(PendingScreen screen) {
    this.screen = screen;
}

public final void run() {
    // Sends byte -2, then clears both commands on the pending screen.
    MessageSender.getInstance().sendByte((byte)-2);
    screen.cancelCommand = null;
    screen.confirmCommand = null;
}
}
