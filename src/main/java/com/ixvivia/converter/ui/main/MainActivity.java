package com.ixvivia.converter.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import com.google.android.material.navigation.NavigationView;
import com.ixvivia.converter.App;
import com.ixvivia.converter.R;

import component.AppComponent;

import d.c_2;
import d.d1_2;
import d.f_2;
import d.j_2;
import d.m0_2;
import d.n_2;
import d.r_2;
import d.y0_2;

import java.util.ArrayList;

import converter.ui.ConverterContext;
import converter.ui.HostActivity;
import converter.ui.UnitGroupNavigator;

import ratedialog.RateButtonListener;

import rater.AppRater;
import rater.RaterCallback;

import subcomponent.ActivityComponent;

import app.analytics.AnalyticsDispatcher;

import unit.UnitGroup;

import x2.d_2;

public class MainActivity extends r_2 implements HostActivity, d_2 {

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
        // Built once and reused by later onCreate calls until onDestroy clears it; the dispatcher
        // is bound to the activity that created it.
        if (app.activityComponent == null) {
            AppComponent appComp = app.component;
            AnalyticsDispatcher dispatcher = new AnalyticsDispatcher(19, this);
            app.activityComponent = new ActivityComponent((AppComponent) appComp.appComponent, dispatcher);
        }
        ActivityComponent activityComp = app.activityComponent;
        analytics = new Analytics((Context) ((g5.b_2) ((AppComponent) activityComp.parent).contextProvider).get());
        settingsStore = (ConverterContext) ((g5.b_2) ((AppComponent) activityComp.parent).converterContextProvider)
                .get();

        presenter = (UnitGroupNavigator) ((g5.b_2) activityComp.navigatorProvider).get();
        // The navigator gets this activity as its host before any unit group is shown at the end
        // of onCreate.
        presenter.host = this;

