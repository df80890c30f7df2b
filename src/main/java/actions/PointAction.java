/*
 * Appends a decimal point to the input text when it has none yet.
 */
package actions;

import conversion.ConversionState;

/**
 * Adds the decimal point, once.
 */
public final class PointAction implements ConverterAction {
    @Override
    public void apply(ConversionState state) {
        String text = state.input.text();
        // A second point would make the text unparsable, while Double.parseDouble accepts a
        // trailing point such as "5.".
        if (!text.contains(".")) {
            state.input.setText(text + ".");
        }
    }

    @Override
    public String name() {
        return "Point";
    }
}
