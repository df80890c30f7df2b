/*
 * Robolectric tests of the drawer's link items. choose opens the drawer without animation, picks
 * an item and runs the closing slide. It then checks that the drawer is shut and that its
 * analytics label was logged, and returns the intent the app tried to start. Each test then checks
 * the action, data and extras of that intent, or of the one wrapped inside a chooser.
 */
package com.ixvivia.converter;

import static com.ixvivia.converter.MainScreenTest.logged;
import static com.ixvivia.converter.MainScreenTest.select;
import static com.ixvivia.converter.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.view.GravityCompat;

import com.ixvivia.converter.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerLinksTest {
    /** Chooses the item with the drawer open; returns the intent it started, the drawer closed. */
    static Intent choose(int itemId, String label) {
        MainActivity activity = start();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        select(activity, itemId);
        MainScreenTest.settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(logged("label", "Navigation Drawer - " + label));
        // getNextStartedActivity removes the intent it returns, so calling choose again sees only
        // that call's intent; it returns null if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void moreFromDeveloperOpensTheDeveloperPage() {
        Intent intent = choose(R.id.more_from_developer, "More_From_Developer");
        // The developer page opens through a plain view intent on the store URI.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Ixvivia"), intent.getData());
    }

    @Test
    public void privacyPolicyOpensACustomTab() {
        Intent intent = choose(R.id.privacy_policy, "Privacy_Policy");
        assertEquals(Uri.parse("https://ixvivia.example/privacy-policy"), intent.getData());
        // The intent carries a custom-tab session extra, share state 1, and headers that ask for
        // en-US content.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals(1, intent.getIntExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0));
        assertEquals("en-US", intent.getBundleExtra("com.android.browser.headers").getString("Accept-Language"));
    }

    @Test
    public void rateThisAppOpensTheStorePage() {
        Intent intent = choose(R.id.rate_this_app, "Rate_This_App");
        // The first choice targets the market scheme directly.
        assertEquals(Uri.parse("market://details?id=com.ixvivia.converter"), intent.getData());
        // Without a store app, a browser opens the store's web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixvivia.converter"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // Robolectric with checkActivities on throws when no activity resolves an intent. Only the
        // web intent resolves here, so the market intent fails and the app's fallback to the web
        // page is what is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), choose(R.id.rate_this_app, "Rate_This_App").getData());
    }

    @Test
    public void sendFeedbackMailsTheDeviceFigures() {
        // 420 dpi gives a density of 420 / 160 = 2.625, which must appear as its own line in the
        // mail body.
        RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().densityDpi = 420;
        Intent chooser = choose(R.id.send_feedback, "Send_Feedback");
        // The mail intent comes wrapped in a chooser under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        Uri uri = mail.getData();
        assertTrue(uri.toString().startsWith("mailto:feedback@ixvivia.example?subject=%5BUnit%20Converter%5D%20Feedback&body="));
        assertTrue(uri.toString(), Uri.decode(uri.toString()).contains("density 2.625\n"));
        // Besides the drawer label, a separate Send_Feedback event is expected.
        assertTrue(MainScreenTest.events().stream().anyMatch(event -> event.name.equals("Send_Feedback")));
    }

    @Test
    public void shareThisAppSharesTheMessage() {
        Intent chooser = choose(R.id.share_this_app, "Share_This_App");
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_app_message),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // As with feedback, sharing logs its own Share_App event.
        assertTrue(MainScreenTest.events().stream().anyMatch(event -> event.name.equals("Share_App")));
    }
}
