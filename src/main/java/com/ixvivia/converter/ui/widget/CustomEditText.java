/*
 * An EditText with only the two-argument constructor, which is the one layout inflation calls.
 */
package com.ixvivia.converter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The field that shows the input or the output value.
 */
public class CustomEditText extends EditText {
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
