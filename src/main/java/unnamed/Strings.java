/*
 * Each method returns one fixed Vietnamese interface text, and screens call these instead of
 * holding literals, so changing a text here changes it on every screen that shows it. The texts
 * carry diacritics, so the compiler must read this file in its own encoding.
 */
package unnamed;

/**
 * The interface texts.
 */
public final class Strings {

	/**
	 * Soft key text for running the highlighted entry; PopupScreen uses it for both its left and
	 * centre keys.
	 */
	public static String selectText() { return "Chọn"; }
	public static String backLabel() { return "Trở về"; }
	public static String yesLabel() { return "Có"; }
	public static String noLabel() { return "Không"; }
	public static String cancelLabel() { return "Hủy"; }
	public static String clearLabel() { return "Xóa"; }
	public static String closeLabel() { return "Đóng"; }
	public static String optionsLabel() { return "Tùy chỉnh"; }
	public static String emptyInputText() { return "Bạn chưa nhập gì"; }
	public static String namePrompt() { return "Tên nhân vật"; }
	public static String pinPrompt() { return "Mã số (chỉ gồm số)"; }
	public static String connectError() { return "Không kết nối được máy chủ"; }
	public static String spin() { return "Quay"; }
	/**
	 * The hint tells the player to hold key 5 to charge and release it to spin; SpinAction shows
	 * it.
	 */
	public static String spinHint() { return "Giữ phím 5 để lấy lực, thả ra để quay"; }
	public static String settings() { return "Mức cược"; }
	/**
	 * Starts with a space because callers append it right after a number, e.g. 500 becomes "500
	 * xu"; currencyGems has no space and callers add one themselves.
	 */
	public static String currencyLabel() { return " xu"; }
	public static String currencyGems() { return "ngọc"; }
	public static String registerPrompt() { return "Hãy đăng ký: nhập mã số"; }
	public static String loggedInNotice() { return "Tài khoản đã đăng ký"; }
	public static String playLabel() { return "Vào phòng"; }
	public static String wheelLabel() { return "Vòng quay"; }
	public static String soundLabel() { return "Âm thanh"; }
	public static String graphicsLabel() { return "Đồ họa"; }
	public static String refreshLabel() { return "Cập nhật"; }
	public static String supportLabel() { return "Hỗ trợ"; }
	public static String clearDataLabel() { return "Xóa dữ liệu"; }
	public static String quitLabel() { return "Thoát"; }
	public static String menuLabel() { return "Menu"; }
	public static String roomNumberPrompt() { return "Số phòng"; }
	public static String groupLabel() { return "Khu"; }
	public static String helpText() { return "Bắn trúng đối thủ để thắng"; }
	public static String changeLabel() { return "Trang bị"; }
	public static String voteLabel() { return "Bầu đuổi"; }
	public static String selectLabel() { return "Chọn đội"; }
	public static String startLabel() { return "Bắt đầu"; }
	/**
	 * The text means ready; notReadyLabel below is its opposite.
	 */
	public static String inviteLabel() { return "Sẵn sàng"; }
	public static String notReadyLabel() { return "Chưa sẵn sàng"; }
	public static String stageLabel() { return "Bản đồ"; }
	public static String leaveLabel() { return "Rời phòng"; }
	public static String helpLabel() { return "Trợ giúp"; }
	/**
	 * Same text as itemsTitle: both read items.
	 */
	public static String resetLabel() { return "Vật phẩm"; }
	public static String banLabel() { return "Cấm"; }
	public static String infoLabel() { return "Thông tin"; }
	public static String hostLabel() { return "Chủ phòng"; }
	public static String roundLabel() { return "Vòng"; }
	public static String itemsTitle() { return "Vật phẩm"; }
	public static String waitMessage() { return "Xin chờ..."; }
	public static String cannotStartMessage() { return "Không đủ tiền để bắt đầu"; }
	public static String startingMessage() { return "Đang bắt đầu..."; }
	/**
	 * The text asks whether the player wants to leave the room.
	 */
	public static String confirmMessage() { return "Bạn muốn rời phòng?"; }
	public static String notEnoughMoneyMessage() { return "Không đủ tiền"; }
	public static String readyMessage() { return "Đã gửi"; }
	public static String stageSelectMessage() { return "Chọn bản đồ?"; }
	public static String teamSelectMessage() { return "Đổi số người mỗi đội?"; }
	public static String pendingMessage() { return "Phòng đầy, đang chờ chỗ..."; }
	/**
	 * Shown by NetworkClient when the server reports the local player's own id as having left the
	 * room.
	 */
	public static String kickedMessage() { return "Bạn đã bị mời ra khỏi phòng"; }
	/**
	 * First entry of MapSelectScreen's list in the special mode; choosing it sends a random-map
	 * request.
	 */
	public static String randomMapLabel() { return "Ngẫu nhiên"; }
	public static String inGameMessage() { return "Trận đấu đang diễn ra"; }
}
