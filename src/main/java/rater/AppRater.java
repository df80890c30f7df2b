/*
 * Ties the rate prompt to one FragmentActivity, whose shared preferences RaterCallback edits when
 * an answer is given.
 */
package rater;

import androidx.fragment.app.FragmentActivity;

/**
 * The rate-the-app prompt of one activity; its state is kept in "com.ixvivia.apprater.preferences".
 */
public final class AppRater {
    public final FragmentActivity activity;

    public AppRater(FragmentActivity activity) {
        this.activity = activity;
    }
}
