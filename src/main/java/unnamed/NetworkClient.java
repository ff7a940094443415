package unnamed;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Image;

/**
 * The connection to the game server. Every message is a command byte, the length of its data (int)
 * and the data, written with DataOutputStream. A player is: id (int), name (UTF), money, gems,
 * level, score (int), registered (boolean), character (byte), icon id (short), rank (byte), ready
 * (boolean).
 *
 * Client to server:
 *  1 login: sub-byte 0, UTF "name\ncode"          2 join room: sub-byte -1, UTF room number
 *  4 chat: sub-byte 0, UTF                        5 support/registration request: nothing
 *  6 ready: boolean                               7 items: count (byte), items (int each)
 *  8 start game                                   9 leave room
 * 10 icon: icon id (short)                       11 map: random (boolean), map index (int)
 * 12 refresh the player's data                   13 room info
 * 14 wheel bet: 0 money, 1 gem                   15 team size: players a team (byte)
 * 16 kick (sub 0), ban (1), vote (2): UTF id     19 character: byte
 * -2 cancel the pending request
 *
 * Server to client:
 *  0 message: UTF                                 1 logged in: player, then 4 item counts (byte)
 * 21 player update: after a spin (boolean), player, 4 item counts
 *  2 room: name (UTF), host (int), pot (int), game mode, stage, map index (byte), 8 players
 *  3 maps: count (byte), per map id (int) and name (UTF), then the map pack (int length, bytes)
 *  4 chat: id (int), UTF                          5 support phone: UTF
 *  6 ready: id (int), boolean                     7 player joins: slot (byte), player
 *  8 game started                                 9 player left: id (int)
 * 10 icon: icon id (short), PNG (int length, bytes)
 * 11 map chosen: map index (byte)                12 pot: int
 * 13 room full, join pending                     14 wheel: 10 prizes (type, amount int, icon byte, UTF text), index (byte)
 * 22 host: id (int)                              23 player moves: id (int), slot (byte)
 * 24 ready flags reset                           -2 pending request dropped
 */
public final class NetworkClient implements Runnable {

	private static NetworkClient instance;

	private StreamConnection connection;
	private DataInputStream in;
	private DataOutputStream out;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream data = new DataOutputStream(bytes);
	/** The room the player is in, once the server has sent it. */
	static RoomScreen room;

	public static NetworkClient getInstance() {
		if (instance == null) {
			instance = new NetworkClient();
		}
		return instance;
	}

	final void connect(String host, int port) throws IOException {
		// Closing first ends the old reader thread: its stream is no longer the current one, so
		// run stops quietly.
		close();
		connection = (StreamConnection) Connector.open("socket://" + host + ":" + port);
		in = connection.openDataInputStream();
		out = connection.openDataOutputStream();
		// The reader thread handles every server message while this connection lasts.
		new Thread(this).start();
	}

	final void close() {
		try {
			if (connection != null) {
				connection.close();
				out.close();
				in.close();
			}
		} catch (IOException e) {
		}
		// A later close does nothing until connect opens a new connection.
		connection = null;
	}

