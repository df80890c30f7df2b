/*
 * Switches the main screen to a unit group: it sets the action bar title, checks the matching
 * navigation drawer item and replaces the container's content with a new ConverterFragment for
 * that group. The host must be a MainActivity, since the method casts activity. unitGroups must be
 * filled before showUnitGroup is called, since the method looks the group up in that list.
 */
package converter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvivia.converter.R;
import com.ixvivia.converter.ui.main.MainActivity;

import rater.AppRater;

import resources.UnitDefaults;

import conversion.UnitGroup;

import prefs.AppPreferences;

import java.util.ArrayList;

/**
 * Manages unit group navigation.
 */
public final class UnitGroupNavigator {
    // domain
    public final UnitDefaults resources;
    public final AppPreferences preferences;
    public final UnitDefaults unitLabels;

    // presentation
    public ArrayList unitGroups;

    public UnitGroup unitGroup;

    public HostActivity activity;

    public AppRater appRater;

    public UnitGroupNavigator(
            UnitDefaults resources,
            AppPreferences preferences,
            UnitDefaults unitLabels) {
        this.resources = resources;
        this.preferences = preferences;
        this.unitLabels = unitLabels;
    }

    /**
     * Navigates to the given unit group.
     *
     * @param unitGroup unit group
     */
    public void showUnitGroup(UnitGroup unitGroup) {
        // Stored so the current group can be read back after navigation.
        this.unitGroup = unitGroup;

        // set appropriate title
        Context context = this.unitLabels.context;
        int titleId;
        // Cases follow UnitGroup's declaration order, matching the ordinals ConversionModel and
        // ConverterFragment switch on.
        switch (unitGroup.ordinal()) {
            case 0:
                titleId = R.string.navigation_drawer_area;
                break;
            case 1:
                titleId = R.string.navigation_drawer_fuel;
                break;
            case 2:
                titleId = R.string.navigation_drawer_length;
                break;
            case 3:
                titleId = R.string.navigation_drawer_mass;
                break;
            case 4:
                titleId = R.string.navigation_drawer_temperature;
                break;
            case 5:
                titleId = R.string.navigation_drawer_volume;
                break;
            default:
                throw new IllegalArgumentException("unit group " + unitGroup + " in not supported");
        }
        String title = context.getString(titleId);
        ActionBar actionBar = ((MainActivity) activity).getSupportActionBar();
        // The action bar may be absent, in which case only the drawer and the content change.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }

        // highlight the selected navigation drawer item
        int ordinal = unitGroups.indexOf(unitGroup);
        Menu menu = ((MainActivity) activity).navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            int menuGroupId = item.getGroupId();
            // Only items in the R.id.units menu group are touched; each is unchecked first, so
            // only the matching one stays checked.
            if (menuGroupId == R.id.units) {
                item.setChecked(false);
                if (item.getOrder() == ordinal) {
                    item.setChecked(true);
                }
            }
        }

        // create fragment
        FragmentManager fm = ((MainActivity) activity).getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment fragment = new ConverterFragment();
        Bundle args = new Bundle();
        // This key must match the one ConverterFragment reads back in onCreate().
        args.putSerializable("com.ixvivia.converter.ARG_UNIT_GROUP", unitGroup);
        fragment.setArguments(args);
        // replace removes whatever fragment is in the container, so each call builds a fresh
        // ConverterFragment, which creates its own presenter in onCreate.
        transaction.replace(R.id.container, fragment);
        // commit schedules the transaction to run later on the main thread rather than
        // immediately.
        transaction.commit();
    }
}
