/*
 * Restyles the text field a NumberPicker builds for itself. Each addView overload forwards to the
 * parent first and then passes the new child to styleChildView. That way the EditText gets the
 * configured text size in dp and the dark primary color however it is added.
 */
package com.ixvivia.converter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.ixvivia.converter.R;

public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void styleChildView(View view) {
        // Only EditText children are changed. Buttons and other child views pass through unstyled.
        if (view instanceof EditText) {
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources()
                    .getInteger(R.integer.text_size_numberPicker));
            ((EditText) view).setTextColor(getResources().getColor(R.color.color_primary_dark));
        }
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
        styleChildView(child);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleChildView(child);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleChildView(child);
    }

}
