/*
 * Serializes maps, lists and scalars to a Writer by recursion: write picks the form by type,
 * writeContainer emits brackets and recurses into the items, and writeString escapes text. The
 * only state is depth, the nesting level that newLine indents to.
 */
package encoders;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A small JSON writer for maps, lists, strings, numbers, booleans and null.
 */
public final class JsonWriter {
    public final Writer out;
    private final String indent;
    private final String lineSeparator;
    private final String pairSeparator;
    private final boolean escapeUnicode;
    private int depth;

    public JsonWriter(Writer out, String indent, String lineSeparator, String pairSeparator, boolean escapeUnicode) {
        this.out = out;
        this.indent = indent;
        this.lineSeparator = lineSeparator;
        this.pairSeparator = pairSeparator;
        this.escapeUnicode = escapeUnicode;
    }

    public void write(Object value) throws IOException {
        if (value == null) {
            out.write("null");
        } else if (value instanceof String) {
            writeString((String) value);
        } else if (value instanceof Number || value instanceof Boolean) {
            out.write(value.toString());
        } else if (value instanceof Map) {
            writeContainer('{', ((Map<?, ?>) value).entrySet().iterator(), '}');
        } else if (value instanceof List) {
            writeContainer('[', ((List<?>) value).iterator(), ']');
        } else {
            // Other types, such as a Set or an array, throw IllegalArgumentException.
            throw new IllegalArgumentException("cannot write " + value.getClass().getName() + " as JSON");
        }
    }

    /** Ends the document with a line separator. */
    public void finish() throws IOException {
        out.write(lineSeparator);
    }

    private void writeContainer(char open, Iterator<?> items, char close) throws IOException {
        out.write(open);
        // An empty map or list is written inline as "{}" or "[]".
        if (!items.hasNext()) {
            out.write(close);
            return;
        }
        // Items are indented one level deeper, and depth drops before the final newline so the
        // closer lines up with the opener; with an indent of two spaces and "\n", the map a=1
        // prints three lines: {, then two spaces and "a": 1, then }.
        depth++;
        while (items.hasNext()) {
            newLine();
            Object item = items.next();
            // Map entries arrive here as items; each key goes through String.valueOf, so a null
            // key becomes "null".
            if (item instanceof Map.Entry) {
                writeString(String.valueOf(((Map.Entry<?, ?>) item).getKey()));
                out.write(pairSeparator);
                write(((Map.Entry<?, ?>) item).getValue());
            } else {
                write(item);
            }
            if (items.hasNext()) {
                out.write(',');
            }
        }
        depth--;
        newLine();
        out.write(close);
    }

    private void newLine() throws IOException {
        out.write(lineSeparator);
        for (int i = 0; i < depth; i++) {
            out.write(indent);
        }
    }

    private void writeString(String text) throws IOException {
        out.write('"');
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.write('\\');
                out.write(c);
            } else if (c == '\n') {
                out.write("\\n");
            } else if (c == '\r') {
                out.write("\\r");
            } else if (c == '\t') {
                out.write("\\t");
            } else if (c < 0x20 || (escapeUnicode && c > 0x7E)) {
                out.write(String.format("\\u%04x", (int) c));
            } else {
                out.write(c);
            }
        }
        out.write('"');
    }
}
