package unnamed;

import coreLG.GameCanvas;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Starts the game-server stand-in on a free port and the MIDlet in MicroEmulator's headless mode,
 * and plays it as a player would: keys and taps on the game canvas.
 */
final class Game {

	static int port;

	static synchronized void start() throws Exception {
		// Every test class calls this, but the server and emulator start only once.
		if (port != 0) {
			return;
		}
		// Port 0 asks the system for a free port; it is closed so the server can bind it.
		ServerSocket free = new ServerSocket(0);
		port = free.getLocalPort();
		free.close();
		Thread server = new Thread() {
			public void run() {
				try {
					stubs.GameServer.main(new String[] { "" + port });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// A daemon thread, so the server does not keep the JVM alive after the tests end.
		server.setDaemon(true);
		server.start();
		File jad = File.createTempFile("game", ".jad");
		FileWriter w = new FileWriter(jad);
		// Server Two uses port 1, where nothing listens, so choosing it fails to connect, as
		// ServerListTest expects.
		w.write("Server-Names: One, Two, Three\nServer-Hosts: 127.0.0.1, 127.0.0.1, 127.0.0.1\nServer-Ports: "
				+ port + ", 1, " + port + "\n");
		w.close();
		org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320",
				"--propertiesjad", jad.getPath(), "coreLG.TerrainMidlet" });
		// Returns only once the server list is shown.
		waitFor(ChoiceListScreen.class);
	}

	/** Waits until the shown screen is of the class, at most 10 seconds. */
	static BaseScreen waitFor(Class screen) throws Exception {
		// 200 waits of 50 ms give the 10 seconds.
		for (int i = 0; i < 200 && !screen.isInstance(GameCanvas.menuScreen); i++) {
			Thread.sleep(50);
		}
		if (!screen.isInstance(GameCanvas.menuScreen)) {
			throw new AssertionError("not shown: " + screen + ", shown: " + GameCanvas.menuScreen);
		}
		// Two more ticks, so the new screen has run before the test acts on it.
		ticks(2);
		return GameCanvas.menuScreen;
	}

	static void ticks(int n) throws Exception {
		int end = GameCanvas.tick + n;
		// Gives up after 300 x 10 ms = 3 s without throwing.
		for (int i = 0; i < 300 && GameCanvas.tick < end; i++) {
			Thread.sleep(10);
		}
	}

	/** Presses and releases a key; the loop reads it on its next tick. */
	static void key(int code) throws Exception {
		// The key is held for two ticks, so the loop sees the press before the release.
		GameCanvas.canvas.keyPressed(code);
		ticks(2);
		GameCanvas.canvas.keyReleased(code);
	}

	static void keys(String digits) throws Exception {
		for (int i = 0; i < digits.length(); i++) {
			// Each char is passed as its key code; '5' is 53, the same as KEY_NUM5.
			key(digits.charAt(i));
		}
	}

	static void fire() throws Exception {
		key(-5);
	}

	static void tap(int x, int y) throws Exception {
		GameCanvas.canvas.pointerPressed(x, y);
		ticks(1);
		GameCanvas.canvas.pointerReleased(x, y);
		ticks(2);
	}

	/** Taps the left, centre (1) or right (2) soft key on the bottom bar. */
	static void softKey(int which) throws Exception {
		// x is 20, 120 or 220 on the 240-wide screen, 5 pixels above the bottom edge.
		tap(which * 100 + 20, GameCanvas.height - 5);
	}

	/** Chooses the entry of the open popup menu by keys. */
	static void choose(int index) throws Exception {
		// Each KEY_NUM8 moves one entry down from the first.
		for (int i = 0; i < index; i++) {
			key(Canvas.KEY_NUM8);
		}
		fire();
	}

	/** Logs in on the first server with the name, typed on the keypad, and the code. */
	static void login(String nameKeys, String code) throws Exception {
		// Drops keys still held from earlier tests; if the game is already past the server list,
		// this returns without logging in.
		BaseScreen.clearKeys();
		if (!(GameCanvas.menuScreen instanceof ChoiceListScreen)) {
			return;
		}
		softKey(0);
		waitFor(LoginScreen.class);
		keys(nameKeys);
		fire();
		keys(code);
		fire();
		waitFor(ServiceScreen.class);
	}

	/** Waits until a message box shows, and returns its text. */
	static String message() throws Exception {
		// 100 waits of 50 ms give 5 seconds; returns null if no message box shows.
		for (int i = 0; i < 100 && GameCanvas.activeDialog != GameCanvas.messageDialog; i++) {
			Thread.sleep(50);
		}
		return GameCanvas.activeDialog == GameCanvas.messageDialog ? GameCanvas.messageDialog.text : null;
	}

	/** A second player speaking the protocol on a raw socket; keeps the commands it receives. */
	static final class Peer extends Thread {
		final Vector received = new Vector();
		final DataOutputStream out;
		final DataInputStream in;

		Peer(String name) throws Exception {
			Socket s = new Socket("127.0.0.1", port);
			out = new DataOutputStream(s.getOutputStream());
			in = new DataInputStream(s.getInputStream());
			setDaemon(true);
			// The reader starts before the login text goes out, so no reply is missed.
			start();
			text(1, 0, name + "\n");
		}

		public void run() {
			try {
				while (true) {
					byte cmd = in.readByte();
					// Each frame is a command byte, an int length and the payload; only the
					// command is kept.
					in.readFully(new byte[in.readInt()]);
					received.addElement(new Integer(cmd));
				}
			} catch (Exception e) {
			}
		}

		/** Whether the command came, waiting up to 3 seconds for it. */
		boolean got(int cmd) throws Exception {
			// 60 waits of 50 ms give 3 seconds.
			for (int i = 0; i < 60 && !received.contains(new Integer(cmd)); i++) {
				Thread.sleep(50);
			}
			return received.contains(new Integer(cmd));
		}

		/**
		 * Synchronized, so frames from two threads never interleave; the pause gives the server
		 * time to act.
		 */
		synchronized void send(int cmd, byte[] data) throws Exception {
			out.writeByte(cmd);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
			Thread.sleep(200);
		}

		void text(int cmd, int sub, String text) throws Exception {
			java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(b);
			// The payload is the sub byte, then writeUTF's two-byte length and the text.
			d.writeByte(sub);
			d.writeUTF(text);
			send(cmd, b.toByteArray());
		}
	}
}
