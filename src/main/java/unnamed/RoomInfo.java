package unnamed;

/**
 * The room the player is in (its name, and the room list it was joined from), and a room number
 * chosen in the lobby (group and number).
 */
public final class RoomInfo {

	public static String roomName = "";
	/**
	 * The fields kept for the room the player is in are static. Group and number belong to each
	 * chosen room number.
	 */
	public static BaseScreen previousList;

	public int group;
	public int number;
}
