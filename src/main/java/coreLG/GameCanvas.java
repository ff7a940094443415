/*
 * Runs the game on the MIDlet's own thread. Key and pointer callbacks record input in static
 * flags, and each loop tick hands that input to the active dialog if one is open, or else to the
 * current screen. The tick then updates both, clears the one-shot flags and repaints. The tick
 * body, paint and the input callbacks all synchronize on the canvas, so input never lands in the
 * middle of an update. The other classes reach the canvas, the screens and the shared dialogs
 * through the static fields.
 */
package coreLG;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.BaseScreen;
import unnamed.ChoiceListScreen;
import unnamed.Command2;
import unnamed.ConfirmDialog;
import unnamed.EquipScreen;
import unnamed.FontRenderer;
import unnamed.InputDialog;
import unnamed.LobbyScreen;
import unnamed.MapSelectScreen;
import unnamed.MathUtil;
import unnamed.PopupScreen;
import unnamed.Resources;
import unnamed.ServiceScreen;

/**
 * The game canvas and its loop: about 20 ticks a second it hands the input to the shown screen (or
 * the active dialog), updates both and repaints them.
 */
public final class GameCanvas extends Canvas implements Runnable {

	/** Key slots: 0-9 the keypad digits (arrows also set 2/4/6/8), 10 '*', 11 '#', 12/13 soft keys, 14 fire. */
	public static final int LEFT_SOFT = 12, RIGHT_SOFT = 13, FIRE = 14;

	/**
	 * The single canvas, created in TerrainMidlet.startApp before the loop thread starts.
	 */
	public static GameCanvas canvas;
	public static int width, height, halfWidth, tick;
	public static boolean isTouchScreen;
	public static boolean running = true;
	/**
	 * keyPressed is true only for the tick in which the press arrives, because run clears it after
	 * input is handled; keyStates stays true until the key is released.
	 */
	public static boolean[] keyPressed = new boolean[15];
	public static boolean[] keyStates = new boolean[15];
	public static int pointerX, pointerY, pointerPressY;
	/**
	 * isPointerPressed lasts from the press to the end of that tick; pointerReleased lasts for one
	 * tick after the release is handed on; pointerDown stays true while the pointer is held.
	 */
	public static boolean pointerDown, isPointerPressed, pointerReleased;
	/** A release that came in its press's tick; the next tick hands it on. */
	private static boolean releaseLater;

	/**
	 * While set, this dialog takes the input instead of menuScreen and is painted over it.
	 */
	public static BaseScreen activeDialog;
	public static InputDialog inputDialog;
	public static ConfirmDialog confirmDialog;
	public static ConfirmDialog messageDialog;
	public static PopupScreen popupMenu;

	public static BaseScreen startScreen;
	public static BaseScreen menuScreen;
	public static ServiceScreen mainScreen;
	public static LobbyScreen roomListScreen;
	public static MapSelectScreen mapSelectScreen;
	public static EquipScreen equipScreen;
	/** Set while flushed images wait to be loaded again. */
	public static Object imageLoader;

	/**
	 * Reads the size after switching to full screen, so width and height cover the whole display.
	 */
	GameCanvas() {
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		halfWidth = width / 2;
		isTouchScreen = hasPointerEvents();
	}

	/** Fonts, images, dialogs, screens, saved settings and the server list from the MIDlet's settings. */
	public static void initialize() {
		FontRenderer.font.getHeight();
		ServiceScreen.soundSetting = MathUtil.loadSetting("sound", 1);
		Resources.graphicsMode = MathUtil.loadSetting("graphic", 2);
		Resources.reloadImages();
		Resources.splashImage = Resources.image("/splash.png");
		inputDialog = new InputDialog();
		confirmDialog = new ConfirmDialog();
		messageDialog = new ConfirmDialog();
		popupMenu = new PopupScreen();
		equipScreen = new EquipScreen();
		// The three properties are parallel comma lists, so entry i of names, hosts and ports
		// describe the same server; a port that is not a number makes parseInt throw here.
		ChoiceListScreen.items = split(TerrainMidlet.instance.getAppProperty("Server-Names"));
		ChoiceListScreen.hosts = split(TerrainMidlet.instance.getAppProperty("Server-Hosts"));
		String[] ports = split(TerrainMidlet.instance.getAppProperty("Server-Ports"));
		ChoiceListScreen.ports = new short[ports.length];
		for (int i = 0; i < ports.length; i++) {
			ChoiceListScreen.ports[i] = (short) Integer.parseInt(ports[i]);
		}
		// startScreen must already be set (TerrainMidlet sets the splash screen) or this throws;
		// the server chooser becomes the screen it goes on to.
		startScreen.currentScreen = new ChoiceListScreen();
	}

