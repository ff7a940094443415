package unnamed;

/**
 * The maps of the server: their ids (the image names in the map pack) and names.
 */
public final class StageData {

	/**
	 * Set with both arrays by message 3; until then the count is 0 and the arrays are empty.
	 */
	public static int mapCount;
	public static int[] mapIds = new int[0];
	public static String[] mapNames = new String[0];
}
