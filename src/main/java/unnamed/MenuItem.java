package unnamed;

/**
 * A labelled action: a soft key or a popup menu entry.
 */
public final class MenuItem {

	/**
	 * One item may serve two keys, as in the popup's left and centre keys.
	 */
	public String label;
	public Command2 action;

	public MenuItem(String label, Command2 action) {
		this.label = label;
		this.action = action;
	}
}
