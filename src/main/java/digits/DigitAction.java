/*
 * Types one digit into the input.
 */
package digits;

import actions.ConverterAction;
import conversion.ConversionState;

/**
 * Appends a digit; a lone "0" is replaced by it.
 */
public final class DigitAction implements ConverterAction {
    public final String digit;

    public DigitAction(String digit) {
        this.digit = digit;
    }

    @Override
    public void apply(ConversionState state) {
        String text = state.input.text();
        // Only the exact text "0" is replaced, so "0" plus "7" gives "7", while "0." plus "7"
        // gives "0.7".
        state.input.setText(text.equals("0") ? digit : text + digit);
    }

    /**
     * The digit also serves as the logged name, so pressing 7 logs "Button - 7".
     */
    @Override
    public String name() {
        return digit;
    }
}
