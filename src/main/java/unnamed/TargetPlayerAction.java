package unnamed;

final class TargetPlayerAction implements Command2 {

private final PlayerSlot player;

TargetPlayerAction(PlayerSlot player) {
    this.player = player;
}

/**
 * Votes to put the player out of the room.
 */
public final void run() {
    // The id goes as decimal text, so id 7 is sent as "7".
    NetworkClient.getInstance().sendText((byte) 16, (byte) 2, String.valueOf(player.id));
}
}
