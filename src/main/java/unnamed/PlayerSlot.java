package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A player: the local one, or one slot of a room. A new slot is empty (id -1, no name).
 */
public final class PlayerSlot {

	/**
	 * Filled by NetworkClient.readPlayer in the order the server sends them; id -1 marks an empty
	 * slot.
	 */
	public int id = -1;
	public String name = "";
	public boolean ready;
	public Image icon;
	public short iconId;
	public int character;
	public int[] equips;
	public int rank;
	public int money;
	public int gems;
	public int level;
	public int score;
	public boolean registered;
}
