package unnamed;

import static org.junit.Assert.*;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WheelTest {

	static WheelScreen wheel;

	static Object field(String name) throws Exception {
		Field f = WheelScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(wheel);
	}

	/** Holds the charge key, or presses the screen above the bar on a touch screen. */
	static void charge(int ticks) throws Exception {
		// Touch screens charge by holding a press above the bar and others by holding 5; both are
		// released afterwards, whichever one was pressed.
		if (GameCanvas.isTouchScreen) {
			GameCanvas.canvas.pointerPressed(120, 100);
		} else {
			GameCanvas.canvas.keyPressed(Canvas.KEY_NUM5);
		}
		Game.ticks(ticks);
		GameCanvas.canvas.pointerReleased(120, 100);
		GameCanvas.canvas.keyReleased(Canvas.KEY_NUM5);
		Game.ticks(2);
	}

	/** Waits for the prize message, and checks the wheel stands in the window of the index. */
	static String stop(int index) throws Exception {
		// Waits up to 900 ticks for the wheel to stop and show its prize dialog.
		for (int i = 0; i < 900 && GameCanvas.activeDialog == null; i++) {
			Game.ticks(1);
		}
		int angle = ((Integer) field("wheelAngle")).intValue() % 360;
		// Each index has a 27-degree window starting at its table value, for example 239 to 265
		// for index 0; index 7 covers 0 to 13 and 347 to 359 across the wrap.
		int start = new int[] { 239, 203, 167, 131, 95, 59, 23, 0, 311, 275 }[index];
		assertTrue("angle " + angle + " index " + index, angle >= start && angle <= start + (index == 7 ? 13 : 26)
				|| index == 7 && angle >= 347);
		return Game.message();
	}

	@Test
	public void a_aChargedReleaseSpinsToTheServersPrizeAndPaysIt() throws Exception {
		Game.start();
		Game.login("5", "");
		Game.softKey(2);
		Game.choose(1);
		wheel = (WheelScreen) Game.waitFor(WheelScreen.class);
		// The wheel opens with the big bet as its stake, and a 6-tick charge sends the spin;
		// afterwards money must be 4000 plus the amount of a money prize.
		assertEquals(wheel.bigBet, wheel.money);
		charge(6);
		assertTrue(wheel.resultSent);
		Game.ticks(10);
		int index = ((Integer) field("selectedIndex")).intValue();
		WheelEntry prize = (WheelEntry) ((Vector) field("results")).elementAt(index);
		assertEquals(prize.request, stop(index));
		Game.ticks(5);
		assertEquals(4000 + (prize.type == 1 ? prize.amount : 0), TerrainMidlet.localPlayer.money);
		Game.fire();
		assertFalse(wheel.resultSent);
	}

	@Test
	public void b_aWeakChargeOrAStakeMatchingNeitherBetSendsNothing() throws Exception {
		// A 3-tick charge sends nothing; popup entry 1 switches the stake to the small bet, and a
		// stake of 7 matching neither bet sends nothing either.
		charge(3);
		assertFalse(wheel.resultSent);
		Game.softKey(2);
		Game.choose(1);
		assertEquals(wheel.smallBet, wheel.money);
		wheel.money = 7;
		charge(6);
		assertFalse(wheel.resultSent);
	}

	@Test
	public void c_indexSevenStopsAcrossTheWrap() throws Exception {
		Vector prizes = new Vector();
		for (int i = 0; i < 10; i++) {
			WheelEntry e = new WheelEntry();
			e.type = 2;
			e.request = "prize " + i;
			prizes.addElement(e);
		}
		synchronized (GameCanvas.canvas) {
			// Results are set under the canvas lock with index 7, so the stop is checked in the
			// window that crosses 0.
			wheel.setResults(prizes, 7);
		}
		assertEquals("prize 7", stop(7));
		Game.fire();
		Game.fire();
		Game.waitFor(ServiceScreen.class);
	}
}
