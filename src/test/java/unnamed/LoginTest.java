package unnamed;

import static org.junit.Assert.*;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {

	@Test
	public void a_emptyNameKeepsTheStepCancelGoesBackAndAWrongCodeIsRefused() throws Exception {
		Game.start();
		new Game.Peer("bo").text(1, 0, "bo\n42");
		Game.softKey(0);
		Game.waitFor(LoginScreen.class);
		// Fire with nothing typed shows the empty-input message, and dismissing it returns to the
		// same name input.
		Game.fire();
		assertEquals(Strings.emptyInputText(), Game.message());
		Game.fire();
		assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
		Game.keys("26");
		Game.fire();
		assertEquals(Strings.pinPrompt(), GameCanvas.inputDialog.title);
		// The right soft key in the code step goes back to the name step.
		Game.softKey(2);
		assertEquals(Strings.namePrompt(), GameCanvas.inputDialog.title);
		Game.keys("22");
		Game.ticks(20);
		Game.keys("666");
		Game.fire();
		Game.keys("8");
		Game.fire();
		// A wrong code shows the refusal and leaves the login screen up.
		assertEquals("Sai mã số", Game.message());
		assertTrue(GameCanvas.menuScreen instanceof LoginScreen);
	}

	@Test
	public void b_afterTheRefusalTheCodeStepTakesTheRightCodeAndTheMainMenuShows() throws Exception {
		Game.fire();
		assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
		assertEquals(Strings.pinPrompt(), GameCanvas.inputDialog.title);
		Game.keys("*42");
		Game.fire();
		Game.waitFor(ServiceScreen.class);
		assertEquals("bo", TerrainMidlet.localPlayer.name);
		assertEquals(5000, TerrainMidlet.localPlayer.money);
		assertTrue(TerrainMidlet.localPlayer.registered);
		assertNull(GameCanvas.activeDialog);
	}
}
