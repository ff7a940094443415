/*
 * Uses the contact on the owner. If the phone is not empty, it dials it through a tel: platform
 * request. Otherwise it tells the player either to register, opening the registration screen, or
 * that they are logged in. It then sends message type 5 with no payload over the network client.
 */
package unnamed;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class DialCommand implements Command2 {

    private SupportInfo owner;

    DialCommand(SupportInfo owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!owner.contact.phone.equals("")) {
            try {
                TerrainMidlet.instance.platformRequest(new StringBuffer(
                        "tel:").append(owner.contact.phone).toString());
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }

            // The dial path ends here even when the request failed, so no network message follows
            // a dial.
            return;
        }

        if (!TerrainMidlet.localPlayer.registered) {
            GameCanvas.showMessage(Strings.registerPrompt());
            ServiceScreen.openRegistration();
        } else {
            GameCanvas.showMessage(Strings.loggedInNotice());
        }

        NetworkClient.getInstance().send((byte) 5, null);
    }
}
