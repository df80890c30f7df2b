package ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import graphics.ColorAlpha;

/**
 * A data object that contains the various {@link Paint} objects that are used to draw the shadow.
 */
public final class ShadowPaints {
    /**
     * Each count must equal the length of its positions array, because Android gradient shaders
     * take colors and stop positions in pairs.
     */
    private static final int COLOR_COUNT_QUADRATIC_SHADER = 4;
    private static final int COLOR_COUNT_LINEAR_SHADER = 3;

    /**
     * Stop positions for a three-color gradient.
     */
    public static final float[] triPositions = {0.0F, 0.5F, 1.0F};
    /**
     * Colors for a three-color gradient.
     */
    public static final int[] triColors = new int[COLOR_COUNT_LINEAR_SHADER];
    /**
     * Stop positions for a four-color gradient.
     */
    public static final float[] quadPositions = {0.0F, 0.0F, 0.5F, 1.0F};
    /**
     * Colors for a four-color gradient.
     */
    public static final int[] quadColors = new int[COLOR_COUNT_QUADRATIC_SHADER];

    public final Path shadowPath = new Path();
    /**
     * Transparent paint.
     */
    public final Paint innerPaint = new Paint();
    /**
     * Paint filled with {@link #outerColor}.
     */
    public final Paint outerPaint = new Paint();
    /**
     * Copy of {@link #blurPaint}.
     */
    public final Paint cornerPaint;
    /**
     * Dithered fill paint.
     */
    public final Paint blurPaint;
    public int outerColor;
    public int penumbraColor;
    public int umbraColor;

    public ShadowPaints() {
        // Alpha is on the 0–255 scale: 68/255 ≈ 0.27 and 20/255 ≈ 0.08. The umbra is fully
        // transparent black.
        this.outerColor = ColorAlpha.withAlpha(Color.BLACK, 68); // 0.26f
        this.penumbraColor = ColorAlpha.withAlpha(Color.BLACK, 20); // 0.08f
        // The literal 00 is octal in Java, but its value is still zero.
        this.umbraColor = ColorAlpha.withAlpha(Color.BLACK, 00); // 0

        outerPaint.setColor(outerColor);
        innerPaint.setColor(Color.TRANSPARENT);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // The copy is taken after the dither flag and FILL style are set, so the corner paint
        // starts with both. Later changes to blurPaint do not carry over.
        cornerPaint = new Paint(blurPaint);
    }
}
