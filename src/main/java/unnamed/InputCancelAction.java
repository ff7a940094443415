package unnamed;

/**
 * A Command2 that shows the name step again.
 */
final class InputCancelAction implements Command2 {

private final ConnectAction action;

InputCancelAction(ConnectAction action) {
    this.action = action;
}

/**
 * Goes back a step: the name step opens again.
 */
public final void run() {
    action.screen.show();
}
}
