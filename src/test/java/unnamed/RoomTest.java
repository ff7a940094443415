/*
 * Follows a player through rooms hosted by a raw-socket peer: joining room 42 of group 3, chat,
 * ready, the host starting a match, leaving, then taking room 43 alone and leaving with no room
 * list. The tests share the game, the host and the shown screen, so each test starts where the one
 * before it stopped.
 */
package unnamed;

import static org.junit.Assert.*;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomTest {

	static Game.Peer host;

	static RoomScreen room() {
		return (RoomScreen) GameCanvas.menuScreen;
	}

	/** The newest chat bubble, once it shows the text (waiting up to 3 seconds). */
	static String bubble(String text) throws Exception {
		// Each pass reads the newest effect as a chat bubble; after 3 seconds without a match it
		// returns whatever that bubble holds, so the assert shows the text it found.
		for (int i = 0; i < 60 && !text.equals(((ChatBubble) EffectManager.effects.lastElement()).text); i++) {
			Thread.sleep(50);
		}
		return ((ChatBubble) EffectManager.effects.lastElement()).text;
	}

	/** Through the lobby: group 3, room number typed on the keypad. */
	static void join(String number) throws Exception {
		// Main menu entry 0 opens the lobby; two presses of 8 move down to group 3, and fire opens
		// the room number input.
		Game.softKey(2);
		Game.choose(0);
		Game.waitFor(LobbyScreen.class);
		Game.key(Canvas.KEY_NUM8);
		Game.key(Canvas.KEY_NUM8);
		Game.fire();
		Game.keys(number);
		Game.fire();
		Game.waitFor(RoomScreen.class);
		Game.ticks(10);
	}

	@Test
	public void a_joiningShowsThePlayersTheMapAndTheIcons() throws Exception {
		Game.start();
		Game.login("5", "");
		host = new Game.Peer("host");
		// The host's command 2 with 3042 sets up the room that join("42") enters; the host fills
		// slot 0 and the local player slot 1.
		host.text(2, -1, "3042");
		join("42");
		assertEquals("Phòng 3042", RoomInfo.roomName);
		PlayerSlot first = (PlayerSlot) room().players.elementAt(0);
		assertEquals("host", first.name);
		assertEquals(first.id, room().hostId);
		assertEquals(1, room().myIndex);
		assertEquals(5, StageData.mapCount);
		assertNotNull(RoomScreen.mapImages[4]);
		assertNotNull(first.icon);
	}

	@Test
	public void b_chatGoesOutWithItsBubbleOthersComeInBlankAndTooSoonAreNotSent() throws Exception {
		// Key 2 types a, and fire sends it with a local bubble and command 4 to the host; the
		// host's command 4 shows its own bubble. A message sent too soon after the last one stays
		// in the input, and text of only spaces is not sent either.
		Game.keys("2");
		Game.fire();
		assertEquals("a", bubble("a"));
		Game.ticks(5);
		assertTrue(host.got(4));
		host.text(4, 0, "chao");
		assertEquals("chao", bubble("chao"));
		Game.keys("3");
		Game.fire();
		assertEquals("d", RoomScreen.chatInput.getText());
		Game.ticks(30);
		RoomScreen.chatInput.setText("  ");
		Game.fire();
		assertEquals("  ", RoomScreen.chatInput.getText());
		RoomScreen.chatInput.setText("");
		Game.ticks(2);
	}

	@Test
	public void c_readyIsRefusedWithoutThePotThenSent() throws Exception {
		// With 100 money the ready press is refused; with 5000 it is confirmed, slot 1 becomes
		// ready, and joinCooldown must be within 7 of 23, so anywhere from 16 to 30.
		TerrainMidlet.localPlayer.money = 100;
		Game.softKey(2);
		assertEquals(Strings.notEnoughMoneyMessage(), Game.message());
		Game.fire();
		assertFalse(((PlayerSlot) room().players.elementAt(1)).ready);
		TerrainMidlet.localPlayer.money = 5000;
		Game.softKey(2);
		assertEquals(Strings.readyMessage(), Game.message());
		Game.fire();
		Game.ticks(5);
		assertTrue(((PlayerSlot) room().players.elementAt(1)).ready);
		assertEquals(30 - 7, room().joinCooldown, 7);
	}

	@Test
	public void d_theHostStartsAndLeavingReturnsToTheLobby() throws Exception {
		// Command 8 from the host starts the match; leaving it returns to the lobby and sends the
		// host command 9.
		host.send(8, new byte[0]);
		Game.waitFor(InGameScreen.class);
		Game.softKey(2);
		Game.waitFor(LobbyScreen.class);
		assertTrue(host.got(9));
	}

	@Test
	public void e_theHostWithoutThePotCannotStart() throws Exception {
		// Room 43 has no peer in it, so the local player is its host; with 0 money, entry 2 is
		// refused and the room stays shown.
		Game.fire();
		Game.keys("43");
		Game.fire();
		Game.waitFor(RoomScreen.class);
		assertEquals(room().hostId, TerrainMidlet.localPlayer.id);
		TerrainMidlet.localPlayer.money = 0;
		Game.softKey(0);
		Game.choose(2);
		assertEquals(Strings.cannotStartMessage(), Game.message());
		Game.fire();
		Game.ticks(10);
		assertTrue(GameCanvas.menuScreen instanceof RoomScreen);
	}

	@Test
	public void f_withoutARoomListLeavingGoesToTheMainMenu() throws Exception {
		// With no saved room list, entry 5 asks for confirmation and then leaves to the main menu
		// instead of the lobby.
		RoomInfo.previousList = null;
		Game.softKey(0);
		Game.choose(5);
		assertSame(GameCanvas.confirmDialog, GameCanvas.activeDialog);
		assertEquals(Strings.confirmMessage(), GameCanvas.confirmDialog.text);
		Game.softKey(0);
		Game.waitFor(ServiceScreen.class);
	}
}
