/*
 * Saves the graphics mode and flushes the image cache unless that mode is 2. It then unpauses the
 * screen and leaves only the main menu, in the right button slot.
 */
package unnamed;

final class ReturnToMainCommand implements Command2 {

    private ServiceScreen screen;

    ReturnToMainCommand(ServiceScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MathUtil.saveSetting("graphic", Resources.graphicsMode);

        if (Resources.graphicsMode != 2) {
            Resources.imageCache.flush();
        }

        screen.paused = false;
        screen.running = true;
        screen.leftButton = null;
        screen.rightButton = screen.mainMenu;
    }
}
