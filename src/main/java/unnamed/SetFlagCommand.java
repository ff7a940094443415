package unnamed;

final class SetFlagCommand implements Command2 {

    private ServiceScreen screen;

    SetFlagCommand(ServiceScreen screen) {
        this.screen = screen;
    }

    /**
     * Selection only sets screen.lobbyRequested; nothing else happens here.
     */
    public final void run() {
        screen.lobbyRequested = true;
    }
}
