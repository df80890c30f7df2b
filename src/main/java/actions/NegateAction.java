/*
 * Flips the sign of the typed text by adding or removing a leading minus.
 */
package actions;

import conversion.ConversionState;

/**
 * Toggles the sign of the input. Zero has no sign and stays as it is.
 */
public final class NegateAction implements ConverterAction {
    @Override
    public void apply(ConversionState state) {
        String text = state.input.text();
        if (text.startsWith("-")) {
            state.input.setText(text.substring(1));
        } else if (state.input.value != 0) {
            state.input.setText("-" + text);
        }
    }

    @Override
    public String name() {
        return "Negate";
    }
}