	/**
	 * Splits on commas and trims each piece, so "a, b" gives {"a","b"} and "a," gives {"a",""}; a
	 * null string gives an empty array.
	 */
	private static String[] split(String s) {
		Vector v = new Vector();
		int start = 0;
		for (int i = 0; s != null && i <= s.length(); i++) {
			if (i == s.length() || s.charAt(i) == ',') {
				v.addElement(s.substring(start, i).trim());
				start = i + 1;
			}
		}
		String[] out = new String[v.size()];
		v.copyInto(out);
		return out;
	}

	public final void run() {
		while (running) {
			long start = System.currentTimeMillis();
			synchronized (this) {
				tick++;
				// menuScreen is read once per tick, so if handleInput switches screens, the screen
				// that handled the input is still the one updated; menuScreen must be non-null
				// before the thread starts.
				BaseScreen screen = menuScreen;
				if (activeDialog != null) {
					activeDialog.handleInput();
				} else {
					screen.handleInput();
				}
				screen.update();
				if (activeDialog != null) {
					activeDialog.update();
				}
				// One-shot flags are cleared only after both handleInput and update have seen
				// them, so each press acts in exactly one tick.
				for (int i = 0; i < keyPressed.length; i++) {
					keyPressed[i] = false;
				}
				isPointerPressed = false;
				// Hands on a release that was held back because it arrived in the same tick as its
				// press.
				pointerReleased = releaseLater;
				if (releaseLater) {
					pointerDown = false;
					releaseLater = false;
				}
			}
			// destroyApp clears running, so the loop stops before repainting a canvas that is
			// being torn down.
			if (!running) {
				break;
			}
			repaint();
			serviceRepaints();
			// Aims for 50 ms a tick but always sleeps at least 5 ms: a 30 ms tick sleeps 20, and a
			// 48 ms tick sleeps 5.
			long wait = 50 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 5 ? wait : 5);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Synchronized with the tick body, so a frame never shows a half-updated screen.
	 */
	protected final synchronized void paint(Graphics g) {
		if (menuScreen != null) {
			menuScreen.paint(g);
		}
		if (activeDialog != null) {
			// Resets any translation and clip the screen left behind, so the dialog draws in
			// full-screen coordinates.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, width, height);
			activeDialog.paint(g);
		}
	}

	/**
	 * Maps a key code to a slot in keyPressed/keyStates, or -1 if it has none. Digits are checked
	 * before game actions, so both KEY_NUM2 and UP give slot 2.
	 */
	private int keyIndex(int code) {
		if (code >= KEY_NUM0 && code <= KEY_NUM9) {
			return code - KEY_NUM0;
		}
		if (code == KEY_STAR) {
			return 10;
		}
		if (code == KEY_POUND) {
			return 11;
		}
		if (code == -6) {
			return LEFT_SOFT;
		}
		if (code == -7) {
			return RIGHT_SOFT;
		}
		int action = 0;
		// getGameAction may throw on a code with no game action; action then stays 0, which
		// matches no case and gives -1.
		try {
			action = getGameAction(code);
		} catch (Exception e) {
		}
		switch (action) {
		case UP:
			return 2;
		case DOWN:
			return 8;
		case LEFT:
			return 4;
		case RIGHT:
			return 6;
		case Canvas.FIRE:
			return FIRE;
		}
		return -1;
	}

	/**
	 * Besides setting the slot flags, passes the raw code to both the dialog and the screen, which
	 * is how text fields see every key.
	 */
	public final synchronized void keyPressed(int code) {
		int k = keyIndex(code);
		if (k >= 0) {
			keyPressed[k] = true;
			keyStates[k] = true;
		}
		if (activeDialog != null) {
			activeDialog.keyPressed(code);
		}
		if (menuScreen != null) {
			menuScreen.keyPressed(code);
		}
	}

	/**
	 * Clears only the held state; keyPressed is cleared by the loop.
	 */
	public final synchronized void keyReleased(int code) {
		int k = keyIndex(code);
		if (k >= 0) {
			keyStates[k] = false;
		}
	}

	public final synchronized void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;
		pointerPressY = y;
		pointerDown = true;
		isPointerPressed = true;
	}

	public final synchronized void pointerDragged(int x, int y) {
		pointerX = x;
		pointerY = y;
	}

	public final synchronized void pointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;
		// A press and a release in the same tick would otherwise clear pointerDown before any
		// screen saw the press, so the release waits for the next tick.
		if (isPointerPressed) {
			releaseLater = true;
			return;
		}
		pointerDown = false;
		pointerReleased = true;
	}

	/**
	 * The box is half-open: a point at exactly x + w or y + h is outside.
	 */
	public static boolean isPointerIn(int x, int y, int w, int h) {
		return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
	}

	public static void showMessage(String text) {
		showMessage(text, null);
	}

	public static void showMessage(String text, Command2 onClose) {
		messageDialog.show(text, onClose, null, 0);
		activeDialog = messageDialog;
	}

	/**
	 * Same box as showMessage, with no action on close.
	 */
	public static void showAlert(String text) {
		showMessage(text, null);
	}

	public static void closeDialog() {
		activeDialog = null;
	}

	public static void quit() {
		TerrainMidlet.quit();
	}
}
