/*
 * Command that resumes the in-game screen; the menu argument passed in is not kept.
 */
package unnamed;

final class ResumeAction implements Command2 {
ResumeAction(OptionsMenuAction menu) {
}

public final void run() {
    InGameScreen.resume();
}
}
