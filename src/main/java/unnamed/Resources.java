package unnamed;

import coreLG.GameCanvas;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The game's images. Loaded images are kept in a cache; graphics modes 0 and 1 flush it, and the
 * images are loaded again when a screen needs them.
 */
public final class Resources {

	public static Image splashImage;
	public static Image[] portraits = new Image[5];
	public static Image iconSheet;
	public static Image floorImage;
	public static Image countdownSheet;
	public static Image chipImage;
	public static WheelDisplay wheelDisplay;
	/** 0 low, 1 medium, 2 high: high keeps every image loaded. */
	public static int graphicsMode = 2;
	public static final Resources imageCache = new Resources();

	private final Hashtable images = new Hashtable();

	public static Image image(String name) {
		Image img = (Image) imageCache.images.get(name);
		// A failed load returns null and is not cached, so the next call tries again.
		if (img == null) {
			try {
				img = Image.createImage(name);
				imageCache.images.put(name, img);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return img;
	}

	/** Drops every cached image; they load again on the next use or reloadImages(). */
	public final void flush() {
		images.clear();
		// Marks that images must be loaded again; reloadImages clears the mark when done.
		GameCanvas.imageLoader = this;
	}

	public static void reloadImages() {
		for (int i = 0; i < portraits.length; i++) {
			// Fills portrait0 to portrait4, one for each of the five entries.
			portraits[i] = image("/portrait" + i + ".png");
		}
		iconSheet = image("/icons.png");
		floorImage = image("/floor.png");
		countdownSheet = image("/countdown.png");
		chipImage = image("/chips.png");
		BaseScreen.scoreIcon = image("/score.png");
		wheelDisplay = new WheelDisplay(image("/hud.png"), 54, 20);
		// Every image is loaded again, so no reload is pending.
		GameCanvas.imageLoader = null;
	}
}
