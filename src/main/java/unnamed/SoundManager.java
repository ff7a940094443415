package unnamed;

import javax.microedition.media.Manager;

/**
 * Menu sounds: setting 0 is off, otherwise the volume step (1 to 3).
 */
final class SoundManager {

	static int volume = 1;

	static void apply(int setting) {
		volume = setting;
	}

	static void click() {
		if (volume > 0) {
			try {
				// A 30 ms tone of note 72; volume step 1 to 3 gives 30, 60 or 90 of 100.
				Manager.playTone(72, 30, volume * 30);
			} catch (Exception e) {
			}
		}
	}
}
