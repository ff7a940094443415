package unnamed;

final class BackAction2 implements Command2 {

private final WheelScreen wheel;

BackAction2(WheelScreen wheel) {
    this.wheel = wheel;
}

/**
 * Leaves the wheel to the screen it was entered from.
 */
public final void run() {
    wheel.onExit();
}
}
