/*
 * Hosts the converter screen: a toolbar, a navigation drawer and a navigator that shows one unit
 * group at a time. onCreate wires these together from the activity component, then runs the
 * rate-prompt check against its own shared preferences. Last, it restores the last unit group and
 * hands the navigator the full list of groups. onPause saves the current group and onDestroy drops
 * the activity component. The back key closes an open drawer and the menu key opens it, and both
 * log analytics events.
 */
package com.ixvivia.converter.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import com.google.android.material.navigation.NavigationView;
import com.ixvivia.converter.App;
import com.ixvivia.converter.R;

import component.AppComponent;

import java.util.ArrayList;

import converter.ui.ConverterContext;
import converter.ui.HostActivity;
import converter.ui.UnitGroupNavigator;

import ratedialog.RateButtonListener;

import rater.AppRater;
import rater.RaterCallback;

import subcomponent.ActivityComponent;

import app.analytics.AnalyticsDispatcher;

import conversion.UnitGroup;

import tracking.AnalyticsParams;

public class MainActivity extends AppCompatActivity implements HostActivity, NavigationView.OnNavigationItemSelectedListener {

    public Analytics analytics;

    public ConverterContext settingsStore;

    public UnitGroupNavigator presenter;

    public DrawerLayout drawerLayout;

    public NavigationView navigationView;

    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        App app = App.instance;
        // Builds the activity component only when none exists, using a dispatcher bound to this
        // activity. Because onDestroy sets it to null, a component from a destroyed activity is
        // never reused.
        if (app.activityComponent == null) {
            AppComponent appComp = app.component;
            AnalyticsDispatcher dispatcher = new AnalyticsDispatcher(19, this);
            app.activityComponent = new ActivityComponent((AppComponent) appComp.appComponent, dispatcher);
        }
        ActivityComponent activityComp = app.activityComponent;
        analytics = new Analytics(activityComp.parent.contextProvider.get());
        settingsStore = activityComp.parent.converterContextProvider
                .get();

        presenter = activityComp.navigatorProvider.get();
        // The navigator keeps a back-reference to this activity, and onDestroy clears this
        // activity's reference to the navigator.
        presenter.activity = this;

        // Use the toolbar as the action bar.
        Toolbar toolbar = this.toolbar;
        setSupportActionBar(toolbar);

        // Sync the drawer indicator with the current drawer state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, this.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // syncState sets the indicator from the drawer's current open or closed state. Adding the
        // toggle as a drawer listener keeps the indicator updated after that.
        drawerToggle.syncState();
        drawerToggle.setDrawerSlideAnimationEnabled(false);
        drawerLayout.addDrawerListener(drawerToggle);

        navigationView.setNavigationItemSelectedListener(this);