	/**
	 * Synchronized so a whole message is written before another thread's; null is sent as length 0
	 * with no data.
	 */
	public final synchronized void send(byte cmd, byte[] payload) {
		try {
			out.writeByte(cmd);
			out.writeInt(payload == null ? 0 : payload.length);
			if (payload != null) {
				out.write(payload);
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Sends what the caller wrote to data since the last send. */
	private void flush(int cmd) {
		// Callers are synchronized, so the shared buffer holds only this message; the reset leaves
		// it empty for the next one.
		byte[] payload = bytes.toByteArray();
		bytes.reset();
		send((byte) cmd, payload);
	}

	public final synchronized void sendByte(byte cmd) {
		send(cmd, null);
	}

	public final synchronized void sendText(byte cmd, byte sub, String text) {
		try {
			// writeUTF puts a two-byte length in front of the text. If writing fails, whatever got
			// into the buffer is still sent.
			data.writeByte(sub);
			data.writeUTF(text);
		} catch (IOException e) {
		}
		flush(cmd);
	}

	public final synchronized void sendBet(byte bet) {
		send((byte) 14, new byte[] { bet });
	}

	public final synchronized void requestRefresh() {
		send((byte) 12, null);
	}

	public final synchronized void sendItems(int[] items) {
		try {
			data.writeByte(items.length);
			for (int i = 0; i < items.length; i++) {
				data.writeInt(items[i]);
			}
		} catch (IOException e) {
		}
		flush(7);
	}

	public final synchronized void startGame() {
		send((byte) 8, null);
	}

	public final synchronized void sendChat(String text) {
		sendText((byte) 4, (byte) 0, text);
	}

	public final synchronized void leaveRoom() {
		send((byte) 9, null);
	}

	public final synchronized void requestIcon(short id) {
		// Big-endian, as the server reads a short: id 300 sends 0x01 and 0x2C.
		send((byte) 10, new byte[] { (byte) (id >> 8), (byte) id });
	}

	public final synchronized void sendChoice(boolean random, int map) {
		try {
			data.writeBoolean(random);
			data.writeInt(map);
		} catch (IOException e) {
		}
		flush(11);
	}

	public final synchronized void setReady(boolean ready) {
		// 1 or 0, the byte form of a DataOutputStream boolean.
		send((byte) 6, new byte[] { (byte) (ready ? 1 : 0) });
	}

	public final synchronized void requestUpdate() {
		send((byte) 13, null);
	}

	public final void run() {
		// Kept in a local so that, after a reconnect, this thread can tell its stream is no longer
		// the current one.
		DataInputStream input = in;
		try {
			while (true) {
				byte cmd = input.readByte();
				byte[] payload = new byte[input.readInt()];
				// The whole data is read first, so a handler that reads less or fails cannot throw
				// the stream out of step.
				input.readFully(payload);
				DataInputStream msg = new DataInputStream(new java.io.ByteArrayInputStream(payload));
				// The flag is already read here, so case 21 starts at the player.
				if (cmd == 21 && msg.readBoolean()) {
					// A balance after a spin waits until the wheel has stopped.
					synchronized (SyncLock.lock) {
						// Waits at most 60 seconds for the wheel to stop before the new balance is
						// applied.
						SyncLock.lock.wait(60000);
					}
				}
				// Locked on the canvas so messages change the screens only while no other code
				// holding that lock is running.
				synchronized (GameCanvas.canvas) {
					handle(cmd, msg);
				}
			}
		} catch (Exception e) {
			// Any error ends the loop; it is printed only for the current connection, not one
			// replaced by connect.
			if (input == in) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fields are read in the order the server writes them; a change on one side must be made on
	 * both.
	 */
	private static PlayerSlot readPlayer(DataInputStream in, PlayerSlot p) throws IOException {
		p.id = in.readInt();
		p.name = in.readUTF();
		p.money = in.readInt();
		p.gems = in.readInt();
		p.level = in.readInt();
		p.score = in.readInt();
		p.registered = in.readBoolean();
		p.character = in.readByte();
		p.iconId = in.readShort();
		p.rank = in.readByte();
		p.ready = in.readBoolean();
		return p;
	}

	private static void readLocalPlayer(DataInputStream in) throws IOException {
		readPlayer(in, TerrainMidlet.localPlayer);
		// Four item counts go to TextBank items 12 to 15.
		for (int i = 12; i < 16; i++) {
			TextBank.getItem(i).count = in.readByte();
		}
	}

	private void handle(byte cmd, DataInputStream in) throws Exception {
		// Unknown commands are ignored. Messages about the room expect room to be set by an
		// earlier message 2.
		switch (cmd) {
		case 0:
			// On the wheel a message is the bet refused: closing it allows the next spin. On the
			// login screen it is the login refused: closing it opens the code step again.
			GameCanvas.showMessage(in.readUTF(), GameCanvas.menuScreen instanceof WheelScreen
					? new ResultCallback((WheelScreen) GameCanvas.menuScreen)
					: GameCanvas.menuScreen instanceof LoginScreen ? (Command2) new MessageCloseAction() : null);
			break;
		case 1:
			readLocalPlayer(in);
			GameCanvas.closeDialog();
			if (GameCanvas.mainScreen == null) {
				// Made on the first login, then reused.
				GameCanvas.mainScreen = new ServiceScreen();
			}
			GameCanvas.mainScreen.show();
			break;
		case 21:
			readLocalPlayer(in);
			break;
		case 2:
			RoomInfo.roomName = in.readUTF();
			int host = in.readInt();
			int pot = in.readInt();
			RoomScreen.gameMode = in.readByte();
			RoomScreen.stage = in.readByte();
			RoomScreen.stageIndex = in.readByte();
			Vector players = new Vector();
			for (int i = 0; i < 8; i++) {
				players.addElement(readPlayer(in, new PlayerSlot()));
			}
			// The room screen and its dialog are made once, on the first room message.
			if (room == null) {
				RoomScreen.dialog = new Dialog();
				room = new RoomScreen();
			}
			room.setRoomData(host, pot, players);
			// Only the first message for a room opens it; later ones just update it. Back from the
			// room goes to the room list.
			if (GameCanvas.menuScreen != room) {
				GameCanvas.closeDialog();
				room.currentScreen = GameCanvas.roomListScreen;
				room.show();
			}
			room.requestPlayerIcons();
			break;
		case 3:
			StageData.mapCount = in.readByte();
			StageData.mapIds = new int[StageData.mapCount];
			StageData.mapNames = new String[StageData.mapCount];
			for (int i = 0; i < StageData.mapCount; i++) {
				StageData.mapIds[i] = in.readInt();
				StageData.mapNames[i] = in.readUTF();
			}
			RoomScreen.mapData = new byte[in.readInt()];
			in.readFully(RoomScreen.mapData);
			// The map pack is read in full before its images are loaded.
			RoomScreen.loadMapImages();
			break;
		case 4:
			room.showBubble(in.readInt(), in.readUTF());
			break;
		case 5:
			SupportInfo.contact.phone = in.readUTF();
			break;
		case 6:
			room.setPlayerReady(in.readInt(), in.readBoolean());
			break;
		case 7:
			int slot = in.readByte();
			PlayerSlot p = readPlayer(in, new PlayerSlot());
			room.setPlayer(slot, p);
			// The new player's icon arrives later as message 10.
			requestIcon(p.iconId);
			break;
		case 8:
			GameCanvas.closeDialog();
			new InGameScreen(room).show();
			break;
		case 9:
			int id = in.readInt();
			// The player's own id means this client was removed from the room.
			if (id == TerrainMidlet.localPlayer.id) {
				RoomScreen.leaveRoom();
				GameCanvas.showMessage(Strings.kickedMessage());
			} else {
				room.clearPlayer(id);
			}
			break;
		case 10:
			short iconId = in.readShort();
			byte[] png = new byte[in.readInt()];
			in.readFully(png);
			room.setPlayerIcon(iconId, Image.createImage(png, 0, png.length));
			break;
		case 11:
			RoomScreen.stageIndex = in.readByte();
			break;
		case 12:
			room.setPot(in.readInt());
			break;
		case 13:
			new PendingScreen().show();
			break;
		case -2:
			// The dropped request closes the pending screen.
			GameCanvas.menuScreen.onExit();
			break;
		case 14:
			Vector prizes = new Vector();
			for (int i = 0; i < 10; i++) {
				WheelEntry w = new WheelEntry();
				w.type = in.readByte();
				w.amount = in.readInt();
				w.iconIndex = in.readByte();
				w.request = in.readUTF();
				prizes.addElement(w);
			}
			((WheelScreen) GameCanvas.menuScreen).setResults(prizes, in.readByte());
			break;
		case 22:
			room.setHost(in.readInt());
			break;
		case 23:
			room.swapPlayer(in.readInt(), in.readByte());
			break;
		case 24:
			room.updateReadyFlags();
			break;
		}
	}
}
