/*
 * Sends the byte -2 through the network client, then clears both soft buttons of the pending
 * screen.
 */
package unnamed;

final class ResetStateAction implements Command2 {

private final PendingScreen screen;

ResetStateAction(PendingScreen screen) {
    this.screen = screen;
}

public final void run() {
    NetworkClient.getInstance().sendByte((byte)-2);
    screen.rightButton = null;
    screen.leftButton = null;
}
}
