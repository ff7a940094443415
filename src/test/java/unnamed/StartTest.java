/*
 * Checks that start-up drops the splash image and fills the server names and ports from the JAD
 * properties Game writes, on a 240-pixel-wide screen.
 */
package unnamed;

import static org.junit.Assert.*;

import coreLG.GameCanvas;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashInitializesAndLeavesToTheServerListFromTheSettings() throws Exception {
		Game.start();
		assertNull(Resources.splashImage);
		assertArrayEquals(new String[] { "One", "Two", "Three" }, ChoiceListScreen.items);
		assertEquals(Game.port, ChoiceListScreen.ports[0] & 0xffff);
		assertEquals(240, GameCanvas.width);
	}
}
