/*
 * Opens the in-game popup menu with two entries: a back entry that resumes play, and the shared
 * global options item.
 */
package unnamed;

import coreLG.GameCanvas;

import java.util.Vector;

final class OptionsMenuAction implements Command2 {

final InGameScreen screen;

OptionsMenuAction(InGameScreen screen) {
    this.screen = screen;
}

public final void run() {
    Vector v = new Vector();
    v.addElement(new MenuItem(Strings.backLabel(), new ResumeAction(this)));
    v.addElement(GlobalMenu.optionsItem);
    GameCanvas.popupMenu.show(v, 0);
}

}
