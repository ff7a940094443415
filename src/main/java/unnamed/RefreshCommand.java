/*
 * Calls refresh on the ServiceScreen it was built with, each time it runs.
 */
package unnamed;

final class RefreshCommand implements Command2 {

    private ServiceScreen screen;

    RefreshCommand(ServiceScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.refresh();
    }
}
