package unnamed;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The main menu after login: the player's data, and on the menu soft key the ways on and the
 * commands. Sound and graphics open a setting panel (paused): left and right change the value, its
 * OK keeps it.
 */
public final class ServiceScreen extends BaseScreen implements Command2 {

	/** 0 off, 1 to 3 the volume. */
	public static int soundSetting = 1;

	boolean paused;
	boolean running = true;
	/** Set by the lobby entry; the next update opens the lobby. */
	boolean lobbyRequested;
	/**
	 * The menu soft key; the panels take it away and their OK restores the screen.
	 */
	final MenuItem mainMenu = new MenuItem(Strings.menuLabel(), this);
	private final Vector items = new Vector();
	private boolean graphicsPanel;

	public ServiceScreen() {
		rightButton = mainMenu;
		items.addElement(new MenuItem(Strings.playLabel(), new SetFlagCommand(this)));
		items.addElement(new MenuItem(Strings.wheelLabel(), new OpenWheel()));
		items.addElement(new MenuItem(Strings.soundLabel(), new OpenPanel(false)));
		items.addElement(new MenuItem(Strings.graphicsLabel(), new OpenPanel(true)));
		items.addElement(new MenuItem(Strings.refreshLabel(), new RefreshCommand(this)));
		items.addElement(GlobalMenu.optionsItem);
		items.addElement(new MenuItem(Strings.helpLabel(), new ShowHelpCommand(this)));
		items.addElement(new MenuItem(Strings.supportLabel(), new DialCommand(SupportInfo.contact)));
		items.addElement(new MenuItem(Strings.clearDataLabel(), new ClearDataCommand()));
		items.addElement(new MenuItem(Strings.quitLabel(), new QuitCommand()));
	}

	/** The menu soft key: opens the menu. */
	public final void run() {
		GameCanvas.popupMenu.show(items, 0);
	}

	final void refresh() {
		NetworkClient.getInstance().requestRefresh();
	}

	static void showHelp() {
		GameCanvas.showMessage(Strings.helpText());
	}

	/** Registering is giving the account a code: the login's numeric step again, for this name. */
	static void openRegistration() {
		// The name goes in the middle of the three entries and the code is asked at step 2.
		GameCanvas.inputDialog.open(Strings.registerPrompt(),
				new ConfirmInputAction(new String[] { null, TerrainMidlet.localPlayer.name, null }), new CancelAction(), 2);
	}

	public final void update() {
		// Nothing is opened while a setting panel is open.
		if (running && lobbyRequested) {
			lobbyRequested = false;
			if (GameCanvas.roomListScreen == null) {
				GameCanvas.roomListScreen = new LobbyScreen();
			}
			GameCanvas.roomListScreen.show();
		}
	}

	public final void handleInput() {
		if (paused) {
			// right (or a tap on the right half) raises the value, left (or the left half) lowers it
			boolean tap = GameCanvas.pointerReleased && GameCanvas.pointerY < GameCanvas.height - barHeight;
			// A tap on the right half raises the value; any other tap above the bar lowers it.
			int step = GameCanvas.keyPressed[6] || tap && GameCanvas.pointerX > GameCanvas.halfWidth ? 1
					: GameCanvas.keyPressed[4] || tap ? -1 : 0;
			if (graphicsPanel) {
				// Wraps through 0 to 2: 0 lowered gives 2, and 2 raised gives 0.
				Resources.graphicsMode = (Resources.graphicsMode + step + 3) % 3;
			} else {
				// Wraps through 0 to 3: 0 lowered gives 3, off to full volume.
				soundSetting = (soundSetting + step + 4) % 4;
			}
		}
		super.handleInput();
	}

	public final void paint(Graphics g) {
		drawBackground(g);
		PlayerSlot p = TerrainMidlet.localPlayer;
		FontRenderer.titleFont.drawString(g, p.name, GameCanvas.halfWidth, 20, 2);
		FontRenderer.normalFont.drawString(g, "Lvl " + p.level, GameCanvas.halfWidth, 45, 2);
		FontRenderer.normalFont.drawString(g, p.money + Strings.currencyLabel(), GameCanvas.halfWidth, 65, 2);
		FontRenderer.normalFont.drawString(g, p.gems + " " + Strings.currencyGems(), GameCanvas.halfWidth, 85, 2);
		if (paused) {
			String label = graphicsPanel ? Strings.graphicsLabel() : Strings.soundLabel();
			int value = graphicsPanel ? Resources.graphicsMode : soundSetting;
			FontRenderer.titleFont.drawString(g, "< " + label + ": " + value + " >", GameCanvas.halfWidth, GameCanvas.height / 2, 2);
		}
		super.paint(g);
	}

	/** Opens the sound or graphics panel; its OK (the left soft key for graphics, the centre for sound) saves the value. */
	private final class OpenPanel implements Command2 {

		private final boolean graphics;

		OpenPanel(boolean graphics) {
			this.graphics = graphics;
		}

		public final void run() {
			graphicsPanel = graphics;
			paused = true;
			running = false;
			// Without the menu key, the panel can be left only by its OK.
			rightButton = null;
			if (graphics) {
				leftButton = new MenuItem("OK", new ReturnToMainCommand(ServiceScreen.this));
			} else {
				centerButton = new MenuItem("OK", new ResumeGameCommand(ServiceScreen.this));
			}
		}
	}

	private final class OpenWheel implements Command2 {

		public final void run() {
			new WheelScreen().enter(ServiceScreen.this);
		}
	}
}
