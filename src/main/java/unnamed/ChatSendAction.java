package unnamed;

/**
 * A Command2 holding the room screen whose chat it sends.
 */
final class ChatSendAction implements Command2 {

private final RoomScreen screen;

ChatSendAction(RoomScreen screen) {
    this.screen = screen;
}

/**
 * Sends the typed chat text.
 */
public final void run() {
    screen.sendChat();
}
}
