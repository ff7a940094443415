package unnamed;

/**
 * Holds the wheel that was current when the message came.
 */
final class ResultCallback implements Command2 {

private final WheelScreen wheel;

ResultCallback(WheelScreen wheel) {
    this.wheel = wheel;
}

/**
 * After the prize message: the next spin may be charged.
 */
public final void run() {
    wheel.resultSent = false;
}
}
