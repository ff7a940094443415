package unnamed;

final class MenuPlayerAction implements Command2 {

private final PlayerSlot player;

MenuPlayerAction(PlayerSlot player) {
    this.player = player;
}

/**
 * Bans the player from the room.
 */
public final void run() {
    // Command 16 with sub-byte 1 is a ban; the id is sent as decimal text.
    NetworkClient.getInstance().sendText((byte) 16, (byte) 1, String.valueOf(player.id));
}
}
