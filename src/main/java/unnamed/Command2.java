package unnamed;

/**
 * An action run by a soft key, a menu entry or a dialog button.
 */
public interface Command2 {

	/**
	 * A soft-key press runs it on the game loop thread, inside the tick's lock.
	 */
	void run();
}
