package unnamed;

import static org.junit.Assert.*;

import coreLG.GameCanvas;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ServerListTest {

	@Test
	public void keysMoveAndWrapTapsPickAndBackQuits() throws Exception {
		Game.start();
		ChoiceListScreen list = (ChoiceListScreen) GameCanvas.menuScreen;
		// KEY_NUM2 picks index 2, and DOWN from the last of three wraps to 0.
		Game.key(Canvas.KEY_NUM2);
		assertEquals(2, list.selectedIndex);
		Game.key(GameCanvas.canvas.getKeyCode(Canvas.DOWN));
		assertEquals(0, list.selectedIndex);
		Game.key(Canvas.KEY_NUM8);
		assertEquals(1, list.selectedIndex);
		// a quick click on the select soft key: its press and release come in one tick
		synchronized (GameCanvas.canvas) {
			GameCanvas.canvas.pointerPressed(20, GameCanvas.height - 5);
			GameCanvas.canvas.pointerReleased(20, GameCanvas.height - 5);
		}
		// Server Two's port is 1, so the connection fails.
		assertEquals("Không kết nối được máy chủ", Game.message());
		assertEquals(1, list.selectedIndex);
		Game.fire();
		// a tap on another row picks it; a tap on the highlighted row selects it
		Game.tap(100, GameCanvas.height / 2 + 2 * 20 + 5);
		assertEquals(2, list.selectedIndex);
		assertSame(list, GameCanvas.menuScreen);
		Game.tap(100, GameCanvas.height / 2 + 20 + 5);
		Game.tap(100, GameCanvas.height / 2 + 20 + 5);
		assertEquals("Không kết nối được máy chủ", Game.message());
		assertSame(list, GameCanvas.menuScreen);
		Game.fire();
		Game.softKey(2);
		assertFalse(GameCanvas.running);
	}
}
