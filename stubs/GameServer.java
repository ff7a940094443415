/*
 * Stand-in for the game server: NOT the real server. A plain TCP server on this machine that
 * speaks the client's protocol (written at the top of unnamed.NetworkClient), keeps players, their
 * money and rooms in memory, answers from what it is sent and relays room events between clients.
 * Start: java stubs/GameServer.java [port] (default 19000). The support phone is -Dphone=...
 */
package stubs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.imageio.ImageIO;

public final class GameServer {

	static final String[] MAPS = { "Đồi cỏ", "Sa mạc", "Băng giá", "Núi lửa", "Thành phố" };
	static final Hashtable players = new Hashtable();
	static final Hashtable rooms = new Hashtable();
	static final Random random = new Random();
	static int nextId = 1;

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 19000, 50,
				java.net.InetAddress.getByName("127.0.0.1"));
		System.out.println("stand-in game server on port " + server.getLocalPort());
		while (true) {
			new Client(server.accept()).start();
		}
	}

	static final class Player {
		int id, money = 5000, gems = 5, level = 1, score, character, pending;
		String name, code;
		int[] counts = { 2, 1, 1, 1 };
		boolean ready;
		Client client;
		Room room;
	}

	static final class Room {
		int number, pot, mapIndex, teamSize = 4;
		Player host;
		Player[] slots = new Player[8];
		boolean playing;
		Vector banned = new Vector();
		Hashtable votes = new Hashtable();

		int count() {
			int n = 0;
			for (int i = 0; i < 8; i++) {
				if (slots[i] != null) {
					n++;
				}
			}
			return n;
		}

		int slotOf(Player p) {
			for (int i = 0; i < 8; i++) {
				if (slots[i] == p) {
					return i;
				}
			}
			return -1;
		}

		Player byId(int id) {
			for (int i = 0; i < 8; i++) {
				if (slots[i] != null && slots[i].id == id) {
					return slots[i];
				}
			}
			return null;
		}
	}

	/** One message being written: a command byte, the data's length, the data. */
	static final class Msg {
		final int cmd;
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);

		Msg(int cmd) {
			this.cmd = cmd;
		}

		Msg player(Player p) throws IOException {
			out.writeInt(p == null ? -1 : p.id);
			out.writeUTF(p == null ? "" : p.name);
			out.writeInt(p == null ? 0 : p.money);
			out.writeInt(p == null ? 0 : p.gems);
			out.writeInt(p == null ? 0 : p.level);
			out.writeInt(p == null ? 0 : p.score);
			out.writeBoolean(p != null && p.code.length() > 0);
			out.writeByte(p == null ? 0 : p.character);
			out.writeShort(p == null ? 0 : p.id);
			out.writeByte(p == null ? 0 : p.level / 10);
			out.writeBoolean(p != null && p.ready);
			return this;
		}

		Msg counts(Player p) throws IOException {
			for (int i = 0; i < 4; i++) {
				out.writeByte(p.counts[i]);
			}
			return this;
		}

		void to(Player p) {
			if (p != null && p.client != null) {
				p.client.send(this);
			}
		}

		/** To everyone in the room but the one left out. */
		void toRoom(Room r, Player except) {
			for (int i = 0; i < 8; i++) {
				if (r.slots[i] != except) {
					to(r.slots[i]);
				}
			}
		}
	}

	static Msg text(String s) throws IOException {
		Msg m = new Msg(0);
		m.out.writeUTF(s);
		return m;
	}

	static byte[] png(int w, int h, int rgb) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(new Color(rgb, true));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		return b.toByteArray();
	}

	static final class Client extends Thread {
		final Socket socket;
		DataOutputStream out;
		Player me;

		Client(Socket socket) {
			this.socket = socket;
		}

		synchronized void send(Msg m) {
			try {
				out.writeByte(m.cmd);
				out.writeInt(m.bytes.size());
				m.bytes.writeTo(out);
				out.flush();
			} catch (IOException e) {
			}
		}

		public void run() {
			try {
				out = new DataOutputStream(socket.getOutputStream());
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					byte cmd = in.readByte();
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					synchronized (players) {
						handle(cmd, new DataInputStream(new java.io.ByteArrayInputStream(data)));
					}
				}
			} catch (IOException e) {
				synchronized (players) {
					if (me != null && me.client == this) {
						me.client = null;
						me.pending = 0;
						try {
							leave(me);
						} catch (IOException ignored) {
						}
					}
				}
			}
		}

		void handle(byte cmd, DataInputStream in) throws IOException {
			if (cmd == 1) {
				in.readByte();
				String[] login = in.readUTF().split("\n", -1);
				login(login[0].trim(), login.length > 1 ? login[1] : "");
				return;
			}
			if (me == null) {
				return;
			}
			Room r = me.room;
			switch (cmd) {
			case 2:
				in.readByte();
				GameServer.join(me, Integer.parseInt(in.readUTF()));
				break;
			case 4:
				if (r != null) {
					in.readByte();
					Msg m = new Msg(4);
					m.out.writeInt(me.id);
					m.out.writeUTF(in.readUTF());
					m.toRoom(r, me);
				}
				break;
			case 5:
				Msg support = new Msg(5);
				support.out.writeUTF(System.getProperty("phone", ""));
				support.to(me);
				break;
			case 6:
				boolean ready = in.readBoolean();
				if (r == null) {
					break;
				}
				if (ready && me.money < r.pot) {
					text("Không đủ tiền").to(me);
					break;
				}
				me.ready = ready;
				Msg m6 = new Msg(6);
				m6.out.writeInt(me.id);
				m6.out.writeBoolean(ready);
				m6.toRoom(r, null);
				break;
			case 7:
				in.readByte();
				break;
			case 8:
				GameServer.start(me, r);
				break;
			case 9:
				leave(me);
				break;
			case 10:
				short icon = in.readShort();
				Msg m10 = new Msg(10);
				m10.out.writeShort(icon);
				byte[] image = png(16, 16, 0xff000000 | 0x404040 + icon * 0x2f1f0f & 0xffffff);
				m10.out.writeInt(image.length);
				m10.out.write(image);
				m10.to(me);
				break;
			case 11:
				boolean rnd = in.readBoolean();
				int map = in.readInt();
				if (r != null && r.host == me && map < MAPS.length) {
					r.mapIndex = rnd || map < 0 ? random.nextInt(MAPS.length) : map;
					resetReady(r);
					Msg m11 = new Msg(11);
					m11.out.writeByte(r.mapIndex);
					m11.toRoom(r, null);
				}
				break;
			case 12:
				update(me, false);
				break;
			case 13:
				if (r != null) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < 8; i++) {
						Player p = r.slots[i];
						if (p != null) {
							sb.append(p.name).append(" Lvl ").append(p.level).append(" ").append(p.money).append(" xu; ");
						}
					}
					text(sb.toString()).to(me);
				}
				break;
			case 14:
				spin(me, in.readByte());
				break;
			case 15:
				teamSize(me, r, in.readByte());
				break;
			case 16:
				int kind = in.readByte();
				Player target = r == null ? null : r.byId(Integer.parseInt(in.readUTF()));
				if (target != null) {
					punish(me, r, kind, target);
				}
				break;
			case 19:
				me.character = in.readByte();
				if (r != null) {
					Msg m19 = new Msg(7);
					m19.out.writeByte(r.slotOf(me));
					m19.player(me).toRoom(r, null);
				}
				break;
			case -2:
				if (me.pending != 0) {
					me.pending = 0;
					new Msg(-2).to(me);
				}
				break;
			}
		}

		void login(String name, String code) throws IOException {
			if (name.length() == 0) {
				send(text("Tên trống"));
				return;
			}
			Player p = (Player) players.get(name);
			if (p == null) {
				p = new Player();
				p.id = nextId++;
				p.name = name;
				p.code = code;
				players.put(name, p);
			} else if (p.code.length() == 0) {
				p.code = code;
			} else if (!p.code.equals(code)) {
				send(text("Sai mã số"));
				return;
			}
			if (p.client != null && p.client != this) {
				leave(p);
			}
			p.client = this;
			me = p;
			new Msg(1).player(p).counts(p).to(p);
		}
	}

	static void update(Player p, boolean afterSpin) throws IOException {
		Msg m = new Msg(21);
		m.out.writeBoolean(afterSpin);
		m.player(p).counts(p).to(p);
	}

	/** Puts the player in the room, or keeps the join pending while the room is full or playing. */
	static void join(Player me, int number) throws IOException {
		leave(me);
		Room r = (Room) rooms.get(Integer.valueOf(number));
		if (r == null) {
			r = new Room();
			r.number = number;
			r.pot = number / 1000 * 25 * r.teamSize;
			rooms.put(Integer.valueOf(number), r);
		}
		if (r.banned.contains(me.name)) {
			text("Bạn bị cấm vào phòng này").to(me);
			return;
		}
		if (r.playing || r.count() >= r.teamSize * 2) {
			me.pending = number;
			new Msg(13).to(me);
			return;
		}
		int slot = 0;
		while (r.slots[slot] != null) {
			slot++;
		}
		me.pending = 0;
		me.room = r;
		me.ready = false;
		r.slots[slot] = me;
		if (r.host == null) {
			r.host = me;
			me.ready = true;
		}
		Msg joined = new Msg(7);
		joined.out.writeByte(slot);
		joined.player(me).toRoom(r, me);
		Msg maps = new Msg(3);
		ByteArrayOutputStream pack = new ByteArrayOutputStream();
		DataOutputStream packOut = new DataOutputStream(pack);
		maps.out.writeByte(MAPS.length);
		for (int i = 0; i < MAPS.length; i++) {
			maps.out.writeInt(i + 1);
			maps.out.writeUTF(MAPS[i]);
			byte[] image = png(60, 40, 0xff336699 + i * 0x203010);
			packOut.writeUTF((i + 1) + ".png");
			packOut.writeInt(image.length);
			packOut.write(image);
		}
		byte[] frame = png(64, 44, 0);
		packOut.writeUTF("khungmap.png");
		packOut.writeInt(frame.length);
		packOut.write(frame);
		maps.out.writeInt(pack.size());
		pack.writeTo(maps.out);
		maps.to(me);
		Msg room = new Msg(2);
		room.out.writeUTF("Phòng " + number);
		room.out.writeInt(r.host.id);
		room.out.writeInt(r.pot);
		room.out.writeByte(0);
		room.out.writeByte(1);
		room.out.writeByte(r.mapIndex);
		for (int i = 0; i < 8; i++) {
			room.player(r.slots[i]);
		}
		room.to(me);
	}

	/** Takes the player out of the room; a new host is named, an empty room goes, a pending join comes in. */
	static void leave(Player me) throws IOException {
		Room r = me.room;
		if (r == null) {
			return;
		}
		r.slots[r.slotOf(me)] = null;
		me.room = null;
		me.ready = false;
		Msg left = new Msg(9);
		left.out.writeInt(me.id);
		left.toRoom(r, null);
		if (r.count() == 0) {
			rooms.remove(Integer.valueOf(r.number));
			r.playing = false;
		} else if (r.host == me) {
			for (int i = 0; r.host == me; i++) {
				r.host = r.slots[i];
			}
			r.host.ready = true;
			Msg host = new Msg(22);
			host.out.writeInt(r.host.id);
			host.toRoom(r, null);
		}
		if (!r.playing) {
			java.util.Enumeration e = players.elements();
			while (e.hasMoreElements()) {
				Player p = (Player) e.nextElement();
				if (p.pending == r.number && p.client != null) {
					join(p, r.number);
					return;
				}
			}
		}
	}

	/** Puts the player out of the room and tells them. */
	static void out(Player p) throws IOException {
		Msg m = new Msg(9);
		m.out.writeInt(p.id);
		leave(p);
		m.to(p);
	}

	static void resetReady(Room r) throws IOException {
		for (int i = 0; i < 8; i++) {
			if (r.slots[i] != null) {
				r.slots[i].ready = r.slots[i] == r.host;
			}
		}
		new Msg(24).toRoom(r, null);
	}

	/** The host starts when every other player is ready; each pays the pot. */
	static void start(Player me, Room r) throws IOException {
		if (r == null || r.host != me) {
			return;
		}
		for (int i = 0; i < 8; i++) {
			if (r.slots[i] != null && r.slots[i] != r.host && !r.slots[i].ready) {
				text(r.slots[i].name + " chưa sẵn sàng").to(me);
				return;
			}
		}
		r.playing = true;
		for (int i = 0; i < 8; i++) {
			Player p = r.slots[i];
			if (p != null) {
				p.money -= Math.min(r.pot, p.money);
				update(p, false);
			}
		}
		new Msg(8).toRoom(r, null);
	}

	/** Takes the stake (1000 money, or 1 gem), picks ten prizes and the one won, and pays it. */
	static void spin(Player me, int bet) throws IOException {
		if (bet == 0 ? me.money < 1000 : me.gems < 1) {
			text(bet == 0 ? "Không đủ tiền" : "Không đủ ngọc").to(me);
			return;
		}
		if (bet == 0) {
			me.money -= 1000;
		} else {
			me.gems -= 1;
		}
		Msg m = new Msg(14);
		int won = random.nextInt(10);
		for (int i = 0; i < 10; i++) {
			int type = random.nextInt(3);
			int amount = type == 0 ? 1 + random.nextInt(3) : type == 1 ? 100 * (1 + random.nextInt(30)) : 10 * (1 + random.nextInt(10));
			int icon = random.nextInt(4);
			m.out.writeByte(type);
			m.out.writeInt(amount);
			m.out.writeByte(icon);
			m.out.writeUTF("Bạn nhận được " + amount + (type == 0 ? " vật phẩm" : type == 1 ? " xu" : " XP"));
			if (i == won) {
				if (type == 0) {
					me.counts[icon] += amount;
				} else if (type == 1) {
					me.money += amount;
				} else {
					me.score += amount;
					me.level = 1 + me.score / 100;
				}
			}
		}
		m.out.writeByte(won);
		m.to(me);
		update(me, true);
	}

	/**
	 * The host sets the players a team: the pot follows the size and everyone confirms again; players
	 * past the new size move to free slots, or leave.
	 */
	static void teamSize(Player me, Room r, int n) throws IOException {
		if (r == null || r.host != me || n < 1 || n > 4) {
			return;
		}
		r.teamSize = n;
		r.pot = r.number / 1000 * 25 * n;
		for (int i = 0; i < 8; i++) {
			if (r.slots[i] != null) {
				r.slots[i].ready = false;
			}
		}
		Msg pot = new Msg(12);
		pot.out.writeInt(r.pot);
		pot.toRoom(r, null);
		for (int i = 2 * n; i < 8; i++) {
			Player p = r.slots[i];
			if (p != null) {
				int free = 0;
				while (free < 2 * n && r.slots[free] != null) {
					free++;
				}
				if (free == 2 * n) {
					out(p);
					continue;
				}
				r.slots[free] = p;
				r.slots[i] = null;
				Msg move = new Msg(23);
				move.out.writeInt(p.id);
				move.out.writeByte(free);
				move.toRoom(r, null);
			}
		}
		text(n + " vs " + n).toRoom(r, null);
	}

	/** Kick (0) and ban (1) are the host's; a vote (2) puts the player out once most others voted. */
	static void punish(Player me, Room r, int kind, Player target) throws IOException {
		if (kind < 2 && r.host != me) {
			return;
		}
		if (kind == 2) {
			Vector voters = (Vector) r.votes.get(target.name);
			if (voters == null) {
				voters = new Vector();
				r.votes.put(target.name, voters);
			}
			if (!voters.contains(me.name)) {
				voters.addElement(me.name);
			}
			text(me.name + " bầu đuổi " + target.name + " (" + voters.size() + ")").toRoom(r, null);
			if (voters.size() * 2 <= r.count() - 1) {
				return;
			}
			r.votes.remove(target.name);
		}
		if (kind == 1) {
			r.banned.addElement(target.name);
		}
		out(target);
	}
}
