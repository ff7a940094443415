/*
 * Puts the number typed into the shared input dialog into the lobby's selection. It then sends the
 * number, combined with the selection's group, as text with message type 2, and closes the dialog.
 * An empty or null entry leaves the dialog open and sends nothing.
 */
package unnamed;

import coreLG.GameCanvas;

final class SubmitScoreAction implements Command2 {

private final LobbyScreen screen;

SubmitScoreAction(LobbyScreen screen) {
    this.screen = screen;
}

public final void run() {
    if(GameCanvas.inputDialog.textField.getText() != null && !GameCanvas.inputDialog.textField.getText().equals("")) {        
        
        // Text that is not a whole number throws NumberFormatException here, before anything is
        // sent.
        screen.selection.number = Integer.parseInt(GameCanvas.inputDialog.textField.getText());
        
        // the group and the number are sent together as group * 1000 + number
        NetworkClient.getInstance().sendText((byte)2, (byte)-1, String.valueOf(screen.selection.group * 1000 + screen.selection.number));
        GameCanvas.closeDialog();
    }
}
}
