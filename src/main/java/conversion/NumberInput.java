/*
 * Keeps a typed number's text together with its parsed double.
 */
package conversion;

/**
 * The text of a number as typed, with the number it stands for.
 */
public final class NumberInput {
    private String text;
    public double value;

    public NumberInput(String text) {
        setText(text);
    }

    public String text() {
        return text;
    }

    /**
     * Every set parses again, so text that Double.parseDouble rejects throws
     * NumberFormatException.
     */
    public void setText(String text) {
        this.text = text;
        this.value = Double.parseDouble(text);
    }
}
