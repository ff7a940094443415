package unnamed;

/**
 * The lock on which a balance update from the server waits until the prize wheel has stopped.
 */
final class SyncLock {

	/**
	 * Final, so every waiting and notifying thread uses this same object.
	 */
	static final Object lock = new Object();
}
