/*
 * Robolectric tests of the rate prompt that the app may show at launch, driven through the shared
 * preferences file it reads. Each case writes a launch count and a first-launch time, starts the
 * app through MainScreenTest.start, then checks the latest dialog and the preferences. The prompt
 * appears only once both the stored count and the elapsed days are high enough, and a stored
 * do_not_show_again keeps it hidden. Each of its three buttons leaves the preferences in a
 * different state.
 */
package com.ixvivia.converter;

import static com.ixvivia.converter.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * Milliseconds in one day, 24 × 60 × 60 × 1000.
     */
    static final long DAY = 86400000L;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.ixvivia.apprater.preferences", 0);
    }

    /** Starts the app after that many launches since a first launch that many days ago. */
    static Dialog startAfter(int launches, long days) {
        // The first launch is moved back by whole days, so startAfter(4, 3) stores a time
        // 259200000 ms ago; commit writes synchronously, so the values are in place before the app
        // starts.
        prefs().edit().putInt("launch_count", launches)
                .putLong("first_launch_date", System.currentTimeMillis() - days * DAY).commit();
        start();
        // Null means no dialog was shown since the last reset, which is how the tests see that the
        // prompt stayed hidden.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Four launches over three days brings up the prompt in the first test, so the cast and
     * getButton have a dialog to act on.
     */
    static void click(int button) {
        ((AlertDialog) startAfter(4, 3)).getButton(button).performClick();
        MainScreenTest.idle();
    }

    @Test
    public void thePromptWaitsForBothLimits() {
        assertNull(startAfter(4, 2));
        assertNull(startAfter(3, 3));
        // A stored 3 became 4 during this launch, yet no prompt showed, so the prompt goes by the
        // count stored before the launch and needs it to reach 4.
        assertEquals(4, prefs().getInt("launch_count", 0));
        AlertDialog dialog = (AlertDialog) startAfter(4, 3);
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        prefs().edit().putBoolean("do_not_show_again", true).commit();
        // Without clearing the remembered dialog, getLatestDialog would still return the dismissed
        // prompt and the null check below would fail.
        ShadowDialog.reset();
        assertNull(startAfter(9, 9));
        // The count stays at 9, so a launch with do_not_show_again set leaves the counter
        // untouched as well as hiding the prompt.
        assertEquals(9, prefs().getInt("launch_count", 0));
    }

    @Test
    public void eachButtonDoesWhatItSays() {
        click(DialogInterface.BUTTON_NEGATIVE);
        // The negative button restarts the count from 0 and the first-launch time from now,
        // without stopping future prompts.
        assertEquals(0, prefs().getInt("launch_count", -1));
        assertTrue(System.currentTimeMillis() - prefs().getLong("first_launch_date", 0) < DAY);
        assertFalse(prefs().getBoolean("do_not_show_again", false));

        click(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs().getBoolean("do_not_show_again", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The flag set by the previous button would hide the prompt, and getLatestDialog would
        // then hand back the dialog already clicked.
        prefs().edit().putBoolean("do_not_show_again", false).commit();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("do_not_show_again", false));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.ixvivia.converter", store.getDataString());
    }
}
