/*
 * Acts by key code: only BACKSPACE edits the input, and name reports Backspace or Refresh to
 * match.
 */
package keys;

import actions.ConverterAction;
import conversion.ConversionState;

/**
 * Key 28 deletes the last character of the input ("0" when nothing, or only a sign, is left).
 * Any other key leaves the input as it is, so that applying it only recomputes the output.
 */
public class KeyAction implements ConverterAction {
    public static final int BACKSPACE = 28;

    public final int key;

    public KeyAction(int key) {
        this.key = key;
    }

    @Override
    public void apply(ConversionState state) {
        if (key == BACKSPACE) {
            String text = state.input.text();
            // Example: "-5" leaves "-" and "5" leaves "", and both are set to "0"; "1.5" leaves
            // "1.".
            text = text.substring(0, text.length() - 1);
            state.input.setText(text.isEmpty() || text.equals("-") ? "0" : text);
        }
    }

    @Override
    public String name() {
        return key == BACKSPACE ? "Backspace" : "Refresh";
    }
}
