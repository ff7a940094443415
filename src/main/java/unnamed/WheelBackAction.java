package unnamed;

final class WheelBackAction implements Command2 {

private final WheelScreen wheel;

WheelBackAction(WheelScreen wheel) {
    this.wheel = wheel;
}

/**
 * Leaves the wheel to the screen it was entered from.
 */
public final void run() {
    // The wheel decides where to return, so this action keeps no screen of its own.
    wheel.onExit();
}
}
