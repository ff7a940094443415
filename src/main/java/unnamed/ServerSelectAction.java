package unnamed;

import coreLG.GameCanvas;

final class ServerSelectAction implements Command2 {

private final ChoiceListScreen list;

ServerSelectAction(ChoiceListScreen list) {
    this.list = list;
}

/**
 * Connects to the highlighted server and opens the login; a failed connection shows a message and stays on the list.
 */
public final void run() {
    int i = list.selectedIndex;
    try {
        // The mask keeps the port in 0 to 65535: a stored -25536 gives 40000.
        NetworkClient.getInstance().connect(ChoiceListScreen.hosts[i], ChoiceListScreen.ports[i] & 0xffff);
        LoginScreen login = new LoginScreen(ChoiceListScreen.items[i]);
        login.currentScreen = list;
        login.show();
    } catch (Exception e) {
        // The list stays open, so another server can be chosen.
        GameCanvas.showMessage(Strings.connectError());
    }
}
}