        // Use the toolbar as the action bar.
        Toolbar toolbar = this.toolbar;
        m0_2 delegate = (m0_2) m();
        // The toolbar is installed only when the delegate's host is an Activity. It throws if the
        // window decor already supplies an action bar.
        if (delegate.k instanceof Activity) {
            delegate.C();
            a2.b_2 actionBar = delegate.p;
            if (actionBar instanceof d1_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // Drop the previous action bar before the toolbar-backed one replaces it.
            delegate.q = null;
            if (actionBar != null) {
                actionBar.t0();
            }
            delegate.p = null;
            if (toolbar != null) {
                Object host = delegate.k;
                y0_2 toolbarActionBar = new y0_2(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.r, delegate.n);
                delegate.p = toolbarActionBar;
                delegate.n.c = toolbarActionBar.A;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.n.c = null;
            }
            delegate.d();
        }

        // Sync the drawer indicator with the current drawer state.
        f_2 drawerToggle = new f_2(this, drawerLayout, this.toolbar);
        DrawerLayout toggleDrawer = drawerToggle.b;
        View drawer = toggleDrawer.f(Gravity.START);
        // Start the indicator at 1.0 if the start drawer is already open and at 0.0 otherwise.
        if (drawer != null ? DrawerLayout.o(drawer) : false) {
            drawerToggle.e(1.0F);
        } else {
            drawerToggle.e(0.0F);
        }
        View drawerView = toggleDrawer.f(Gravity.START);
        // The content description follows the open or closed state of the start drawer.
        int descriptionRes = drawerView != null && DrawerLayout.o(drawerView) ? drawerToggle.f : drawerToggle.e;
        boolean warned = drawerToggle.g;
        c_2 toggleDelegate = drawerToggle.a;
        // The flag g limits this warning to once per toggle.
        if (!warned && !toggleDelegate.i()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.g = true;
        }
        toggleDelegate.c(drawerToggle.c, descriptionRes);
        // Whatever the drawer state, the indicator ends at 0.0 before the toggle listens to the
        // drawer.
        drawerToggle.d = false;
        drawerToggle.e(0.0F);
        drawerLayout.a(drawerToggle);

        navigationView.setNavigationItemSelectedListener(this);

        UnitGroupNavigator navigator = this.presenter;
        AppRater appRater = navigator.appRater;
        RaterCallback rateCallback = new RaterCallback(appRater, 0);
        RaterCallback laterCallback = new RaterCallback(appRater, 1);
        RaterCallback neverCallback = new RaterCallback(appRater, 2);
        FragmentActivity activity = appRater.activity;
        // Count launches and show the rate dialog once enough days and launches have passed.
        if (!activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0)
                .getBoolean("do_not_show_again", false)) {
            // This counts every onCreate, including recreations of the activity, as a launch.
            int launchCount = activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0)
                    .getInt("launch_count", 0) + 1;
            activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0).edit()
                    .putInt("launch_count", launchCount).apply();
            // A stored 0 means no first launch has been recorded, so this date is written only
            // once.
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
            // Prompt when both limits are met. For example, with 3 days the date must be at least
            // 3 * 86400000 = 259200000 ms past the first launch.
            if (!activity.getSharedPreferences("com.ixvivia.apprater.preferences", 0)
                    .getBoolean("do_not_show_again", false) && launches >= launchesUntilPrompt
                    && System.currentTimeMillis() >= firstLaunchDate + daysUntilPrompt * 86400000) {
                n_2 builder = new n_2(activity);
                j_2 titleParams = (j_2) builder.c;
                titleParams.m = true;
                titleParams.d = titleParams.a.getText(R.string.rate_app_title);
                j_2 messageParams = (j_2) builder.c;
                messageParams.f = messageParams.a.getText(R.string.rate_app_message);
                // The positive button runs callback 0 (rate), the negative button 1 (later) and
                // the neutral button 2 (never).
                RateButtonListener positiveListener = new RateButtonListener(activity, rateCallback, 0);
                j_2 positiveParams = (j_2) builder.c;
                positiveParams.g = positiveParams.a.getText(R.string.rate_app_positive_button);
                positiveParams.h = positiveListener;
                RateButtonListener negativeListener = new RateButtonListener(activity, laterCallback, 1);
                j_2 negativeParams = (j_2) builder.c;
                negativeParams.i = negativeParams.a.getText(R.string.rate_app_negative_button);
                negativeParams.j = negativeListener;
                RateButtonListener neutralListener = new RateButtonListener(activity, neverCallback, 2);
                j_2 neutralParams = (j_2) builder.c;
                neutralParams.k = neutralParams.a.getText(R.string.rate_app_neutral_button);
                neutralParams.l = neutralListener;
                builder.a().show();
            }
        }

        String savedGroup = navigator.settings.context
                .getSharedPreferences("com.ixvivia.converter.preferences", 0)
                .getString("unit_group", null);
        UnitGroup temperature = UnitGroup.TEMPERATURE;
        // With nothing saved, temperature is the default. A saved name that matches no UnitGroup
        // makes valueOf throw IllegalArgumentException.
        if (savedGroup == null) {
            navigator.unitGroup = temperature;
        } else {
            navigator.unitGroup = UnitGroup.valueOf(savedGroup);
        }
        // This list sets the order of the unit groups.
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
        // Cleared so the next onCreate builds a new ActivityComponent bound to the new activity.
        App.instance.activityComponent = null;
        presenter = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        UnitGroupNavigator navigator = presenter;
        // Saved under the key onCreate reads, so the current group is restored on the next start.
        String unitGroupName = navigator.unitGroup.toString();
        navigator.settings.context.getSharedPreferences("com.ixvivia.converter.preferences", 0).edit()
                .putString("unit_group", unitGroupName).apply();
    }


    @Override
    public final void onBackPressed() {
        // Back closes an open drawer first and logs it. Only with the drawer closed does it fall
        // through to the default behaviour.
        View drawer = drawerLayout.f(Gravity.START);
        if (drawer != null && DrawerLayout.o(drawer)) {
            analytics.logEvent("Drawer", "Touch", a2.b_2.i0("Back_Button"));
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is always consumed. It opens the drawer only if the drawer is closed and
        // never closes it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            analytics.logEvent("Drawer", "Touch", a2.b_2.i0("Menu_Button"));

            View drawer = drawerLayout.f(Gravity.START);
            if (drawer == null || !DrawerLayout.o(drawer)) {
                drawerLayout.t();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Does nothing when there is no start drawer or it is already closed.
     */
    public final void closeDrawer() {
        View drawer = drawerLayout.f(Gravity.START);
        if (drawer != null && DrawerLayout.o(drawer)) {
            drawerLayout.d();
        }
    }

    /**
     * Logs the choice, switches to the group, then closes the drawer.
     */
    public final void selectUnitGroup(UnitGroup unitGroup) {
        analytics.logEvent("Drawer", "Touch", "Navigation Drawer - " +
                a2.b_2.o0(unitGroup.toString()));

        presenter.showUnitGroup(unitGroup);

        closeDrawer();
    }

}
