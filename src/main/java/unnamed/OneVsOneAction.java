package unnamed;

final class OneVsOneAction implements Command2 {

/**
 * Sets the team size to 1 a team.
 */
public final void run() {
    // Command 15 carries the team size as one byte.
    NetworkClient.getInstance().send((byte) 15, new byte[] { 1 });
}
}
