/*
 * Sets the screen running again and switches the midlet to mode 0 before reinitialising it. It
 * applies the stored sound setting to the midlet and sound manager and saves it. It then leaves
 * only the main menu on the right button and calls BaseScreen.invalidateAll.
 */
package unnamed;

import coreLG.TerrainMidlet;

final class ResumeGameCommand implements Command2 {

    private ServiceScreen screen;

    ResumeGameCommand(ServiceScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.paused = false;
        screen.running = true;
        TerrainMidlet.setMode(0);
        TerrainMidlet.init();
        TerrainMidlet.applySettings(ServiceScreen.soundSetting);
        SoundManager.apply(ServiceScreen.soundSetting);
        MathUtil.saveSetting("sound", ServiceScreen.soundSetting);
        screen.rightButton = screen.mainMenu;
        screen.centerButton = null;
        BaseScreen.invalidateAll();
    }
}
