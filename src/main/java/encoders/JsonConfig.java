/*
 * Bundles the four JsonWriter formatting choices into one immutable value; each field matches the
 * JsonWriter constructor argument of the same name.
 */
package encoders;

/**
 * How JSON is written: the indent of one level and the line separator (both "" for compact
 * output), the separator between a key and its value, and whether non-ASCII characters are
 * written as \\uXXXX escapes.
 */
public final class JsonConfig {
    public final String indent;
    public final String lineSeparator;
    public final String pairSeparator;
    public final boolean escapeUnicode;

    /**
     * For example, pretty output could use indent of two spaces, lineSeparator "\n" and
     * pairSeparator ": ".
     */
    public JsonConfig(String indent, String lineSeparator, String pairSeparator, boolean escapeUnicode) {
        this.indent = indent;
        this.lineSeparator = lineSeparator;
        this.pairSeparator = pairSeparator;
        this.escapeUnicode = escapeUnicode;
    }
}
