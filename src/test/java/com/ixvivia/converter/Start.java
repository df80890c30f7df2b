/*
 * Prints the first screen's state to standard output instead of asserting anything. Robolectric's
 * setup brings MainActivity to the resumed state, the main looper is drained, and the
 * ConverterFragment in R.id.container supplies both pickers' labels and titles.
 */
package com.ixvivia.converter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvivia.converter.ui.main.MainActivity;

import converter.ui.ConverterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host's part only. Launches MainActivity and prints what the screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main looper during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        ConverterFragment screen = (ConverterFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // A picker's value is used directly as an index into its displayed labels, which lines up
        // only while that picker's minimum value is 0.
        String[] labels = screen.fromPicker.getDisplayedValues();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("From:  " + labels[screen.fromPicker.getValue()] + "  " + screen.fromTitle.getText());
        System.out.println("To:    " + labels[screen.toPicker.getValue()] + "  " + screen.toTitle.getText());
    }
}
