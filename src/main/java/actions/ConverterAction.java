/*
 * Defines one keypad step that edits a ConversionState in place and gives itself a name for
 * logging.
 */
package actions;

import conversion.ConversionState;

/**
 * A keypad action on the converter state. Each leaves the input a valid number.
 */
public interface ConverterAction {
    void apply(ConversionState state);

    /** The name logged as "Button - " + name. */
    String name();
}
