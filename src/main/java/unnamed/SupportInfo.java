package unnamed;

/**
 * The support contact the server gives; an empty phone means there is none.
 */
final class SupportInfo {

	/**
	 * One shared instance; MainMenuTest sets phone directly and puts it back to empty.
	 */
	static final SupportInfo contact = new SupportInfo();

	String phone = "";
}