        UnitGroupNavigator navigator = this.presenter;
        AppRater appRater = navigator.appRater;
        // There is one callback per dialog button, told apart by the int. 0 goes with the positive
        // (rate) button, 1 with the negative (later) button and 2 with the neutral (never) button
        // below.
        RaterCallback rateCallback = new RaterCallback(appRater, 0);
        RaterCallback laterCallback = new RaterCallback(appRater, 1);
        RaterCallback neverCallback = new RaterCallback(appRater, 2);
        FragmentActivity activity = appRater.activity;
        // Count launches and show the rate dialog once enough days and launches have passed.
        if (!activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0)
                .getBoolean("do_not_show_again", false)) {
            int launchCount = activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0)
                    .getInt("launch_count", 0) + 1;
            activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0).edit()
                    .putInt("launch_count", launchCount).apply();
            // first_launch_date is written only while it is still 0, so it keeps the time of the
            // first counted launch.
            if (activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0)
                    .getLong("first_launch_date", 0L) == 0L) {
                long currentTimeMillis = System.currentTimeMillis();
                activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0).edit()
                        .putLong("first_launch_date", currentTimeMillis).apply();
            }
            Resources resources = activity.getResources();
            int daysUntilPrompt = resources.getInteger(R.integer.ar_app_rater_days_until_prompt);
            int launchesUntilPrompt = resources.getInteger(R.integer.ar_app_rater_launches_until_prompt);
            int launches = activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0)
                    .getInt("launch_count", 0);
            long firstLaunchDate = activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0)
                    .getLong("first_launch_date", 0L);
            // The prompt needs both thresholds. For example, with 3 days and 5 launches, the 5th
            // launch on day 2 is skipped, and the dialog first appears at a launch with count ≥ 5
            // and time ≥ firstLaunchDate + 3 × 86400000 ms. The long literal makes the product a
            // long, so it cannot overflow int.
            if (!activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0)
                    .getBoolean("do_not_show_again", false) && launches >= launchesUntilPrompt
                    && System.currentTimeMillis() >= firstLaunchDate + daysUntilPrompt * 86400000L) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Cancelling with back or a touch outside runs none of the three button listeners.
                builder.setCancelable(true);
                builder.setTitle(R.string.rate_app_title);
                builder.setMessage(R.string.rate_app_message);
                RateButtonListener positiveListener = new RateButtonListener(activity, rateCallback, 0);
                builder.setPositiveButton(R.string.rate_app_positive_button, positiveListener);
                RateButtonListener negativeListener = new RateButtonListener(activity, laterCallback, 1);
                builder.setNegativeButton(R.string.rate_app_negative_button, negativeListener);
                RateButtonListener neutralListener = new RateButtonListener(activity, neverCallback, 2);
                builder.setNeutralButton(R.string.rate_app_neutral_button, neutralListener);
                builder.create().show();
            }
        }

        // With no saved group the default is temperature. A saved name is mapped back with
        // valueOf, which throws IllegalArgumentException if it names no constant.
        String savedGroup = navigator.preferences.context
                .getSharedPreferences("com.ixvivia.converter.preferences", 0)
                .getString("unit_group", null);
        UnitGroup temperature = UnitGroup.TEMPERATURE;
        if (savedGroup == null) {
            navigator.unitGroup = temperature;
        } else {
            navigator.unitGroup = UnitGroup.valueOf(savedGroup);
        }
        // The order of this list is the group order the navigator holds. It is assigned before
        // showUnitGroup runs.
        ArrayList<UnitGroup> unitGroups = new ArrayList<>();
        unitGroups.add(temperature);
        unitGroups.add(UnitGroup.LENGTH);
        unitGroups.add(UnitGroup.MASS);
        unitGroups.add(UnitGroup.VOLUME);
        unitGroups.add(UnitGroup.AREA);
        unitGroups.add(UnitGroup.FUEL_CONSUMPTION);
        navigator.unitGroups = unitGroups;
        navigator.showUnitGroup(navigator.unitGroup);
    }

    @Override
    public final void onDestroy() {
        // Clearing the component here makes the next onCreate build a new one tied to the new
        // activity.
        App.instance.activityComponent = null;
        presenter = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        UnitGroupNavigator navigator = presenter;
        // Saved in onPause, so the choice survives even when onDestroy is never reached. onCreate
        // reads it back with valueOf, so this only restores correctly while toString returns the
        // constant's name.
        String unitGroupName = navigator.unitGroup.toString();
        navigator.preferences.context.getSharedPreferences("com.ixvivia.converter.preferences", 0).edit()
                .putString("unit_group", unitGroupName).apply();
    }


    @Override
    public final void onBackPressed() {
        // Back closes an open drawer first, and only leaves the activity when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            analytics.logEvent("Drawer", "Touch", AnalyticsParams.buildParams("Back_Button"));
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            analytics.logEvent("Drawer", "Touch", AnalyticsParams.buildParams("Menu_Button"));

            // The menu key is always consumed by returning true, even when the drawer is already
            // open and nothing changes.
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void closeDrawer() {
        // closeDrawers closes every drawer, but it runs only when the start drawer is open.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        }
    }

    public final void selectUnitGroup(UnitGroup unitGroup) {
        // The event label holds the title-cased group name, such as "Navigation Drawer - " plus
        // that name.
        analytics.logEvent("Drawer", "Touch", "Navigation Drawer - " +
                AnalyticsParams.toTitleCase(unitGroup.toString()));

        // The group is shown before the drawer closes.
        presenter.showUnitGroup(unitGroup);

        closeDrawer();
    }

    /**
     * The drawer's listener: hands the item and this activity to a dispatcher.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // A new dispatcher is built for each selection. Its result tells NavigationView whether to
        // show the item as selected.
        return new AnalyticsDispatcher(19, this).onNavigationItemSelected(null, item);
    }
}
