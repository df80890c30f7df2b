/*
 * Records the answer in the rater's shared preferences and, for answer 0, opens the store page
 * first.
 */
package rater;

import android.content.SharedPreferences;

import rating.RateAppHelper;

/**
 * One answer to the rate prompt: 0 rates (opens the store page, never asks again), 1 asks later
 * (the count starts over), 2 never asks again.
 */
public final class RaterCallback implements Runnable {
    public final AppRater appRater;
    public final int answer;

    public RaterCallback(AppRater appRater, int answer) {
        this.appRater = appRater;
        this.answer = answer;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = appRater.activity
                .getSharedPreferences("com.ixvivia.apprater.preferences", 0).edit();
        if (answer == 1) {
            // Resetting the launch count and the first-launch time starts the prompt's counting
            // again from now.
            editor.putInt("launch_count", 0).putLong("first_launch_date", System.currentTimeMillis());
        } else {
            // Any answer other than 1, not only 2, sets do_not_show_again.
            if (answer == 0) {
                RateAppHelper.rateApp(appRater.activity);
            }
            editor.putBoolean("do_not_show_again", true);
        }
        // apply writes the edits asynchronously, without blocking the calling thread.
        editor.apply();
    }
}
