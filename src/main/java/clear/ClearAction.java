/*
 * Replaces the input text with the decimal form of a fixed integer; for example, value 0 gives
 * "0".
 */
package clear;

import conversion.ConversionState;
import keys.KeyAction;

/**
 * Resets the input to the given value.
 */
public final class ClearAction extends KeyAction {
    public final int value;

    public ClearAction(int key, int value) {
        super(key);
        this.value = value;
    }

    @Override
    public void apply(ConversionState state) {
        // The key handed to KeyAction is not consulted here, so this action never deletes a
        // character.
        state.input.setText(String.valueOf(value));
    }

    @Override
    public String name() {
        return "Clear";
    }
}
