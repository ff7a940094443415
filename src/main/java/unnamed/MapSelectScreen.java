package unnamed;

import coreLG.GameCanvas;

/**
 * The host's map choice; in the special mode the list starts with a random map.
 */
public final class MapSelectScreen extends ListScreen {

	public boolean specialMode;

	MapSelectScreen() {
		super(Strings.stageLabel());
	}

	/**
	 * In the special mode the list has one extra first row, the random map, so every map row is
	 * shifted down by one.
	 */
	public final void show() {
		int first = specialMode ? 1 : 0;
		items = new String[StageData.mapCount + first];
		// Without the special mode, map 1 overwrites this label at index 0, so the random row
		// appears only in the special mode.
		items[0] = Strings.randomMapLabel();
		for (int i = 0; i < StageData.mapCount; i++) {
			items[i + first] = (i + 1) + ". " + StageData.mapNames[i];
		}
		currentScreen = GameCanvas.menuScreen;
		super.show();
	}

	final void select(int index) {
		if (specialMode) {
			// Row 0 sends random with map -1; row 3 sends map index 2, the third map.
			NetworkClient.getInstance().sendChoice(index == 0, index - 1);
		} else {
			NetworkClient.getInstance().sendChoice(false, index);
		}
		onExit();
	}
}
