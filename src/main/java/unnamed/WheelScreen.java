/*
 * Runs a prize wheel. Holding key 5, or pressing above the bottom bar on touch screens, charges
 * power, and releasing with enough power sends one bet over the network client. After setResults
 * supplies the prizes and the winning index, update steps through three phases in order:
 * preparing, spinning and settling. It ends by showing the prize's request message and notifying
 * SyncLock.lock. paint draws ten 36-degree sectors at wheelAngle with their labels, a hub,
 * balances and a power bar, and it flags sector edges passing the pointer for update to turn into
 * glow bumps.
 */
package unnamed;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class WheelScreen extends BaseScreen {

    private MenuItem spinButton;
    private MenuItem settingsButton;
    private MenuItem backButton;

    private int wheelX;
    private int wheelY;
    private int wheelWidth;
    private int wheelHeight;

    /**
     * Rotation in degrees. update only adds to it; paint takes off 360 once it passes 360, which
     * keeps the stop test within one turn.
     */
    private int wheelAngle;
    private int wheelRadius;
    /**
     * Counts the 20-tick preparing pause and later the 30 one-degree creep steps that end
     * settling; each use resets it to 0.
     */
    private int animTicks;
    /**
     * Frames since the last speed drop while settling; the speed falls by 1 every 15.
     */
    private int decelTicks;
    /**
     * Degrees added per tick: it ramps from 0 to 19 while spinning and falls back to 0 while
     * settling.
     */
    private int spinSpeed;
    private int distanceMoved;
    /**
     * Winning index into results and segmentStarts, set by setResults.
     */
    private int selectedIndex;

    /**
     * Chosen stake; payOut compares it with bigBet and smallBet to pick bet 0 or 1.
     */
    public int money;

    private Vector results;

    /**
     * Angle where each index's stop window opens. Windows are 26 degrees wide, except index 7,
     * whose 0 to 13 window is joined by 347 to 360. For index 2 the wheel must stop between 167
     * and 193.
     */
    private int[] segmentStarts;
    private int[] segmentColors;

    private boolean preparing;
    private boolean spinning;
    private boolean settling;
    /**
     * Set by paint when a sector edge passes the pointer during a spin, and cleared by update.
     */
    private boolean pointerCrossed;

    private static Image wheelFrame;
    private static Image pointerImage;

    /**
     * Set to 1000 from the bet table in the constructor; smallBet is 1.
     */
    int bigBet;
    int smallBet;
    /**
     * Glow levels that rest at 250, 290 and 270. update raises them on pointer crossings and lets
     * them fall back by 2 per tick.
     */
    private int glowA;
    private int glowB;
    private int glowC;

    /**
     * Charge from 0 to 200: input adds 5 per tick, and spinning at full speed drains 2 per tick.
     */
    private int power;

    private WheelDisplay hud;

    private int segmentStart;
    private int segmentEnd;

    /**
     * True while input is held and charging; payOut clears it on release.
     */
    private boolean charging;
    /**
     * Set once a bet is sent; while it is true, input no longer charges power.
     */
    boolean resultSent;

    private int randomOffset;

    static {
        // Loads the images once per class. If loading fails, the trace is printed and any image
        // not yet loaded stays null.
        try {
            wheelFrame = Image.createImage("/vong.png");
            pointerImage = Image.createImage("/kim.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out a 170-pixel wheel centred on the canvas, sets the stake to bigBet and builds the
     * spin, back and settings buttons.
     */
    public WheelScreen() {
        wheelX = 0;
        wheelY = 0;
        wheelWidth = 0;
        wheelHeight = 0;
        wheelAngle = 0;
        wheelRadius = 0;
        animTicks = 0;
        decelTicks = 0;
        spinSpeed = 0;
        distanceMoved = 0;
        selectedIndex = 0;
        results = new Vector();
        segmentStarts = new int[]{239, 203, 167, 131, 95, 59, 23, 0, 311, 275};
        segmentColors = new int[]{0xf8f489, 0x92cf46, 0x07b343, 0x0ab5ed, 0x006bb3,
                0xf8f489, 0x92cf46, 0x07b343, 0x0ab5ed, 0x006bb3};
        preparing = false;
        spinning = false;
        settling = false;
        pointerCrossed = false;
        // Only bets[2] is read, so bigBet is 1000.
        int[] bets = {200, 500, 1000, 1500, 2000};
        bigBet = bets[2];
        smallBet = 1;
        glowA = 250;
        glowB = 290;
        glowC = 270;
        power = 0;
        charging = false;
        resultSent = false;
        // Example: a 240-pixel-wide canvas gives wheelX = 120 - 85 = 35.
        wheelX = GameCanvas.width / 2 - 170 / 2;
        wheelY = GameCanvas.height / 2 - 170 / 2;
        wheelWidth = 170;
        wheelHeight = 170;
        wheelRadius = wheelWidth / 2;
        spinSpeed = 0;
        distanceMoved = 0;
        hud = Resources.wheelDisplay;
        money = bigBet;
        spinButton = new MenuItem(Strings.spin(), new SpinAction());
        backButton = new MenuItem(Strings.backLabel(), new WheelBackAction(this));
        settingsButton = new MenuItem(Strings.settings(),
                new SettingsAction());

        // Spin goes on the left button only without a touch screen; touch devices charge by
        // pressing the screen.
        if (!GameCanvas.isTouchScreen) {
            leftButton = spinButton;
        }
        rightButton = settingsButton;
        centerButton = backButton;

        // If the wheel's bottom would run under the bottom bar, the wheel moves up to y 5. Width
        // stands in for height because the wheel is square.
        if (wheelY + wheelWidth > GameCanvas.height - barHeight) {
            wheelY = 5;
        }
    }

    /**
     * Stores the previous screen in currentScreen, which update keeps ticking, and resets the
     * stake before showing.
     */
    public final void enter(BaseScreen from) {
        currentScreen = from;
        money = bigBet;
        super.show();
    }

    /**
     * Starts a spin. It clears all three buttons so none can be used mid-spin, enters the 20-tick
     * preparing phase and zeroes the angle. Once the vector is non-empty, paint reads entries 0 to
     * 9, so it must hold at least ten WheelEntry items.
     */
    public final void setResults(Vector results, int index) {
        this.results = results;
        selectedIndex = index;
        leftButton = null;
        rightButton = null;
        centerButton = null;
        preparing = true;
        wheelAngle = 0;
    }

    public final void paint(Graphics g) {
        drawBackground(g);
        g.setColor(0x545454);
        // Dark rim 4 pixels wider than the wheel on each side, drawn before the sectors.
        g.fillArc(wheelX - 4, wheelY - 4, wheelWidth + 8, wheelHeight + 8, 0, 360);
        int centerX = wheelX + wheelWidth / 2;
        int centerY = wheelY + wheelWidth / 2;

        for (int i = 0; i < 10; ++i) {
            if (wheelAngle > 360) {
                wheelAngle -= 360;
            }

            int angle = wheelAngle + i * 36;
            // The sine is multiplied by 4/5 of the radius, then shifted right by 10; with radius
            // 85 the factor is 68.
            int sinVal = 4 * wheelRadius / 5
                    * MathUtil.sin(MathUtil.toIndex(angle))
                    >> 10;

            g.setColor(segmentColors[i]);
            g.fillArc(wheelX, wheelY, wheelWidth, wheelHeight, wheelAngle + i
                    * 36, 36);
            // One 90-pixel corner image, mirrored and rotated, frames each quarter of the wheel 5
            // pixels outside its edge.
            g.drawRegion(wheelFrame, 0, 0, 90, 90, Sprite.TRANS_NONE, wheelX - 5,
                    wheelY - 5, 0);
            g.drawRegion(wheelFrame, 0, 0, 90, 90, Sprite.TRANS_MIRROR, wheelX + 90
                    - 5, wheelY - 5, 0);
            g.drawRegion(wheelFrame, 0, 0, 90, 90, Sprite.TRANS_MIRROR_ROT180, wheelX - 5,
                    wheelY + 90 - 5, 0);
            g.drawRegion(wheelFrame, 0, 0, 90, 90, Sprite.TRANS_MIRROR_ROT90, wheelX + 90
                    - 5, wheelY + 90 - 5, 0);

            // An edge counts as crossing when its sine term lies between minus a limit and 0. The
            // limit is speed+1, capped at 15 from speed 10, so at speed 5 the band is -6 to 0.
            if (spinning || settling) {
                int spinLimit = spinSpeed >= 10 ? 15 : spinSpeed + 1;

                if (sinVal <= 0 && sinVal + spinLimit >= 0) {
                    pointerCrossed = true;
                }
            }
        }

        for (int i = 0; i < 10; ++i) {
            if (wheelAngle > 360) {
                wheelAngle -= 360;
            }

            // Labels sit at each sector's middle, 18 degrees in, at 4/5 of the radius. cos is
            // negated because screen y grows downward.
            int angle = wheelAngle + i * 36 + 18;
            int sinVal = 4 * wheelRadius / 5
                    * MathUtil.sin(MathUtil.toIndex(angle))
                    >> 10;
            int cosVal = -(4 * wheelRadius / 5 * MathUtil
                    .cos(MathUtil.toIndex(angle)))
                    >> 10;

            int labelX = wheelX + wheelWidth / 2 + sinVal;
            // Lifts the label by half the font height so the text centres on its point.
            int labelY = wheelY + wheelWidth / 2 + cosVal
                    - FontRenderer.font.getHeight() / 2;

            // Labels appear only after setResults. Type 0 shows a chip icon with its amount 10
            // pixels below, type 1 the amount with the currency label, and type 2 the amount with
            // XP.
            if (results.size() != 0) {
                WheelEntry result = (WheelEntry) results.elementAt(i);

                if (result.type == 0) {
                    // Icons are 16-pixel rows in chipImage starting at row 2, so iconIndex 1 reads
                    // from y 48.
                    g.drawRegion(Resources.chipImage, 0,
                            (2 + result.iconIndex) << 4, 16, 16,
                            Sprite.TRANS_NONE, labelX, labelY,
                            Graphics.HCENTER | Graphics.VCENTER);
                    FontRenderer.font.drawString(g,
                            String.valueOf(result.amount),
                            labelX, labelY + 10, Graphics.HCENTER | Graphics.VCENTER);
                }

                if (result.type == 1) {
                    FontRenderer.font.drawString(g,
                            new StringBuffer(String.valueOf(result.amount)).append(Strings.currencyLabel()).toString(),
                            labelX, labelY, Graphics.HCENTER | Graphics.VCENTER);
                }

                if (result.type == 2) {
                    FontRenderer.font.drawString(g,
                            new StringBuffer(String.valueOf(result.amount)).append("XP").toString(),
                            labelX, labelY, Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        }
        // Orange hub of half the wheel's diameter, with the pointer image centred on top.
        g.setColor(0xfd7418);
        g.fillArc(wheelX + wheelRadius - wheelRadius / 4, wheelY + wheelRadius
                - wheelRadius / 4, 2 * wheelRadius / 4, 2 * wheelRadius / 4, 0, 360);
        g.drawImage(pointerImage, centerX, centerY, Graphics.HCENTER
                | Graphics.VCENTER);

        // Balance lines show only on canvases at least 200 pixels tall, 40 and 20 pixels above the
        // bottom bar.
        if (GameCanvas.height >= 200) {
            FontRenderer.font.drawString(g,
                    new StringBuffer(String.valueOf(TerrainMidlet.localPlayer.money))
                            .append(" ").append(Strings.currencyLabel()).toString(), 5,
                    GameCanvas.height - barHeight - 40, 0);
            FontRenderer.font.drawString(g,
                    new StringBuffer(String.valueOf(TerrainMidlet.localPlayer.gems))
                            .append(" ").append(Strings.currencyGems()).toString(), 5,
                    GameCanvas.height - barHeight - 20, 0);
        }
        int hudX = GameCanvas.width / 2;
        int hudY;

        // The power meter sits at y 10 on canvases taller than 220, otherwise 30 above the middle.
        // Canvases 320 or wider move it to x 35.
        if (GameCanvas.height > 220) {
            hudY = 10;
        } else {
            hudY = GameCanvas.height / 2 - 30;
        }

        if (GameCanvas.width >= 320) {
            hudX = 35;
            hudY = GameCanvas.height / 2 - 30;
        }

        // Frame 3 is drawn whole as the meter's back, then frame 2 through a clip that widens with
        // power.
        hud.draw(3, hudX, hudY, 0,
                Graphics.HCENTER | Graphics.VCENTER, g);
        // the charge bar is clipped to the current power
        g.setClip(hudX - 27, hudY - 10, power * 54 / 200, 80);
        // The clip starts 27 left of hudX and is power*54/200 wide, so power 200 shows all 54
        // pixels and power 100 shows 27.
        hud.draw(2, hudX, hudY, 0,
                Graphics.HCENTER | Graphics.VCENTER, g);
        // A 1000 by 1000 clip lifts the limit before super.paint draws.
        g.setClip(0, 0, 1000, 1000);
        super.paint(g);
    }

    /**
     * Runs on release. Only a charge in progress counts, and power must exceed 20, so a short
     * press sends nothing. bigBet sends bet 0 and smallBet sends bet 1, and resultSent then blocks
     * further charging.
     */
    private void payOut() {
        if (charging) {
            charging = false;

            if (power > 20) {
                if (money == bigBet) {
                    NetworkClient.getInstance().sendBet((byte) 0);
                    resultSent = true;
                }

                if (money == smallBet) {
                    resultSent = true;
                    NetworkClient.getInstance().sendBet((byte) 1);
                }
            }
        }
    }

    public final void handleInput() {
        super.handleInput();

        if (!GameCanvas.isTouchScreen) {

            if (!resultSent) {
                // Each call with key 5 held adds 5, so 40 calls reach the 200 cap; release hands
                // over to payOut.
                if (GameCanvas.keyStates[5]) {
                    charging = true;
                    power += 5;

                    if (power > 200) {
                        power = 200;
                    }
                }
            }

            if (!GameCanvas.keyStates[5]) {
                payOut();
            }
        }

        if (GameCanvas.isTouchScreen) {

            if (!resultSent) {
                // Touch presses count only above the bottom bar, leaving the bar itself free.
                if (GameCanvas.pointerDown
                        && GameCanvas.isPointerIn(0, 0, GameCanvas.width,
                        GameCanvas.height - barHeight)) {
                    charging = true;
                    power += 5;

                    if (power > 200) {
                        power = 200;
                    }
                }
            }

            if (!GameCanvas.pointerDown) {
                payOut();
            }
        }
    }

    public final void update() {
        // After 20 ticks, preparing turns into spinning and fixes the stop window: 26 degrees
        // wide, or 13 for index 7.
        if (preparing) {
            ++animTicks;

            if (animTicks == 20) {
                spinning = true;
                preparing = false;
                animTicks = 0;
                int index = selectedIndex;
                segmentStart = Math.abs(segmentStarts[index]);
                segmentEnd = segmentStart + (index != 7 ? 26 : 13);
                randomOffset = MathUtil.random(15, 18);
            }
        }

        if (spinning) {
            // Below speed 19 the wheel speeds up by 1 per tick, turning 0+1+…+18 = 171 degrees. At
            // 19 it holds that speed and drains power by 2 per tick.
            if (spinSpeed == 19) {
                power -= 2;

                if (power <= 0) {

                    // keep turning until the wheel stands inside the selected segment
                    if ((wheelAngle < segmentStart || wheelAngle > segmentEnd)
                            && (selectedIndex != 7
                            || (wheelAngle < segmentStart || wheelAngle > segmentEnd)
                            && (wheelAngle < 347 || wheelAngle > 360))) {
                        wheelAngle += 19;
                    } else {
                        // Once inside the window, settling starts at speed 19 with power spent.
                        spinSpeed = 19;
                        distanceMoved = 0;
                        spinning = false;
                        settling = true;
                        power = 0;
                    }
                } else {
                    wheelAngle += 19;
                }
            } else {
                wheelAngle += spinSpeed;
                ++spinSpeed;
            }
        }

        if (settling) {
            // 2850 is 15 × (19+18+…+1), so the speed reaches exactly 0 as this distance is
            // covered.
            if (distanceMoved < 2850) {
                distanceMoved += spinSpeed;
                wheelAngle += spinSpeed;
                ++decelTicks;
                if (decelTicks == 15) {
                    decelTicks = 0;
                    --spinSpeed;
                }
            } else {
                // The closing creep turns one degree every 2 ticks for 15 steps, then every 4
                // ticks for 15 more. With these 30 degrees, settling turns 2880 = 8 × 360 and ends
                // where spinning stopped, inside the window.
                int divisor = animTicks < 15 ? 2 : 4;

                if (GameCanvas.tick % divisor == 0) {
                    ++animTicks;
                    ++wheelAngle;
                }

                // Restores the buttons and shows the winning entry's request message with a
                // ResultCallback. It then wakes one thread waiting on SyncLock.lock.
                if (animTicks == 30) {
                    animTicks = 0;
                    distanceMoved = 0;
                    spinSpeed = 0;
                    settling = false;
                    if (!GameCanvas.isTouchScreen) {
                        leftButton = spinButton;
                    }
                    rightButton = settingsButton;
                    centerButton = backButton;
                    GameCanvas.showMessage(
                            ((WheelEntry) results.elementAt(selectedIndex)).request,
                            new ResultCallback(this));

                    synchronized (SyncLock.lock) {
                        SyncLock.lock.notify();
                    }
                }
            }
        }

        if (pointerCrossed) {
            pointerCrossed = false;

            // During the fast part of settling, each crossing raises every glow by speed+1, at
            // least 3, capped at 260, 300 and 280.
            if (distanceMoved < 2850) {
                int adjustment = spinSpeed + 1;

                if (adjustment < 3) {
                    adjustment = 3;
                }
                glowA += adjustment;

                if (glowA > 260) {
                    glowA = 260;
                }
                glowB += adjustment;

                if (glowB >= 300) {
                    glowB = 300;
                }
                glowC += adjustment;

                if (glowC >= 280) {
                    glowC = 280;
                }
            }
        }

        // Keeps power between 0 and 200, since spinning can drain it below 0.
        if (power < 0) {
            power = 0;
        }

        if (power > 200) {
            power = 200;
        }

        // Each glow falls by 2 per tick and is floored at its rest value, so glowA goes 253, 251,
        // then 250.
        if (glowA != 250) {
            glowA -= 2;
        }

        if (glowA < 250) {
            glowA = 250;
        }

        if (glowB != 290) {
            glowB -= 2;
        }

        if (glowB < 290) {
            glowB = 290;
        }

        if (glowC != 270) {
            glowC -= 2;
        }

        if (glowC < 270) {
            glowC = 270;
        }

        // Also ticks the screen stored by enter, then the base screen.
        currentScreen.update();
        super.update();
    }
}
