/*
 * A Button with only the two-argument constructor, which is the one layout inflation calls.
 */
package core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A keypad button whose text is its digit.
 */
public class DigitButton extends Button {
    public DigitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
