/*
 * Calls MathUtil.clearData when run and keeps no state of its own.
 */
package unnamed;

final class ClearDataCommand implements Command2 {

    public final void run() {
        MathUtil.clearData();
    }
}
