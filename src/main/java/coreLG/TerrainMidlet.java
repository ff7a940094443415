package coreLG;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.PlayerSlot;
import unnamed.SplashScreen;

/**
 * The MIDlet: creates the game canvas, shows it and starts its loop with the splash screen.
 */
public final class TerrainMidlet extends MIDlet {

	public static TerrainMidlet instance;
	public static PlayerSlot localPlayer = new PlayerSlot();
	public static int mode;
	public static int sound;

	public TerrainMidlet() {
		instance = this;
	}

	protected final void startApp() {
		// startApp runs again after a pause. The canvas, splash screen and loop thread are made
		// only the first time.
		if (GameCanvas.canvas == null) {
			GameCanvas.canvas = new GameCanvas();
			GameCanvas.startScreen = new SplashScreen();
			GameCanvas.menuScreen = GameCanvas.startScreen;
			new Thread(GameCanvas.canvas).start();
		}
		Display.getDisplay(this).setCurrent(GameCanvas.canvas);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		// The loop ends after its current tick.
		GameCanvas.running = false;
	}

	public static void setMode(int m) {
		mode = m;
	}

	/** Shows the game canvas again, as after a settings change. */
	public static void init() {
		Display.getDisplay(instance).setCurrent(GameCanvas.canvas);
	}

	public static void applySettings(int s) {
		sound = s;
	}

	public static void quit() {
		// The platform does not call destroyApp after notifyDestroyed, so it runs first here.
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}
}
