package unnamed;

import static org.junit.Assert.*;

import coreLG.GameCanvas;

import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Display;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InGameTest {

	static Game.Peer host;

	@Test
	public void a_theOptionsPopupOpensWithBackFirstAndBackResumes() throws Exception {
		Game.start();
		Game.login("5", "");
		host = new Game.Peer("host");
		// The host's command 2 carries 3009, the room that join("9") then enters through group 3.
		host.text(2, -1, "3009");
		RoomTest.join("9");
		// The right soft key asks to get ready and fire dismisses its message; the host's empty
		// command 8 then starts the match.
		Game.softKey(2);
		Game.fire();
		host.send(8, new byte[0]);
		Game.waitFor(InGameScreen.class);
		Game.softKey(0);
		assertSame(GameCanvas.popupMenu, GameCanvas.activeDialog);
		// The first popup entry closes the popup and leaves the match running on the canvas.
		Game.fire();
		assertNull(GameCanvas.activeDialog);
		assertTrue(GameCanvas.menuScreen instanceof InGameScreen);
		Display display = Display.getDisplay(TerrainMidlet.instance);
		assertSame(GameCanvas.canvas, display.getCurrent());
		Game.softKey(0);
		// Entry 1 puts the settings form on the display in place of the canvas, which is set back
		// afterwards so later key presses and taps reach the game.
		Game.choose(1);
		Game.ticks(5);
		assertTrue(display.getCurrent() instanceof SettingsForm);
		display.setCurrent(GameCanvas.canvas);
	}

	@Test
	public void b_aPendingJoinCanBeCancelledAndTheServerStopsWaiting() throws Exception {
		Game.softKey(2);
		Game.waitFor(LobbyScreen.class);
		Game.fire();
		Game.keys("9");
		Game.fire();
		BaseScreen pending = Game.waitFor(PendingScreen.class);
		// Cancelling clears both side buttons while the pending screen is still shown.
		Game.softKey(2);
		assertNull(pending.leftButton);
		assertNull(pending.rightButton);
		Game.waitFor(LobbyScreen.class);
		// A command 9 from the host after the cancel must leave the player in the lobby.
		host.send(9, new byte[0]);
		Game.ticks(10);
		assertTrue(GameCanvas.menuScreen instanceof LobbyScreen);
	}

	@Test
	public void c_cancelClosesTheDialogAndBackLeavesTheScreen() throws Exception {
		// Fire in the lobby opens the number input; the first right soft key only closes it, and a
		// second one leaves the lobby.
		Game.fire();
		assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
		Game.softKey(2);
		assertNull(GameCanvas.activeDialog);
		assertTrue(GameCanvas.menuScreen instanceof LobbyScreen);
		Game.softKey(2);
		Game.waitFor(ServiceScreen.class);
	}
}
