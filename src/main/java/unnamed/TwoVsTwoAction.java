package unnamed;

final class TwoVsTwoAction implements Command2 {

/**
 * Sets the team size to 2 a team.
 */
public final void run() {
    // The payload is a single byte: the number of players on each team.
    NetworkClient.getInstance().send((byte) 15, new byte[] { 2 });
}
}
