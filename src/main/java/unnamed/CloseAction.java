/*
 * Command bound to one popup; running it closes that popup.
 */
package unnamed;

final class CloseAction implements Command2 {

private final PopupScreen popup;

CloseAction(PopupScreen popup) {
    this.popup = popup;
}

public final void run() {
    popup.close();
}
}
