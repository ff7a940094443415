package unnamed;

/**
 * A Command2 that sends message 15 with the team size byte.
 */
final class FourVsFourAction implements Command2 {

/**
 * Sets the team size to 4 a team.
 */
public final void run() {
    NetworkClient.getInstance().send((byte) 15, new byte[] { 4 });
}
}
