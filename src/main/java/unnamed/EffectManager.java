/*
 * Holds the live chat bubbles in one shared list. Each update removes a tick from every bubble and
 * drops those at zero, and paint draws the ones that are left.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Runs the chat bubbles: each lives its ticks, then goes.
 */
final class EffectManager {

	static final Vector effects = new Vector();

	static void update() {
		// Walks backwards so that removing an element does not skip the one after it.
		for (int i = effects.size() - 1; i >= 0; i--) {
			ChatBubble b = (ChatBubble) effects.elementAt(i);
			if (--b.ticks <= 0) {
				effects.removeElementAt(i);
			}
		}
	}

	static void paint(Graphics g) {
		for (int i = 0; i < effects.size(); i++) {
			((ChatBubble) effects.elementAt(i)).paint(g);
		}
	}
}
