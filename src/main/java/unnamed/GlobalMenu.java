package unnamed;

import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Display;

/**
 * The menu entry every screen shares: it opens the options form.
 */
final class GlobalMenu implements Command2 {

	static final MenuItem optionsItem = new MenuItem(Strings.optionsLabel(), new GlobalMenu());

	public final void run() {
		// A new form each time. The game canvas stays hidden until something sets it current
		// again, as TerrainMidlet.init does.
		Display.getDisplay(TerrainMidlet.instance).setCurrent(new SettingsForm());
	}
}
