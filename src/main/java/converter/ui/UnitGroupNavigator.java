package converter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.t_2;

import com.ixvivia.converter.R;
import com.ixvivia.converter.ui.main.MainActivity;

import a2.b_2;

import resources.UnitGroupFactory;
import resources.UnitGroupTitles;

import conversion.UnitGroup;

import prefs.AppPreferences;

import java.util.ArrayList;

/**
 * Manages unit group navigation.
 */
public final class UnitGroupNavigator {
    // domain
    public final UnitGroupFactory resources;
    public final AppPreferences preferences;
    public final UnitGroupTitles unitLabels;

    // presentation
    public ArrayList unitGroups;

    public UnitGroup selectedUnitGroup;

    public HostActivity activity;

    public UnitGroupNavigator(
            UnitGroupFactory resources,
            AppPreferences preferences,
            UnitGroupTitles unitLabels) {
        this.resources = resources;
        this.preferences = preferences;
        this.unitLabels = unitLabels;
    }

    /**
     * Navigates to the given unit group.
     *
     * @param unitGroup unit group
     */
    public void selectUnitGroup(UnitGroup unitGroup) {
        // The group is stored before the switch can throw, so an unsupported group is still
        // recorded as selected.
        selectedUnitGroup = unitGroup;

        // set appropriate title
        Context context = this.unitLabels.context;
        int titleId;
        // The switch keys on the enum ordinal, so reordering UnitGroup constants changes which
        // title is shown. Any ordinal above 5 throws.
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
        // The host must be a MainActivity or this cast fails. The title is only set when an action
        // bar exists.
        b_2 actionBar = ((MainActivity) activity).n();
        if (actionBar != null) {
            actionBar.d1(title);
        }

        // highlight the selected navigation drawer item
        int ordinal = unitGroups.indexOf(unitGroup);
        // Items in the units group are matched by their menu order against the group's index in
        // unitGroups. If indexOf returns -1, every item is left unchecked.
        Menu menu = ((MainActivity) activity).navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            int menuGroupId = item.getGroupId();
            if (menuGroupId == R.id.units) {
                // Every units item is cleared first, so at most the one matching item stays
                // checked.
                item.setChecked(false);
                if (item.getOrder() == ordinal) {
                    item.setChecked(true);
                }
            }
        }

        // create fragment
        j0_2 fm = ((t_2) ((MainActivity) activity).q.c).i;
        BackStackRecord transaction = new BackStackRecord(fm);

        Fragment fragment = new ConverterFragment();
        Bundle args = new Bundle();
        // This key must match the one ConverterFragment reads back in r().
        args.putSerializable("com.ixvivia.converter.ARG_UNIT_GROUP", selectedUnitGroup);
        fragment.I(args);
        // operation 2 replaces the content of the container
        transaction.e(R.id.container, fragment, null, 2);
        transaction.d(false);
    }
}
