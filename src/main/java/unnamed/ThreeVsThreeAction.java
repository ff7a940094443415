package unnamed;

final class ThreeVsThreeAction implements Command2 {

/**
 * Sets the team size to 3 a team.
 */
public final void run() {
    // The payload is a single byte: the number of players on each team.
    NetworkClient.getInstance().send((byte) 15, new byte[] { 3 });
}
}
