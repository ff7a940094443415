/*
 * A Command2 that asks the server to remove the PlayerSlot it was built with.
 */
package unnamed;

final class PickerPlayerAction implements Command2 {

private final PlayerSlot player;

PickerPlayerAction(PlayerSlot player) {
    this.player = player;
}

/**
 * Kicks the player from the room.
 */
public final void run() {
    // Sub-byte 0 means kick, and the id goes as decimal text.
    NetworkClient.getInstance().sendText((byte) 16, (byte) 0, String.valueOf(player.id));
}
}
