/*
 * Calls the static ServiceScreen.showHelp; the screen passed to the constructor is ignored.
 */
package unnamed;

final class ShowHelpCommand implements Command2 {

    ShowHelpCommand(ServiceScreen screen) {
    }

    public final void run() {
        ServiceScreen.showHelp();
    }
}
