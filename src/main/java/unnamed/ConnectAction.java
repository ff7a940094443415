/*
 * One step of a chained input dialog. An empty entry is refused with a message. Otherwise the text
 * is stored as values[1], and the dialog reopens to ask for keys[2], passing the same values array
 * on to ConfirmInputAction.
 */
package unnamed;

import coreLG.GameCanvas;

final class ConnectAction implements Command2 {

final LoginScreen screen;
private final String[] values;

private final String[] keys;

ConnectAction(LoginScreen screen, String[] values, String[] keys) {
    this.screen = screen;

    this.values = values;
    this.keys = keys;
}

public final void run() {
    if(GameCanvas.inputDialog.textField.getText().equals(""))
    {
        GameCanvas.showMessage(Strings.emptyInputText(),  new MessageCloseAction());
        return;
    }
    values[1] = GameCanvas.inputDialog.textField.getText();
    GameCanvas.inputDialog.open(keys[2],  new ConfirmInputAction(values), new InputCancelAction(this), 2);
}
}
