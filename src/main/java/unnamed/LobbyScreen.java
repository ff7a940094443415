package unnamed;

import coreLG.GameCanvas;

/**
 * The room list: choose a group, then type the room number to join.
 */
public final class LobbyScreen extends ListScreen {

	final RoomInfo selection = new RoomInfo();

	LobbyScreen() {
		super(Strings.playLabel());
		// Five groups, labelled from 1.
		items = new String[5];
		for (int i = 0; i < items.length; i++) {
			items[i] = Strings.groupLabel() + " " + (i + 1);
		}
		// mainScreen must be set before this screen is made.
		currentScreen = GameCanvas.mainScreen;
	}

	public final void show() {
		RoomInfo.previousList = this;
		super.show();
	}

	final void select(int index) {
		// Groups are numbered from 1.
		selection.group = index + 1;
		// Numeric input (2) for the room number.
		GameCanvas.inputDialog.open(Strings.roomNumberPrompt(), new SubmitScoreAction(this), new CancelAction(), 2);
	}
}
