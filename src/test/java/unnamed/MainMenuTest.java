/*
 * Works through the main menu's popup entries on one running game: sound and graphics, clearing
 * saved data, balance refresh, help, support, the options form and quit. Saved values are read
 * with MathUtil.loadSetting, where a -1 default shows that a key is absent. Each test opens the
 * popup with the right soft key and picks its entry by index.
 */
package unnamed;

import static org.junit.Assert.*;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

	@Test
	public void a_soundAndGraphicsAreSavedAndReadBackAtStart() throws Exception {
		Game.start();
		Game.login("5", "");
		Game.softKey(2);
		// Entry 2 is sound; after 6 and fire, both the live volume and the saved sound value are
		// 2.
		Game.choose(2);
		Game.key(Canvas.KEY_NUM6);
		Game.fire();
		assertEquals(2, SoundManager.volume);
		assertEquals(2, MathUtil.loadSetting("sound", -1));
		Game.softKey(2);
		// Entry 3 is graphics; 4 and then the left soft key save graphic as 1, and the menu comes
		// back with only its right button.
		Game.choose(3);
		Game.key(Canvas.KEY_NUM4);
		Game.softKey(0);
		assertEquals(1, MathUtil.loadSetting("graphic", -1));
		ServiceScreen menu = (ServiceScreen) GameCanvas.menuScreen;
		assertTrue(menu.leftButton == null && menu.centerButton == null && menu.rightButton == menu.mainMenu);
		assertNotNull(GameCanvas.imageLoader);
		// The fields are scrambled and initialize is run again while the canvas lock is held,
		// which keeps a tick from running in between; the asserts then show that start-up reads
		// both values back from the saved settings.
		synchronized (GameCanvas.canvas) {
			ServiceScreen.soundSetting = 0;
			Resources.graphicsMode = 2;
			GameCanvas.initialize();
		}
		assertEquals(2, ServiceScreen.soundSetting);
		assertEquals(1, Resources.graphicsMode);
	}

	@Test
	public void b_clearDataMakesTheNextStartUseTheDefaults() throws Exception {
		Game.softKey(2);
		// Entry 8 clears the saved data, so both keys read back as the -1 default.
		Game.choose(8);
		assertEquals(-1, MathUtil.loadSetting("sound", -1));
		assertEquals(-1, MathUtil.loadSetting("graphic", -1));
	}

	@Test
	public void c_refreshBringsTheServersBalanceAndHelpShows() throws Exception {
		// Money is set to 1 so that 5000 after entry 4 can only come from the server's balance.
		TerrainMidlet.localPlayer.money = 1;
		Game.softKey(2);
		Game.choose(4);
		Game.ticks(10);
		assertEquals(5000, TerrainMidlet.localPlayer.money);
		Game.softKey(2);
		Game.choose(6);
		assertEquals(Strings.helpText(), Game.message());
		Game.fire();
	}

	@Test
	public void d_supportDialsAPhoneOrRegistersAGuest() throws Exception {
		// With a phone set, entry 7 opens no dialog and leaves the phone unchanged; with an empty
		// phone and an unregistered player it asks for a name, and once the player is registered
		// it only shows the logged-in notice.
		SupportInfo.contact.phone = "0123";
		Game.softKey(2);
		Game.choose(7);
		Game.ticks(10);
		assertNull(GameCanvas.activeDialog);
		assertEquals("0123", SupportInfo.contact.phone);
		SupportInfo.contact.phone = "";
		assertFalse(TerrainMidlet.localPlayer.registered);
		Game.softKey(2);
		Game.choose(7);
		assertEquals(Strings.registerPrompt(), GameCanvas.inputDialog.title);
		assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
		Game.keys("55");
		Game.fire();
		Game.waitFor(ServiceScreen.class);
		Game.ticks(10);
		assertTrue(TerrainMidlet.localPlayer.registered);
		Game.softKey(2);
		Game.choose(7);
		assertEquals(Strings.loggedInNotice(), Game.message());
		Game.fire();
	}

	@Test
	public void e_optionsFormRefusesACountOfZeroOrAFieldWithNoNumberAndSavesValidOnes() throws Exception {
		// active lets entry 5 open the options form; it is cleared right after, so its true value
		// at the end shows that the valid save set it.
		Tuning.active = true;
		Game.softKey(2);
		Game.choose(5);
		Display display = Display.getDisplay(TerrainMidlet.instance);
		SettingsForm form = (SettingsForm) display.getCurrent();
		Tuning.active = false;
		((TextField) form.get(4)).setString("0");
		form.commandAction(new Command("", Command.SCREEN, 1), form);
		assertEquals(1, Tuning.count);
		assertEquals(-1, MathUtil.loadSetting("tuningCount", -1));
		((TextField) form.get(4)).setString("");
		form.commandAction(new Command("", Command.SCREEN, 1), form);
		((TextField) form.get(1)).setString("2.5");
		((TextField) form.get(2)).setString("-");
		((TextField) form.get(4)).setString("7");
		form.commandAction(new Command("", Command.SCREEN, 1), form);
		assertEquals(1, Tuning.count);
		assertEquals(1f, Tuning.firstValue, 0);
		Game.ticks(5);
		assertTrue(display.getCurrent() instanceof javax.microedition.lcdui.Alert);
		display.setCurrent(form);
		((TextField) form.get(2)).setString("1.5");
		// Once every field parses, count and firstValue are stored and saved, active is set and
		// the canvas is shown again.
		form.commandAction(new Command("", Command.SCREEN, 1), form);
		assertEquals(7, Tuning.count);
		assertEquals(7, MathUtil.loadSetting("tuningCount", -1));
		assertEquals(2.5f, Tuning.firstValue, 0);
		assertTrue(Tuning.active);
		Game.ticks(5);
		assertSame(GameCanvas.canvas, display.getCurrent());
	}

	@Test
	public void f_quitEndsTheGame() throws Exception {
		Game.softKey(2);
		// Entry 9 quits, which stops the game loop.
		Game.choose(9);
		assertFalse(GameCanvas.running);
	}
}
