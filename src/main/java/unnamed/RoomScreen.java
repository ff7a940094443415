/*
 * Runs the pre-match room screen. It holds a Vector of PlayerSlot entries handed in by
 * setRoomData, along with the host id, the local player's index and a pot. From these it sets the
 * soft keys in update, reads pointer and key input in handleInput, and draws the room in paint.
 * User choices go through MenuItem action objects, which call back into this class's protected
 * methods and package-static helpers, and those send requests through the NetworkClient singleton.
 * Static images are loaded once in the static initializer and in loadMapImages. Per-instance state
 * such as slotStates, selectedIndex and the dialog, menu and confirm flags is read every frame by
 * both handleInput and paint. setRoomData must run before update, paint or showMenu, because they
 * index players by myIndex and, outside game mode 7, by fixed slots 0 to 7.
 */
package unnamed;

import coreLG.TerrainMidlet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RoomScreen extends BaseScreen {

    public static final String[] characterNames = {
        "GUNNER", "MISS 6", "ELECTICIAN", "KING KONG",
        "ROCKETER", "GRANOS", "CHICKY", "TARZAN",
        "APACHE", "MAGENTA", "LASER GIRL", "COW GIRL"
    };
    /**
     * Sizes slotX and slotY, so the constructor lays out exactly eight screen positions; paint,
     * when gameMode is not 7, reads players 0 to 7 against these same positions.
     */
    private static byte slotCount = 8;
    public static byte stage;
    public static byte gameMode;
    public Vector players;
    public Vector spectators;
    public static Image[] mapImages;
    private static Image countdownIcons;
    private static Image iconSheet;
    public static Image floorImage;
    public static Image mapFrame;
    private static Image lineTile;
    public static Image chatIcon;
    public static byte[] roundData;
    /**
     * In gameMode 5, paint picks a sprite id from this array at index roundData.length minus
     * (StageData.mapCount minus stageIndex). For example, a length of 12, a mapCount of 10 and a
     * stageIndex of 4 give 12 - 6 = 6.
     */
    public static byte[] roundCodes;
    private int[] slotX;
    private int[] slotY;
    /**
     * Entry amount, checked against localPlayer.money in both startGame and attemptJoin and drawn
     * with the currency label whenever it is non-zero; setPot also clears every ready flag.
     */
    private int pot;
    /**
     * Compared with localPlayer.id to pick host-only menu entries and soft keys; setHost and
     * updateReadyFlags keep the slot with this id marked ready.
     */
    int hostId;
    /**
     * Index of the local player in players, -1 until setRoomData finds the player; swapPlayer
     * moves it along with the player. update, showMenu and attemptJoin call
     * players.elementAt(myIndex), so it must be valid before they run.
     */
    int myIndex;
    /**
     * Shared index into mapImages and StageData.mapNames; the header shows it one-based, so an
     * index of 0 is drawn as "1. <name>".
     */
    public static byte stageIndex = 0;
    /**
     * Set to 3 by the constructor and read only through getRoleCode.
     */
    private byte roleCode;
    /**
     * Length of slotStates. handleInput moves selectedIndex by maxSlots / 2, so with 8 slots the
     * grid is two rows of four.
     */
    public static byte maxSlots = 8;
    /**
     * One int per slot. It is sent with sendItems before a start or a ready, passed through
     * TextBank.normalizeItems in show, and drawn by HealthBar.draw in both slot views.
     */
    public int[] slotStates;
    public static Dialog dialog;
    /**
     * dialogOpen, menuOpen and selectedIndex are read and written by the action classes through
     * the package-static accessors at the bottom of this class.
     */
    private boolean dialogOpen;
    private boolean menuOpen;
    private int selectedIndex;
    /**
     * anchorX and anchorY place the compact slot row at the bottom right; panelX and panelY place
     * the larger slot panel that paint draws while confirmOpen is set.
     */
    private int anchorX;
    private int anchorY;
    private int panelY;
    private int panelX;
    public static ChatInput chatInput;
    private MenuItem chatButton;
    private MenuItem backButton;
    private MenuItem stageButton;
    private MenuItem inviteButton;
    private MenuItem menuButton;
    private MenuItem changeButton;
    private MenuItem voteButton;
    private MenuItem resetButton;
    private MenuItem cancelButton;
    private MenuItem unlockButton;
    private MenuItem leaveButton;
    private MenuItem helpButton;
    private MenuItem selectButton;
    private MenuItem startButton;
    public static Image[] portraits;

    static {
        // Nine entries are allocated but only indices 0 to 4 are filled from Resources, so indices
        // 5 to 8 stay null.
        portraits = new Image[9];
        portraits[0] = Resources.portraits[0];
        portraits[1] = Resources.portraits[1];
        portraits[2] = Resources.portraits[2];
        portraits[3] = Resources.portraits[3];
        portraits[4] = Resources.portraits[4];

        iconSheet = Resources.iconSheet;
        floorImage = Resources.floorImage;
        countdownIcons = Resources.countdownSheet;

        // The three images load in order inside one try; if one throws IOException, its stack
        // trace is printed and that image and any after it stay null.
        try {
            placeholderImage = Image.createImage("/randomMap.png");
            lineTile = Image.createImage("/map/line.png");
            chatIcon = Image.createImage("/iconChat.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    public static Image[] avatars;
    public static Image bannerImage;
    public static Image emptyImage;
    private static Image placeholderImage;
    private static MapLoader mapLoader;
    public static byte[] mapData;
    /**
     * Counted down once per update call. sendChat refuses to send while it is non-zero and sets it
     * back to 30 after each message.
     */
    private int chatCooldown;
    /**
     * Set to 30 by attemptJoin when the player readies up and counted down in update. While it is
     * non-zero, attemptJoin does nothing and the first soft-key block in update clears the center
     * key.
     */
    public int joinCooldown;
    /**
     * Set when the pointer is pressed near the compact slot row. While it is set, paint draws the
     * slot panel, taps inside that panel pick slots, and update shows the reset and unlock keys
     * with no left key.
     */
    boolean confirmOpen;

    /**
     * Builds a MapSelectScreen and a MapLoader over the static mapData. It then loads one image
     * per StageData.mapIds entry, named "<id>.png", plus the frame image. It must run before
     * openMapSelect, which uses the created screen, and before paint, which draws mapFrame.
     */
    public static void loadMapImages() {
        coreLG.GameCanvas.mapSelectScreen = new MapSelectScreen();
        mapImages = new Image[StageData.mapCount];
        mapLoader = new MapLoader(mapData);
        for (int i = 0; i < StageData.mapCount; i++) {
            mapImages[i] = mapLoader.loadImage(new StringBuffer(String.valueOf(StageData.mapIds[i])).append(".png").toString());
        }

        mapFrame = mapLoader.loadImage("khungmap.png");
        // The loader is used only during this method, so the reference is dropped once every image
        // is loaded.
        mapLoader = null;
    }

    /**
     * Matches on iconId, not on id, so every slot sharing that iconId gets the same image; an id
     * that matches no slot changes nothing.
     */
    public final void setPlayerIcon(short ownerId, Image icon) {
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot pi = (PlayerSlot) players.elementAt(i);
            if (pi.iconId == ownerId) {
                pi.icon = icon;
            }
        }
    }

    /**
     * Fills every slot with -2 and then sets the first four. With 8 slots the result is [0, 0, 1,
     * 1, -2, -2, -2, -2].
     */
    private void resetSlotStates() {
        for (int i = 0; i < slotStates.length; i++) {
            slotStates[i] = -2;
        }
        slotStates[0] = 0;
        slotStates[1] = 0;
        slotStates[2] = 1;
        slotStates[3] = 1;
    }

    /**
     * Returns a fresh array of maxSlots length. Java zero-fills new int arrays, so every entry,
     * not only the six set here, is 0.
     */
    public static int[] newSlotStates() {
        int[] arr = new int[maxSlots];
        arr[0] = 0;
        arr[1] = 0;
        arr[2] = 0;
        arr[3] = 0;
        arr[4] = 0;
        arr[5] = 0;
        return arr;
    }

    /**
     * Copies element by element, so the caller can change the returned array without touching this
     * screen's slotStates.
     */
    public final int[] copySlotStates() {
        int[] copy = new int[slotStates.length];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = slotStates[i];
        }
        return copy;
    }

    /**
     * Replaces the entry in place. slot must be below players.size(), or Vector throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void setPlayer(int slot, PlayerSlot data) {
        players.setElementAt(data, slot);
    }

    /**
     * Lists every occupied slot other than the local player's (an id that is neither -1 nor the
     * local id) in a popup, each bound to a MenuPlayerAction. When the player is alone the popup
     * is shown empty.
     */
    public final void refreshMenus() {
        Vector items = new Vector();
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id != TerrainMidlet.localPlayer.id && slot.id != -1) {
                items.addElement(new MenuItem(slot.name, new MenuPlayerAction(slot)));
            }
        }
        coreLG.GameCanvas.popupMenu.show(items, 0);
    }

    public RoomScreen() {
        players = new Vector();
        spectators = new Vector();
        roleCode = 3;
        // Sized from maxSlots at construction time, so a later change to maxSlots does not resize
        // an existing screen's array.
        slotStates = new int[maxSlots];
        dialogOpen = false;
        menuOpen = false;
        anchorX = 0;
        anchorY = 0;
        panelY = 0;
        panelX = 0;
        myIndex = -1;
        new ChatBubble();
        chatCooldown = 0;

        // Calculate position for 8 player slots
        slotX = new int[slotCount];
        slotY = new int[slotCount];
        // Even slots sit on the left (x 24 or 62) and odd slots mirror them from the right edge,
        // in two rows at height-128 and height-80. On a 240-wide screen, slot 1 is at x 216 and
        // slot 3 at x 178.
        slotX[0] = 24;
        slotY[0] = coreLG.GameCanvas.height - 128;
        slotX[1] = coreLG.GameCanvas.width - 24;
        slotY[1] = coreLG.GameCanvas.height - 128;
        slotX[2] = 62;
        slotY[2] = coreLG.GameCanvas.height - 80;
        slotX[3] = coreLG.GameCanvas.width - 62;
        slotY[3] = coreLG.GameCanvas.height - 80;
        slotX[4] = 62;
        slotY[4] = coreLG.GameCanvas.height - 128;
        slotX[5] = coreLG.GameCanvas.width - 62;
        slotY[5] = coreLG.GameCanvas.height - 128;
        slotX[6] = 24;
        slotY[6] = coreLG.GameCanvas.height - 80;
        slotX[7] = coreLG.GameCanvas.width - 24;
        slotY[7] = coreLG.GameCanvas.height - 80;

        // Define position of team panel
        
        resetSlotStates();
        // Puts the compact row flush with the right edge, using 18 pixels per column plus 5. For
        // example, 4 columns on a 240-wide screen give 240 - 77 = 163.
        anchorX = coreLG.GameCanvas.width - (HealthBar.columns * 18 + 5);
        anchorY = coreLG.GameCanvas.height - (BaseScreen.barHeight + 42) + 5;
        // Centers a panel about 160 wide, shifted 12 to the right. A 240-wide screen gives panelX
        // = 120 - 80 + 12 = 52.
        panelX = coreLG.GameCanvas.width / 2 - 80 + 12;
        panelY = coreLG.GameCanvas.height / 2 - 40;

        // Define position of chat input
        chatInput = new ChatInput();
        chatInput.inputMode = 2;

        // The chat line sits above the soft-key bar; touch screens lift it a further 20 pixels (45
        // instead of 25) to clear the touch controls.
        chatInput.y = coreLG.GameCanvas.height - BaseScreen.lineHeight - 25;
        if (coreLG.GameCanvas.isTouchScreen) {
            chatInput.y = coreLG.GameCanvas.height - BaseScreen.lineHeight - 22 - 23;
        }
        chatInput.width = coreLG.GameCanvas.width - 4;
        chatInput.height = BaseScreen.lineHeight + 2;
        chatInput.visible = true;

        // Define menu items in room screen
        menuButton = new MenuItem("Menu", new MenuAction(this));
        chatButton = new MenuItem("Chat", new ChatSendAction(this));
        changeButton = new MenuItem(Strings.changeLabel(), new ChangeAction(this));
        voteButton = new MenuItem(Strings.voteLabel(), new VoteAction(this));
        selectButton = new MenuItem(Strings.selectLabel(), new SelectAction(this));
        startButton = new MenuItem(Strings.startLabel(), new StartAction(this));
        inviteButton = new MenuItem(Strings.inviteLabel(), new InviteAction(this));
        stageButton = new MenuItem(Strings.stageLabel(), new StageAction(this));
        backButton = new MenuItem(Strings.backLabel(), new BackAction(this));
        unlockButton = new MenuItem(Strings.closeLabel(), new UnlockAction(this));
        leaveButton = new MenuItem(Strings.leaveLabel(), new LeaveAction(this));
        helpButton = new MenuItem(Strings.helpLabel(), new HelpAction(this));
        resetButton = new MenuItem(Strings.resetLabel(), new RoomResetAction(this));
        new MenuItem("Left", new LeftAction(this));
        cancelButton = new MenuItem(Strings.closeLabel(), new RoomCancelAction(this));

        // Default soft keys until the first update call reassigns them.
        super.leftButton = menuButton;
        super.rightButton = backButton;
    }

    protected static void refresh() {
        NetworkClient.getInstance().requestRefresh();
        coreLG.GameCanvas.showMessage(Strings.waitMessage());
    }

    /**
     * Finds the slot whose PlayerSlot.id equals fromSlot, moves that entry to toSlot and leaves a
     * new empty PlayerSlot behind. The id must be present, since an index of -1 makes elementAt
     * throw.
     */
    public final void swapPlayer(int fromSlot, byte toSlot) {
        int index = indexOfPlayer(fromSlot);
        players.setElementAt(players.elementAt(index), toSlot);
        players.setElementAt(new PlayerSlot(), index);

        // Keeps myIndex on the local player when it is the one being moved.
        if (fromSlot == TerrainMidlet.localPlayer.id) {
            myIndex = toSlot;
        }
    }

    protected final void showPlayerPicker() {
        Vector items = new Vector();
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id != TerrainMidlet.localPlayer.id && slot.id != -1) {
                items.addElement(new MenuItem(slot.name, new PickerPlayerAction(slot)));
            }
        }
        coreLG.GameCanvas.popupMenu.show(items, 0);
    }

    protected final void showTargetPicker() {
        Vector items = new Vector();
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id != TerrainMidlet.localPlayer.id && slot.id != -1) {
                items.addElement(new MenuItem(slot.name, new TargetPlayerAction(slot)));
            }
        }
        coreLG.GameCanvas.popupMenu.show(items, 0);
    }

    protected final void startGame() {
        // Lacking enough money to cover the pot raises an alert, and neither the item list nor the
        // start request is sent.
        if (pot > TerrainMidlet.localPlayer.money) {
            coreLG.GameCanvas.showAlert(Strings.cannotStartMessage());
            return;
        }
        // The slot states are sent before the start request, so they go out first on the same
        // client.
        coreLG.GameCanvas.showMessage(Strings.startingMessage());
        NetworkClient.getInstance().sendItems(slotStates);
        NetworkClient.getInstance().startGame();
    }

    /**
     * Does nothing during the cooldown or when the text is empty after trimming. Otherwise it
     * clears the input, sends the text, shows the player's own bubble and starts a 30-tick
     * cooldown.
     */
    protected final void sendChat() {
        if (chatCooldown != 0) {
            return;
        }

        String text = chatInput.getText();
        if (text.trim().equals("")) {
            return;
        }

        chatInput.setText("");
        NetworkClient.getInstance().sendChat(text);

        // The local bubble is drawn directly from the text just sent.
        showBubble(TerrainMidlet.localPlayer.id, text);
        chatCooldown = 30;
    }

    /**
     * specialMode is true only when gameMode is 5. mapSelectScreen comes from loadMapImages, which
     * must have run first.
     */
    protected static void openMapSelect() {
        if (gameMode == 5) {
            coreLG.GameCanvas.mapSelectScreen.specialMode = true;
        } else {
            coreLG.GameCanvas.mapSelectScreen.specialMode = false;
        }
        coreLG.GameCanvas.mapSelectScreen.show();
    }

    /**
     * Setting activeDialog matters: keyPressed stops passing keys to chatInput while a dialog is
     * active.
     */
    protected final void showConfirm() {
        coreLG.GameCanvas.confirmDialog.show(Strings.confirmMessage(), new ConfirmYesAction(this), new CancelAction(), 1);
        coreLG.GameCanvas.activeDialog = coreLG.GameCanvas.confirmDialog;
    }

    /**
     * After the leave request, control returns to the room list when RoomInfo.previousList is set,
     * and to the main screen when it is null.
     */
    protected static void leaveRoom() {
        NetworkClient.getInstance().leaveRoom();
        if (RoomInfo.previousList == null) {
            coreLG.GameCanvas.mainScreen.show();
        } else {
            coreLG.GameCanvas.roomListScreen.show();
        }
    }

    /**
     * Four fixed choices; unlike the other menu actions, these action objects get no reference to
     * this screen.
     */
    protected final void showTeamSizeMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem("4 vs 4", new FourVsFourAction()));
        items.addElement(new MenuItem("3 vs 3", new ThreeVsThreeAction()));
        items.addElement(new MenuItem("2 vs 2", new TwoVsTwoAction()));
        items.addElement(new MenuItem("1 vs 1", new OneVsOneAction()));
        coreLG.GameCanvas.popupMenu.show(items, 0);
    }

    /**
     * Builds the popup in a fixed order: options; select and start for the host; change when the
     * player is not ready or is host; ban for the host; vote, kick (host only) and info when
     * another player is present; then leave, help and back. A non-host who is ready and alone sees
     * options, leave, help and back.
     */
    public final void showMenu() {
        boolean hasEnemy = false;
        Vector items = new Vector();
        items.addElement(GlobalMenu.optionsItem);

        if (hostId == TerrainMidlet.localPlayer.id) {
            items.addElement(selectButton);
            items.addElement(startButton);
        }

        MenuItem banItem = new MenuItem(Strings.banLabel(), new BanAction(this));
        MenuItem kickItem = new MenuItem("Kick..", new KickAction(this));

        // Reads the local slot through myIndex, so setRoomData must have found the player first.
        if (!((PlayerSlot) players.elementAt(myIndex)).ready || hostId == TerrainMidlet.localPlayer.id) {
            items.addElement(changeButton);
        }

        if (hostId == TerrainMidlet.localPlayer.id) {
            items.addElement(banItem);
        }

        // Stops at the first other occupied slot; hasEnemy means only that someone else is in the
        // room.
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id != TerrainMidlet.localPlayer.id && slot.id != -1) {
                hasEnemy = true;
                break;
            }
        }

        if (hasEnemy) {
            items.addElement(voteButton);
        }

        if (hasEnemy && hostId == TerrainMidlet.localPlayer.id) {
            items.addElement(kickItem);
        }

        if (hasEnemy) {
            items.addElement(new MenuItem(Strings.infoLabel(), new InfoAction(this)));
        }

        items.addElement(leaveButton);
        items.addElement(helpButton);
        items.addElement(backButton);
        coreLG.GameCanvas.popupMenu.show(items, 0);
    }

    /**
     * Returns the first slot holding id, or -1 if there is none. Passing -1 finds the first empty
     * slot, because cleared slots carry id -1.
     */
    private int indexOfPlayer(int id) {
        for (int i = 0; i < players.size(); i++) {
            if (((PlayerSlot) players.elementAt(i)).id == id) {
                return i;
            }
        }
        return -1;
    }

    public final void handleInput() {
        if (coreLG.GameCanvas.isPointerPressed) {
            // A press anywhere in the 300x50 area around the compact row opens the slot panel.
            if (coreLG.GameCanvas.isPointerIn(anchorX - 10, anchorY - 10, 300, 50)) {
                confirmOpen = true;
            }
            if (confirmOpen) {
                if (!dialogOpen) {
                    if (coreLG.GameCanvas.isPointerIn(panelX - 30, panelY - 30, 180, 100)) {
                        // Cells are 40 pixels square, with four per row (hence << 2). With panelX
                        // 52 and panelY 80, a tap at (130, 120) gives (130-42)/40 = 2 plus
                        // ((120-70)/40) << 2 = 4, so index 6. The first tap selects a cell and a
                        // second tap on the same cell runs the center key's action.
                        int touchIndex = (coreLG.GameCanvas.pointerX - (panelX - 10)) / 40
                                + ((coreLG.GameCanvas.pointerY - (panelY - 10)) / 40 << 2);
                        if (selectedIndex != touchIndex) {
                            selectedIndex = touchIndex;
                        } else {
                            super.centerButton.action.run();
                        }
                    }
                }
            }
        }
        if (dialogOpen) {
            dialog.handleInput();
        }
        // Only one direction is applied per frame because of the else-if chain. Index 2 moves back
        // one row and index 8 forward one row, both clamped to 0..maxSlots-1. Index 4 steps back
        // and wraps 0 to the last slot. Index 6 steps forward and resets to 0 whenever the result
        // is a multiple of 4, so 3 goes to 0 and 7 goes to 0.
        if (coreLG.GameCanvas.keyStates[2]) {
            if (!dialogOpen) {
                selectedIndex -= maxSlots / 2;
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
            }
        } else if (coreLG.GameCanvas.keyStates[8]) {
            if (!dialogOpen) {
                selectedIndex += maxSlots / 2;
                if (selectedIndex > maxSlots - 1) {
                    selectedIndex = maxSlots - 1;
                }
            }
        } else if (coreLG.GameCanvas.keyStates[4]) {
            if (!dialogOpen) {
                selectedIndex--;
                if (selectedIndex < 0) {
                    selectedIndex = maxSlots - 1;
                }
            }
        } else if (coreLG.GameCanvas.keyStates[6] && !dialogOpen) {
            selectedIndex++;
            if (selectedIndex % 4 == 0) {
                selectedIndex = 0;
            }
        }

        // This hit area covers chatIcon, which paint draws at (30, 10) on touch screens.
        if (coreLG.GameCanvas.isPointerPressed && coreLG.GameCanvas.isPointerIn(30, 0, 50, 50)) {
            chatInput.open();
        }
        super.handleInput();
        // Keys are cleared after the base class has handled them, so each press is processed once.
        BaseScreen.clearKeys();
    }

    /**
     * Counts down both cooldowns and then picks the soft keys for this frame. Later assignments
     * override earlier ones: the host-or-ready block sets the center key, open menus or dialogs
     * replace the right key with cancel, and confirmOpen overrides everything else.
     */
    public final void update() {
        if (joinCooldown > 0) {
            joinCooldown--;
        }
        if (chatCooldown > 0) {
            chatCooldown--;
        }
        if (chatInput.getText().equals("")) {
            super.leftButton = menuButton;
            super.rightButton = backButton;

            // For a non-host, the right key is invite, or stage when gameMode is 7. The invite
            // label switches to the not-ready text once the local slot is ready.
            if (hostId != TerrainMidlet.localPlayer.id) {
                if (gameMode != 7) {
                    super.rightButton = inviteButton;
                } else {
                    super.rightButton = stageButton;
                }
                inviteButton.label = Strings.inviteLabel();

                for (int i = 0; i < players.size(); i++) {
                    PlayerSlot player = (PlayerSlot) players.elementAt(i);
                    if (player.id == TerrainMidlet.localPlayer.id && player.ready) {
                        inviteButton.label = Strings.notReadyLabel();
                        if (joinCooldown == 0) {
                            super.centerButton = inviteButton;
                        } else {
                            super.centerButton = null;
                        }
                    }
                }
            } else {
                super.rightButton = stageButton;
                stageButton.label = Strings.stageLabel();
            }

            // This block decides the center key last. A non-host who is ready gets none, a
            // non-host who is not ready gets reset, and the host always gets reset.
            if (hostId != TerrainMidlet.localPlayer.id) {
                if (((PlayerSlot) players.elementAt(myIndex)).ready) {
                    super.centerButton = null;
                } else {
                    super.centerButton = resetButton;
                }
            } else {
                super.centerButton = resetButton;
            }

            if (menuOpen || dialogOpen) {
                super.rightButton = null;
                super.leftButton = null;
            }

            if (dialogOpen || menuOpen) {
                super.rightButton = cancelButton;
            }

            if (confirmOpen) {
                super.centerButton = resetButton;
                super.rightButton = unlockButton;
                super.leftButton = null;
            }
        } else {
            super.centerButton = chatButton;
            super.rightButton = chatInput.clearButton;
        }
        chatInput.update();
        // dialog is static and is used here unconditionally, so it must be set before the first
        // update.
        dialog.update();
        EffectManager.update();
    }

    /**
     * Draws in layers: background, floor tiles, effects, then the stage panels, player sprites,
     * the header chosen by screen size, player stats, the compact slots, any open panel, the menu
     * timer, chat, and finally the base soft keys. Vertical translation is cancelled between
     * layers.
     */
    public final void paint(Graphics graphics) {
        BaseScreen.drawBackground(graphics);
        // Floor tiles are laid every 32 pixels across the width, 111 pixels above the bottom edge.
        for (int i = 0; i < coreLG.GameCanvas.width; i += 32) {
            graphics.drawImage(floorImage, i, coreLG.GameCanvas.height - 96 - 15, 0);
        }
        EffectManager.paint(graphics);
        if (coreLG.GameCanvas.isTouchScreen) {
            // Touch screens shift the stage panels 20 pixels up in total.
            graphics.translate(0, -15);
            graphics.translate(0, -5);
        }
        graphics.setColor(0xC5D6EE);
        graphics.fillRect(0, coreLG.GameCanvas.height - 96, coreLG.GameCanvas.width, 45);
        // The tile count comes from width divided by the tile width, and each tile is placed one
        // 33-pixel step to the right of its index.
        for (int i = 0; i < coreLG.GameCanvas.width / lineTile.getWidth(); i++) {
            graphics.drawRegion(lineTile, 0, 16, 33, 8, 0, (i + 1) * 33, coreLG.GameCanvas.height - 96, 0);
        }
        graphics.fillRect(0, coreLG.GameCanvas.height - 68, coreLG.GameCanvas.width, 68);
        graphics.fillRect(0, coreLG.GameCanvas.height - 96 - 12, 75, 45);
        graphics.fillRect(coreLG.GameCanvas.width - 75, coreLG.GameCanvas.height - 96 - 12, 75, 45);
        graphics.setColor(0x6A95BD);
        graphics.drawRect(-1, coreLG.GameCanvas.height - 96 - 12, 76, 45);
        graphics.drawRect(coreLG.GameCanvas.width - 76, coreLG.GameCanvas.height - 96 - 12, 76, 45);
        graphics.setColor(0x2449);
        graphics.drawLine(76, coreLG.GameCanvas.height - 96 - 12, 76, coreLG.GameCanvas.height - 96 + 33);
        graphics.drawLine(coreLG.GameCanvas.width - 77, coreLG.GameCanvas.height - 96 - 12, coreLG.GameCanvas.width - 77, coreLG.GameCanvas.height - 96 + 33);
        for (int i = 0; i < coreLG.GameCanvas.width; i++) {
            graphics.drawRegion(lineTile, 0, 16, 33, 8, 0, i * 33, coreLG.GameCanvas.height - 68, 0);
        }
        graphics.setColor(0x6A95BD);
        graphics.drawLine(0, coreLG.GameCanvas.height - 60, coreLG.GameCanvas.width, coreLG.GameCanvas.height - 60);
        for (int i = 0; i < 2; i++) {
            graphics.drawRegion(lineTile, 0, 16, 33, 8, 0, i * 33, coreLG.GameCanvas.height - 96 - 20, 0);
            graphics.drawRegion(lineTile, 0, 16, 33, 8, 0, coreLG.GameCanvas.width - i * 33, coreLG.GameCanvas.height - 96 - 20, 24);
        }
        graphics.drawRegion(lineTile, 0, 0, 33, 8, 0, 66, coreLG.GameCanvas.height - 96 - 20, 0);
        graphics.drawRegion(lineTile, 0, 8, 33, 8, 0, coreLG.GameCanvas.width - 66, coreLG.GameCanvas.height - 96 - 20, 24);
        // Translating by minus the current y offset brings the vertical origin back to 0 before
        // the player layer applies its own shift.
        graphics.translate(0, -graphics.getTranslateY());

        PlayerSlot pi;
        if (coreLG.GameCanvas.isTouchScreen) {
            graphics.translate(0, -15);
        }

        // Outside gameMode 7, each of slots 0 to 7 is drawn at its own position, so players must
        // hold at least eight entries. In gameMode 7, every entry is drawn at slot 0's position.
        if (gameMode != 7) {
            for (int i2 = 0; i2 < 8; i2++) {
                pi = (PlayerSlot) players.elementAt(i2);

                if (pi.id != -1) {

                    // Even slots use one facing with a +2 x offset and the team A font; odd slots
                    // use the other facing with -2 and the team B font. "ok" marks ready non-hosts
                    // and the host label marks the host, both 32 pixels above the slot.
                    int path = i2 % 2 == 0 ? 0 : 1;
                    SpriteDrawer.draw(pi.character, 5, slotX[i2] + (path == 0 ? 2 : -2),
                            slotY[i2] + (coreLG.GameCanvas.isTouchScreen ? 8 : 13), path == 0 ? 2 : 0, pi.equips, graphics);
                    if (pi.icon != null) {
                        graphics.drawImage(pi.icon, slotX[i2] - 18, slotY[i2] - BaseScreen.barHeight + 4, 0);
                    }

                    drawIcon(pi.rank, slotX[i2], slotY[i2] - 15, 3, graphics);
                    (i2 % 2 == 0 ? FontRenderer.teamAFont : FontRenderer.teamBFont).drawString(graphics, pi.name,
                            slotX[i2], slotY[i2] + 15, 2);
                    if (pi.ready && pi.id != hostId) {
                        FontRenderer.normalFont.drawString(graphics, "ok",
                                slotX[i2], slotY[i2] - 32, 2);
                    }
                    if (pi.id == hostId) {
                        FontRenderer.normalFont.drawString(graphics, Strings.hostLabel(),
                                slotX[i2], slotY[i2] - 32, 2);
                    }
                }
            }
        } else {
            for (int i2 = 0; i2 < players.size(); i2++) {
                pi = (PlayerSlot) players.elementAt(i2);
                if (pi.id != -1) {
                    int path = i2 % 2 == 0 ? 0 : 1;
                    SpriteDrawer.draw(pi.character, 5, slotX[0] + (path == 0 ? 2 : -2),
                            slotY[0] + (coreLG.GameCanvas.isTouchScreen ? 8 : 13), path == 0 ? 2 : 0, pi.equips, graphics);
                    if (pi.icon != null) {
                        graphics.drawImage(pi.icon, slotX[0] - 18, slotY[0] - BaseScreen.barHeight + 4, 0);
                    }
                    drawIcon(pi.rank, slotX[0], slotY[0] - 15, 3, graphics);
                    (i2 % 2 == 0 ? FontRenderer.teamAFont : FontRenderer.teamBFont).drawString(graphics, pi.name,
                            slotX[0], slotY[0] + 15, 2);
                    if (pi.ready && pi.id != hostId) {
                        FontRenderer.normalFont.drawString(graphics, "ok",
                                slotX[0], slotY[0] - 32, 2);
                    }
                    if (pi.id == hostId) {
                        FontRenderer.normalFont.drawString(graphics, Strings.hostLabel(),
                                slotX[0], slotY[0] - 32, 2);
                    }
                }
            }
        }

        // The round sprite is drawn only on screens taller than 220 and in gameMode 5. It
        // alternates frames by tick % 10, and any exception, such as missing round data, skips the
        // sprite silently.
        if (coreLG.GameCanvas.height > 220) {

            try {
                if (gameMode == 5) {
                    int index = roundData.length - (StageData.mapCount - stageIndex);
                    SpriteDrawer.draw(roundCodes[index], coreLG.GameCanvas.tick % 10 > 5 ? 0 : 1, coreLG.GameCanvas.width / 2,
                            coreLG.GameCanvas.height - 95 - (coreLG.GameCanvas.isTouchScreen ? 4 : 0), 2, null, graphics);
                }
            } catch (Exception e) {
            }
        }

        graphics.translate(0, -graphics.getTranslateY());

        try {

            // There are three header layouts. Under 300 high and over 300 wide, a white box shows
            // the map left of center. Under 300 high and narrower, only text is shown. At 300 high
            // or more, the text sits lower and the map is drawn later by the block after
            // drawCompactSlots.
            if (coreLG.GameCanvas.height < 300) {
                if (coreLG.GameCanvas.width > 300) {
                    graphics.setColor(0xffffff);
                    graphics.fillRect(coreLG.GameCanvas.halfWidth - 88, 13, 76, 46);
                    try {
                        FontRenderer.normalFont.drawString(graphics, new StringBuffer(String.valueOf(Strings.roundLabel())).append(": ").append(stage).toString(),
                                coreLG.GameCanvas.halfWidth, 12, 0);
                        FontRenderer.normalFont.drawString(graphics, RoomInfo.roomName, coreLG.GameCanvas.halfWidth, 27, 0);
                        FontRenderer.normalFont.drawString(graphics, new StringBuffer(String.valueOf(stageIndex + 1)).append(". ").append(StageData.mapNames[stageIndex]).toString(),
                                coreLG.GameCanvas.halfWidth, 42, 0);
                        if (mapImages[stageIndex] != null) {
                            graphics.drawImage(mapImages[stageIndex], coreLG.GameCanvas.halfWidth - 50, 36, 3);
                        }
                    } catch (Exception e) {
                        // Any exception while drawing the map, such as null mapImages or an index
                        // past its end, draws the placeholder image instead.
                        graphics.drawImage(placeholderImage, coreLG.GameCanvas.halfWidth - 50, 36, 3);
                    }
                    graphics.drawImage(mapFrame, coreLG.GameCanvas.halfWidth - 50, 36, 3);
                    if (pot != 0) {
                        FontRenderer.normalFont.drawString(graphics, new StringBuffer(String.valueOf(pot)).append(Strings.currencyLabel()).toString(),
                                coreLG.GameCanvas.width / 2, 65, 3);
                    }
                } else {
                    FontRenderer.normalFont.drawString(graphics, new StringBuffer(String.valueOf(Strings.roundLabel())).append(": ").append(stage).toString(),
                            coreLG.GameCanvas.halfWidth, 10, 2);
                    FontRenderer.normalFont.drawString(graphics, RoomInfo.roomName, coreLG.GameCanvas.halfWidth, 25, 2);
                    FontRenderer.normalFont.drawString(graphics, new StringBuffer(String.valueOf(stageIndex + 1)).append(". ").append(StageData.mapNames[stageIndex]).toString(),
                            coreLG.GameCanvas.halfWidth, 40, 2);
                }
                if (coreLG.GameCanvas.width < 200 && pot != 0) {
                    FontRenderer.normalFont.drawString(graphics, new StringBuffer(String.valueOf(pot)).append(Strings.currencyLabel()).toString(),
                            coreLG.GameCanvas.width / 2, 60, 3);

                }

            } else {
                FontRenderer.normalFont.drawString(graphics, new StringBuffer(String.valueOf(Strings.roundLabel())).append(": ").append(stage).toString(),
                        coreLG.GameCanvas.halfWidth, 85, 2);
                FontRenderer.normalFont.drawString(graphics, RoomInfo.roomName, coreLG.GameCanvas.halfWidth, 100, 2);
                if (pot != 0) {
                    FontRenderer.normalFont.drawString(graphics, new StringBuffer(String.valueOf(pot)).append(Strings.currencyLabel()).toString(),
                            coreLG.GameCanvas.width / 2, 120, 3);
                }
            }
            PlayerSlot player = TerrainMidlet.localPlayer;

            String moneyText = new StringBuffer(String.valueOf(player.money)).append(Strings.currencyLabel()).toString();

            // Shows "Lvl <level>  <money><currency>" at the left, just above the experience bar.
            FontRenderer.smallFont.drawString(graphics, new StringBuffer("Lvl ").append(player.level).append("  ").append(moneyText).toString(), 6,
                    coreLG.GameCanvas.height - BaseScreen.barHeight - 35, 0);

            ExpBar.paint(graphics, 5, coreLG.GameCanvas.height - BaseScreen.barHeight - 20);

            if (coreLG.GameCanvas.width > 200) {
                // Places the score icon midway between x 105 and the compact row. With anchorX at
                // 163, that is 105 + 29 = 134.
                int xPos = 105 + (anchorX - 105) / 2;
                graphics.drawImage(BaseScreen.scoreIcon, xPos, coreLG.GameCanvas.height - BaseScreen.barHeight - 26, 3);
                FontRenderer.normalFont.drawString(graphics, String.valueOf(player.score),
                        xPos, coreLG.GameCanvas.height - BaseScreen.barHeight - 17, 3);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        drawCompactSlots(graphics, anchorX, anchorY);
        if (coreLG.GameCanvas.height > 300) {
            graphics.setColor(0xffffff);
            graphics.fillRect(coreLG.GameCanvas.halfWidth - 38, 13, 76, 46);
            try {
                if (mapImages[stageIndex] != null) {
                    graphics.drawImage(mapImages[stageIndex], coreLG.GameCanvas.halfWidth, 36, 3);
                    FontRenderer.normalFont.drawString(graphics, new StringBuffer(String.valueOf(stageIndex + 1)).append(". ").append(StageData.mapNames[stageIndex]).toString(),
                            coreLG.GameCanvas.halfWidth, 70, 2);
                }

            } catch (Exception e) {
                graphics.drawImage(placeholderImage, coreLG.GameCanvas.halfWidth, 36, 3);
                FontRenderer.normalFont.drawString(graphics, "Unknow", coreLG.GameCanvas.halfWidth, 70, 2);
            }
            graphics.drawImage(mapFrame, coreLG.GameCanvas.halfWidth, 36, 3);
        }

        if (confirmOpen) {
            drawSlotPanel(graphics, panelX, panelY);
        }

        if (dialogOpen) {
            // Shift binds more loosely than minus, so this is (screenWidth - dialog.width) / 2.
            // For example, 240 minus 200 gives 20.
            int dialogX = BaseScreen.screenWidth - dialog.width >> 1;
            int dialogY = (coreLG.GameCanvas.height - BaseScreen.barHeight) / 2 - 80;
            BaseScreen.drawFrame(graphics, dialogY, coreLG.GameCanvas.isTouchScreen ? 4 : 3, coreLG.GameCanvas.isTouchScreen ? 138 : 118, Strings.itemsTitle());
            dialog.paint(dialogX, dialogY + 25, graphics, TextBank.itemImages());
            // The name of the selected item is drawn under the grid, 20 pixels lower on touch
            // screens.
            FontRenderer.smallFont.drawString(graphics, TextBank.getItem(dialog.selectedIndex).name, coreLG.GameCanvas.width / 2, dialogY + (coreLG.GameCanvas.isTouchScreen ? 115 : 95), 3);
        }

        if (menuOpen) {
            // While menuOpen is set, the countdown strip and an animated sprite that alternates
            // frames by tick % 5 are drawn beside the compact row.
            drawTimerBar(anchorX - 72, anchorY - 20, graphics);
            SpriteDrawer.draw(0, coreLG.GameCanvas.tick % 5 > 2 ? 5 : 4, anchorX + HealthBar.columns * 18 + 12, anchorY + 30, 2, null, graphics);
        }

        // Both translations are cleared and the clip is reset to the full screen, so chat and the
        // base soft keys draw in screen coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());

        graphics.setClip(0, 0, coreLG.GameCanvas.width, coreLG.GameCanvas.height);
        if (!chatInput.getText().equals("")) {
            chatInput.paint(graphics);
        }
        if (coreLG.GameCanvas.isTouchScreen) {
            graphics.drawImage(chatIcon, 30, 10, 0);
        }

        super.paint(graphics);
    }

    /**
     * iconSheet is a vertical strip of 12x12 frames, and index selects the frame at y = index *
     * 12. drawRegion throws when the region falls outside the image, and that exception is
     * swallowed, so an out-of-range index draws nothing.
     */
    public static void drawIcon(int index, int x, int y, int anchor, Graphics graphics) {
        try {
            graphics.drawRegion(iconSheet, 0, index * 12, 12, 12, 0, x, y, anchor);
        } catch (Exception ex) {
        }
    }

    /**
     * Draws ten 24x16 frames from countdownIcons, stepped 26 pixels apart, with each frame's
     * source row at i << 4 (i * 16). Only the first frame gets a backing that blinks between
     * yellow and red on tick % 10.
     */
    private void drawTimerBar(int x, int y, Graphics graphics) {
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                graphics.setColor(coreLG.GameCanvas.tick % 10 > 5 ? 16776960 : 16711680);
                graphics.fillRect(x + i * 26 - 1, y - 1, 26, 18);
            }
            graphics.drawRegion(countdownIcons, 0, i << 4, 24, 16, 0, x + i * 26, y, 0);
        }
    }

    /**
     * Sends one icon request per slot, using its iconId, empty slots included.
     */
    public final void requestPlayerIcons() {
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            NetworkClient.getInstance().requestIcon(slot.iconId);
        }
    }

    /**
     * After the base show, slotStates is replaced by TextBank's normalized array, sprite animation
     * is unpaused, and resources are reloaded only when an image loader exists.
     */
    public final void show() {
        super.show();
        slotStates = TextBank.normalizeItems(slotStates);
        SpriteDrawer.paused = false;
        if (coreLG.GameCanvas.imageLoader != null) {
            Resources.reloadImages();
        }
    }

    /**
     * Draws the framed panel grid with the current selection, or with none (-1) while the item
     * dialog is open. It then prints the counts of items 12 to 15 under the last four cells, 40
     * pixels apart. With 8 slots, i = 4 prints item 12 at x + 9 and i = 7 prints item 15 at x +
     * 129.
     */
    private void drawSlotPanel(Graphics graphics, int x, int y) {
        BaseScreen.drawFrame(graphics, panelY - 40, 4, 120, Strings.itemsTitle());
        int selectedIndex = !dialogOpen ? this.selectedIndex : -1;
        HealthBar.draw(graphics, slotStates, selectedIndex, x, y, true, null);
        for (int i = 0; i < slotStates.length; i++) {
            if (i == slotStates.length - 1) {
                drawLevelText(TextBank.getItem(15).count, x + 120 + 9, y + 52, graphics);
            }
            if (i == slotStates.length - 2) {
                drawLevelText(TextBank.getItem(14).count, x + 80 + 9, y + 52, graphics);
            }
            if (i == slotStates.length - 3) {
                drawLevelText(TextBank.getItem(13).count, x + 40 + 9, y + 52, graphics);
            }
            if (i == slotStates.length - 4) {
                drawLevelText(TextBank.getItem(12).count, x + 9, y + 52, graphics);
            }
        }
    }

    /**
     * Same as drawSlotPanel but smaller and without a frame: counts are spaced 18 pixels apart and
     * sit 28 pixels below the row.
     */
    private void drawCompactSlots(Graphics graphics, int x, int y) {
        int selectedIndex = !dialogOpen ? this.selectedIndex : -1;
        HealthBar.draw(graphics, slotStates, selectedIndex, x, y, false, null);
        for (int i = 0; i < slotStates.length; i++) {
            if (i == slotStates.length - 1) {
                drawLevelText(TextBank.getItem(15).count, x + 54 + 9, y + 28, graphics);
            }
            if (i == slotStates.length - 2) {
                drawLevelText(TextBank.getItem(14).count, x + 36 + 9, y + 28, graphics);
            }
            if (i == slotStates.length - 3) {
                drawLevelText(TextBank.getItem(13).count, x + 18 + 9, y + 28, graphics);
            }
            if (i == slotStates.length - 4) {
                drawLevelText(TextBank.getItem(12).count, x + 9, y + 28, graphics);
            }
        }
    }

    private static void drawLevelText(int level, int x, int y, Graphics graphics) {
        FontRenderer.teamBFont.drawString(graphics, String.valueOf(level), x, y, 0);
    }

    /**
     * Returns the name in the first slot with this id, or "" when none matches.
     */
    public final String getPlayerName(int id) {
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id == id) {
                return slot.name;
            }
        }
        return "";
    }

    /**
     * Keeps the caller's Vector itself as players, not a copy. setHost runs before the index
     * search, so the host's slot is already marked ready. If the local player is absent, myIndex
     * keeps its previous value.
     */
    public final void setRoomData(int host, int pot, Vector players) {
        this.pot = pot;
        this.players = players;
        setHost(host);
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id == TerrainMidlet.localPlayer.id) {
                myIndex = i;
                return;
            }
        }
    }

    /**
     * Marks every slot with the new host id as ready; ready flags on other slots, including a
     * former host's, are left unchanged.
     */
    public final void setHost(int id) {
        hostId = id;
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id == hostId) {
                slot.ready = true;
            }
        }
    }

    /**
     * The player must be in a slot below eight, because the index from indexOfPlayer goes straight
     * into slotX and slotY; the bubble is placed 10 pixels above that slot.
     */
    public final void showBubble(int playerId, String message) {
        int index = indexOfPlayer(playerId);
        new ChatBubble().show(90, slotX[index], slotY[index] - 10, message);
    }

    /**
     * Blanks each matching slot in place (id -1, empty name, not ready) instead of removing it, so
     * the other players keep their slot positions.
     */
    public final void clearPlayer(int id) {
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id == id) {
                slot.id = -1;
                slot.name = "";
                slot.ready = false;
            }
        }
    }

    /**
     * Clears every ready flag except the host's, which is set.
     */
    public final void updateReadyFlags() {
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id == hostId) {
                slot.ready = true;
            } else {
                slot.ready = false;
            }
        }
    }

    public final void setPlayerReady(int id, boolean ready) {
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            if (slot.id == id) {
                slot.ready = ready;
            }
        }
    }

    /**
     * Changing the pot clears every ready flag, the host's included, so everyone has to confirm
     * again against the new amount.
     */
    public final void setPot(int pot) {
        this.pot = pot;
        for (int i = 0; i < players.size(); i++) {
            PlayerSlot slot = (PlayerSlot) players.elementAt(i);
            slot.ready = false;
        }
    }

    /**
     * Keys reach the chat input only while no dialog is active; the base class gets every key.
     */
    public final void keyPressed(int keyCode) {
        if (coreLG.GameCanvas.activeDialog == null) {
            chatInput.keyPressed(keyCode);
        }
        super.keyPressed(keyCode);
    }

    static void sendDefaultChoice() {
        NetworkClient.getInstance().sendChoice(true, -1);
        coreLG.GameCanvas.showAlert(Strings.waitMessage());
    }

    /**
     * Toggles ready. isReady is the new state, true when the slot is not yet ready. Readying up
     * needs money of at least the pot, starts the 30-tick cooldown and sends the slot states
     * first. Unreadying only sends setReady(false). For example, a pot of 500 with 300 money shows
     * an alert and sends nothing. The whole call is ignored while the cooldown runs.
     */
    static void attemptJoin(RoomScreen screen) {
        if (screen.joinCooldown == 0) {

            boolean isReady = !((PlayerSlot) screen.players.elementAt(screen.myIndex)).ready;
            if (isReady) {
                if (TerrainMidlet.localPlayer.money < screen.pot) {
                    coreLG.GameCanvas.showAlert(Strings.notEnoughMoneyMessage());
                    return;
                }
                screen.joinCooldown = 30;
            }
            coreLG.GameCanvas.showMessage(Strings.readyMessage());

            if (isReady) {
                NetworkClient.getInstance().sendItems(screen.slotStates);
            }

            NetworkClient.getInstance().setReady(isReady);
        }
    }

    static void requestUpdate() {
        NetworkClient.getInstance().requestUpdate();
        coreLG.GameCanvas.showMessage(Strings.waitMessage());
    }

    /**
     * Opens the equip screen with this room screen passed in.
     */
    static void refreshRoom(RoomScreen screen) {
        coreLG.GameCanvas.equipScreen.open(screen);
    }

    /**
     * These static accessors give the action classes in this package access to the private
     * selection, dialog, menu and role fields.
     */
    static int getSelectedIndex(RoomScreen screen) {
        return screen.selectedIndex;
    }

    static boolean isDialogOpen(RoomScreen screen) {
        return screen.dialogOpen;
    }

    static void setDialogOpen(RoomScreen screen, boolean value) {
        screen.dialogOpen = value;
    }

    static boolean isMenuOpen(RoomScreen screen) {
        return screen.menuOpen;
    }

    static void setMenuOpen(RoomScreen screen, boolean value) {
        screen.menuOpen = value;
    }

    static byte getRoleCode(RoomScreen screen) {
        return screen.roleCode;
    }

    static void openStageSelect(RoomScreen screen) {
        // The final argument to confirmDialog.show differs between dialogs (1 in showConfirm, 3
        // here, 0 in openTeamSelect); setting activeDialog again keeps chat input from taking keys
        // while the dialog is up.
        coreLG.GameCanvas.confirmDialog.show(Strings.stageSelectMessage(), new StageSelectYesAction(), new StageSelectNoAction(), 3);
        coreLG.GameCanvas.activeDialog = coreLG.GameCanvas.confirmDialog;
    }

    static void openTeamSelect(RoomScreen screen) {
        coreLG.GameCanvas.confirmDialog.show(Strings.teamSelectMessage(), new TeamSelectYesAction(), new CancelAction(), 0);
        coreLG.GameCanvas.activeDialog = coreLG.GameCanvas.confirmDialog;
    }
}
