/*
 * Tests the room screen's menu with the local player in room 7 of group 3 and a raw-socket peer
 * joining after it as guest: map choice, team size, player info, vote-out, kick and ban, equipment
 * and the item slots. The tests share the game, the guest and the shown room, so each test starts
 * from the state the one before it leaves.
 */
package unnamed;

import static org.junit.Assert.*;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomMenuTest {

	static Game.Peer guest;

	/**
	 * Sends the key code the canvas maps to a game action, so the arrows work whatever codes the
	 * device uses.
	 */
	static void arrow(int gameAction) throws Exception {
		Game.key(GameCanvas.canvas.getKeyCode(gameAction));
	}

	/** The peer is put out of the room by the menu entry, and comes back unless banned. */
	static void punish(int entry, boolean banned) throws Exception {
		// Clearing the guest's log makes got(9) prove a new command 9 from this punishment.
		guest.received.removeAllElements();
		Game.softKey(0);
		Game.choose(entry);
		// Choice 0 of the player picker is the guest; entry 5, the vote, first shows a message
		// with the vote text that must be dismissed.
		Game.choose(0);
		if (entry == 5) {
			assertTrue(Game.message().startsWith("j bầu đuổi guest"));
			Game.fire();
		}
		Game.ticks(5);
		assertTrue(guest.got(9));
		// After being put out, slot 1 holds id -1; when the guest sends command 2 again it comes
		// back into the slot unless it was banned.
		assertEquals(-1, ((PlayerSlot) RoomTest.room().players.elementAt(1)).id);
		guest.text(2, -1, "3007");
		Game.ticks(5);
		assertEquals(!banned, ((PlayerSlot) RoomTest.room().players.elementAt(1)).id > 0);
	}

	@Test
	public void a_theHostsMapChoiceReachesEveryClient() throws Exception {
		Game.start();
		Game.login("5", "");
		RoomTest.join("7");
		guest = new Game.Peer("guest");
		guest.text(2, -1, "3007");
		Game.softKey(2);
		// The right soft key first asks to confirm the stage choice; in the map list two downs
		// pick map 2, which reaches the guest as command 11.
		assertEquals(Strings.stageSelectMessage(), GameCanvas.confirmDialog.text);
		Game.softKey(0);
		Game.waitFor(MapSelectScreen.class);
		arrow(Canvas.DOWN);
		arrow(Canvas.DOWN);
		Game.fire();
		Game.waitFor(RoomScreen.class);
		Game.ticks(5);
		assertEquals(2, RoomScreen.stageIndex);
		assertTrue(guest.got(11));
	}

	@Test
	public void b_theTeamSizeMenuSetsTheRoomsSize() throws Exception {
		Game.softKey(0);
		Game.choose(1);
		assertEquals(Strings.teamSelectMessage(), GameCanvas.confirmDialog.text);
		Game.softKey(0);
		// Choice 3 of the team size menu gives 1 vs 1, and afterwards slot 0 is not ready.
		Game.choose(3);
		assertEquals("1 vs 1", Game.message());
		Game.fire();
		assertFalse(((PlayerSlot) RoomTest.room().players.elementAt(0)).ready);
	}

	@Test
	public void c_infoVoteKickAndBanActOnTheOtherPlayer() throws Exception {
		Game.softKey(0);
		// Entry 7 shows the guest's info with its level after the name; vote (5) and kick (6) let
		// the guest back, ban (4) keeps it out, and entry 7 with no guest in the room then only
		// closes the popup.
		Game.choose(7);
		assertTrue(Game.message().indexOf("guest Lvl 1") > 0);
		Game.fire();
		punish(5, false);
		punish(6, false);
		punish(4, true);
		Game.softKey(0);
		assertSame(GameCanvas.popupMenu, GameCanvas.activeDialog);
		Game.choose(7);
		assertNull(GameCanvas.activeDialog);
	}

	@Test
	public void d_theEquipmentScreenChangesTheCharacter() throws Exception {
		Game.softKey(0);
		// Entry 3 opens equipment, where one down and fire give slot 0 character 1.
		Game.choose(3);
		Game.waitFor(EquipScreen.class);
		arrow(Canvas.DOWN);
		Game.fire();
		Game.waitFor(RoomScreen.class);
		Game.ticks(5);
		assertEquals(1, ((PlayerSlot) RoomTest.room().players.elementAt(0)).character);
	}

	@Test
	public void e_slotMovesClampWrapAndTheChosenItemIsStored() throws Exception {
		// The cursor moves over slots 0 to 7 as traced here: up stops at 0, left from 0 wraps to
		// 7, down from 7 stays, up from 7 goes to 3, right from 3 wraps to 0.
		arrow(Canvas.UP);
		arrow(Canvas.UP);
		assertEquals(0, RoomScreen.getSelectedIndex(RoomTest.room()));
		arrow(Canvas.LEFT);
		assertEquals(7, RoomScreen.getSelectedIndex(RoomTest.room()));
		arrow(Canvas.DOWN);
		assertEquals(7, RoomScreen.getSelectedIndex(RoomTest.room()));
		arrow(Canvas.UP);
		assertEquals(3, RoomScreen.getSelectedIndex(RoomTest.room()));
		arrow(Canvas.RIGHT);
		assertEquals(0, RoomScreen.getSelectedIndex(RoomTest.room()));
		arrow(Canvas.UP);
		assertEquals(0, RoomScreen.getSelectedIndex(RoomTest.room()));
		arrow(Canvas.RIGHT);
		// Fire on slot 1 opens the confirm panel and a second fire opens the item chooser; two
		// rights and fire store 2 in slot 1 and close the chooser, and the right soft key then
		// closes the panel.
		Game.fire();
		assertTrue(RoomTest.room().confirmOpen);
		Game.fire();
		assertTrue(RoomScreen.isDialogOpen(RoomTest.room()));
		arrow(Canvas.RIGHT);
		arrow(Canvas.RIGHT);
		Game.fire();
		assertEquals(2, RoomTest.room().slotStates[1]);
		assertFalse(RoomScreen.isDialogOpen(RoomTest.room()));
		Game.softKey(2);
		assertFalse(RoomTest.room().confirmOpen);
	}
}
