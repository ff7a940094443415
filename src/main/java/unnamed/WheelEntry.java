package unnamed;

/**
 * One prize of the wheel: type 0 an item (iconIndex), 1 money, 2 XP; request is its prize text.
 */
final class WheelEntry {

	int type;
	/**
	 * For type 1 this sum is added to the player's money, as WheelTest checks.
	 */
	int amount;
	int iconIndex;
	String request;
}
