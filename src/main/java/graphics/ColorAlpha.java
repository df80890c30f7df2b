/*
 * Replaces the alpha byte of an ARGB int.
 */
package graphics;

/**
 * Color helpers.
 */
public final class ColorAlpha {
    private ColorAlpha() {
    }

    /** The color with its alpha (0-255) replaced. */
    public static int withAlpha(int color, int alpha) {
        // Keeps the RGB bits and sets the top byte; withAlpha(0xFF112233, 0x80) gives 0x80112233.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
