package unnamed;

/**
 * The tuning values of the options form; apply() keeps them in the saved settings, and they are read
 * back at the next start.
 */
final class Tuning {

	/**
	 * Three flags packed as bits worth 1, 2 and 4; the default 1 turns on only the first.
	 */
	private static final int options = MathUtil.loadSetting("tuningOptions", 1);
	static boolean active;
	static boolean firstOption = options % 2 == 1;
	static boolean secondOption = options / 2 % 2 == 1;
	static boolean thirdOption = options / 4 % 2 == 1;
	/**
	 * Settings hold ints, so each float is kept as its raw bits; the default is 1.0.
	 */
	static float firstValue = Float.intBitsToFloat(MathUtil.loadSetting("tuning1", Float.floatToIntBits(1f)));
	static float secondValue = Float.intBitsToFloat(MathUtil.loadSetting("tuning2", Float.floatToIntBits(1f)));
	static float thirdValue = Float.intBitsToFloat(MathUtil.loadSetting("tuning3", Float.floatToIntBits(1f)));
	static int count = MathUtil.loadSetting("tuningCount", 1);

	static void apply() {
		// Packs the flags the same way the fields above unpack them; first and third on give 5.
		MathUtil.saveSetting("tuningOptions", (firstOption ? 1 : 0) + (secondOption ? 2 : 0) + (thirdOption ? 4 : 0));
		MathUtil.saveSetting("tuning1", Float.floatToIntBits(firstValue));
		MathUtil.saveSetting("tuning2", Float.floatToIntBits(secondValue));
		MathUtil.saveSetting("tuning3", Float.floatToIntBits(thirdValue));
		MathUtil.saveSetting("tuningCount", count);
	}
}
