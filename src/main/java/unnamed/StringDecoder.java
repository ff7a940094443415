package unnamed;

/**
 * Stand-in: the code hides some of its texts as number codes. This stand-in does not decode them;
 * it returns the codes as characters, untranslated.
 */
final class StringDecoder {

	static String decode(int[] codes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < codes.length; i++) {
			// Each number becomes one char of its low 16 bits: 65 gives "A".
			sb.append((char) codes[i]);
		}
		return sb.toString();
	}
}
