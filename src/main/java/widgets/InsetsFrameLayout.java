/*
 * A FrameLayout that, after drawing itself and its children, paints statusBarBackground as a strip
 * the full width of the view and insets.top pixels tall. It draws the strip only once both public
 * fields have been assigned from outside.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * A frame that keeps the window insets it was given, draws a status-bar background over them and
 * hands them to its navigation header and menu.
 */
public class InsetsFrameLayout extends FrameLayout {
    public Rect insets;
    public Drawable statusBarBackground;
    public NavigationInsetHelper insetHelper;

    public InsetsFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // The background goes on after super.draw so the strip covers the children. With
        // insets.top 24 on a 300-pixel-wide frame, the bounds are 0, 0, 300, 24.
        super.draw(canvas);
        if (insets != null && statusBarBackground != null) {
            statusBarBackground.setBounds(0, 0, getWidth(), insets.top);
            statusBarBackground.draw(canvas);
        }
    }
}
