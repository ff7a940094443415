package unnamed;

/**
 * The equipment screen: the character the player takes into the room's game.
 */
public final class EquipScreen extends ListScreen {

	public EquipScreen() {
		super(Strings.changeLabel());
		items = RoomScreen.characterNames;
	}

	public final void open(RoomScreen room) {
		currentScreen = room;
		// Starts on the character the local slot already has; myIndex must be a valid slot.
		selectedIndex = ((PlayerSlot) room.players.elementAt(room.myIndex)).character;
		show();
	}

	final void select(int index) {
		// Message 19 carries the chosen index as one byte, then the screen returns to the room.
		NetworkClient.getInstance().send((byte) 19, new byte[] { (byte) index });
		onExit();
	}
}
