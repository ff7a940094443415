/*
 * An LCDUI form for editing the Tuning settings: one multiple-choice group of three options, three
 * decimal fields and a numeric count field, each prefilled from Tuning. Items are indexed 0 to 4
 * in the order they are appended, and commandAction reads them back by those indices. The
 * screen-type command parses the fields, stores them in Tuning and calls Tuning.apply, while the
 * other command discards the edits. When a command completes without a validation error,
 * Tuning.active is restored and the display returns to the game canvas.
 */
package unnamed;

import coreLG.GameCanvas;
import coreLG.TerrainMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class SettingsForm extends Form implements CommandListener {

	/**
	 * Value of Tuning.active when the form was built; it is written back whenever the form hands
	 * control back to the canvas.
	 */
	private boolean savedFlag = Tuning.active;

	public SettingsForm() {
		super(StringDecoder.decode(new int[] { 54, 54, 54, 54, 54, 54, 54, 54, 54, 54,	54,	54,	54,	54, }));
		ChoiceGroup group = new ChoiceGroup(StringDecoder.decode(new int[] { 124,	670,	1453,	151,	50,	153,	160,	167,	1453,	166, }), Choice.MULTIPLE, new String[] { (new StringBuffer()).append(StringDecoder.decode(new int[] { 125,	157,	1423,	52,	159,	169,	1413,	155,	52,	154,	17269, 168 })).toString(), (new StringBuffer()).append(StringDecoder.decode(new int[] { 127,	159,	1425,	54,	161,	171,	1415,	157,	54,	178, 164,	17277, 170, 161 })).toString(), (new StringBuffer()).append(StringDecoder.decode(new int[] { 116,	17269, 178, 54,	124,	134,	54,	158,	17255, 170,	161,	54, 177, 17335 })).toString(), }, null);
		// The flag order must match the three labels: first, second, then third option.
		group.setSelectedFlags(new boolean[] { Tuning.firstOption, Tuning.secondOption, Tuning.thirdOption });
		super.append(group);
		// Each value field holds at most 10 characters, and the current float is shown as its text
		// form.
		super.append(new TextField(StringDecoder.decode(new int[] { 135, 173, 168, 1454, 167, 158, 51, 165, 671, 1454, 154, }), (new StringBuffer()).append(new Float(Tuning.firstValue)).toString(), 10, TextField.DECIMAL));
		super.append(new TextField(StringDecoder.decode(new int[] { 122, 364, 1455, 52, 175, 376,	1413, 52, 166, 672, 1455, 155, }), (new StringBuffer()).append(new Float(Tuning.secondValue)).toString(), 10, TextField.DECIMAL));
		super.append(new TextField(StringDecoder.decode(new int[] { 122, 364, 1455, 52, 175, 376,	1413, 52, 159, 163, 169, 1413, }), (new StringBuffer()).append(new Float(Tuning.thirdValue)).toString(), 10, TextField.DECIMAL));
		// Index 4 is the count, the only field parsed as an integer.
		super.append(new TextField(StringDecoder.decode(new int[] { 131, 677, 1460, 160, 57, 159, 420, 1418, 173, 57, 181, 381, 1418, 168,	57, 438 , 158 }), (new StringBuffer()).append(Tuning.count).toString(), 10, TextField.NUMERIC));
		// The SCREEN command saves; the EXIT command skips the save block in commandAction and
		// only restores the flag and the display.
		super.addCommand(new Command(StringDecoder.decode(new int[] { 119, 115 }), Command.SCREEN, 1));
		super.addCommand(new Command(StringDecoder.decode(new int[] { 109, 147, 162, 149, 151, 160 }), Command.EXIT, 1));
		super.setCommandListener(this);
	}

	/**
	 * Shown with no timeout, so the alert stays until the user dismisses it.
	 */
	private Alert errorAlert;

	public final void commandAction(Command c, Displayable d) {
		if (c.getCommandType() == Command.SCREEN) {
			TextField te = (TextField) super.get(4);
			int temp;
			float first = 0, second = 0, third = 0;
			// A count of zero or less, or a field that holds no number, is refused with a modal
			// alert; nothing is stored, and the form returns once the alert is dismissed.
			try {
				// A failure in any of the four parses sets temp to 0. So a single bad decimal
				// field rejects the whole form even when the count is valid, e.g. count 5 with an
				// empty first field.
				temp = Integer.parseInt(te.getString());
				first = Float.parseFloat(((TextField) super.get(1)).getString());
				second = Float.parseFloat(((TextField) super.get(2)).getString());
				third = Float.parseFloat(((TextField) super.get(3)).getString());
			} catch (NumberFormatException e) {
				temp = 0;
			}
			if (temp <= 0) {
				errorAlert = new Alert(
						StringDecoder.decode(new int[] { 110, 167, 167, 162, 167, }), StringDecoder
								.decode(new int[] { 148, 694, 1477, 177, 74, 176,
										437, 1435, 190, 74, 198, 398, 1435, 185,
										74, 455, 175, 74, 194, 184, 175, 1445,
										185, 74, 188, 675, 1435, 190, 74, 184,
										675, 190, 74, 94, }), null,
						AlertType.ERROR);
				errorAlert.setTimeout(Alert.FOREVER);
				// The alert is shown over this form, and the display goes back to the form when it
				// closes, so the user's edits stay in place.
				Display.getDisplay(TerrainMidlet.instance).setCurrent(
						errorAlert, d);
				// This early return skips restoring Tuning.active and leaves the form on screen.
				return;
			}
			// Values are written only after every field passes, then applied together.
			Tuning.firstValue = first;
			Tuning.secondValue = second;
			Tuning.thirdValue = third;
			Tuning.count = temp;
			// Index 0 is the option group, which the constructor appends first.
			ChoiceGroup cg = (ChoiceGroup) super.get(0);
			boolean[] aflag = new boolean[3];
			cg.getSelectedFlags(aflag);
			Tuning.firstOption = aflag[0];
			Tuning.secondOption = aflag[1];
			Tuning.thirdOption = aflag[2];
			// Apply runs only after all seven values have been stored, so it sees the full new set
			// together.
			Tuning.apply();
		}

		// Runs for both the save and exit commands.
		Tuning.active = savedFlag;
		Display.getDisplay(TerrainMidlet.instance).setCurrent(
				GameCanvas.canvas);
	}

}
