/*
 * Shared Robolectric helpers and tests for the main activity. start runs the activity to resumed
 * and idles the looper, screen finds the converter fragment in the container, and events exposes
 * the analytics engine's live list of kept events. The tests cover the initial group, switching
 * groups through the drawer and restoring the choice on the next start, the menu and back keys,
 * and an unreadable saved group.
 */
package com.ixvivia.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.ixvivia.converter.ui.main.MainActivity;

import java.time.Duration;
import java.util.List;

import app.analytics.AnalyticsCore;
import app.analytics.EventData;
import conversion.UnitGroup;
import converter.ui.ConverterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static MainActivity start() {
        // setup() takes the activity through create, start and resume before the idle runs posted
        // work.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs everything posted within the next second of looper time, such as fragment
        // transactions, before assertions read the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the drawer's slide, which the host draws frame by frame. */
    static void settle(MainActivity activity) {
        // Sixty 16 ms steps cover about 960 ms. computeScroll after each step advances the
        // drawer's scroller, because no real frames are drawn in the test.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
    }

    static ConverterFragment screen(MainActivity activity) {
        // The cast fails if the container holds some other fragment.
        return (ConverterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void select(MainActivity activity, int itemId) {
        // With flags 0, the menu item's handler runs as if tapped. The idle afterwards lets the
        // resulting transaction finish.
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Whether the analytics engine kept an event with that parameter value. */
    static boolean logged(String key, String value) {
        // Comparing with value.equals means a missing key, which yields null, counts as no match,
        // and only equal strings count.
        return events().stream().anyMatch(event -> value.equals(event.params.get(key)));
    }

    static List<EventData> events() {
        // This is the engine's own list, not a copy, so later events show up in it.
        return AnalyticsCore.getInstance(RuntimeEnvironment.getApplication()).eventService.events;
    }

    @Test
    public void startShowsTheTemperatureConverter() {
        MainActivity activity = start();
        assertEquals("Temperature", activity.getSupportActionBar().getTitle());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.temperature).isChecked());
        // Temperature is the group shown when nothing has been saved.
        assertEquals(UnitGroup.TEMPERATURE, screen(activity).presenter.model.converter.unitGroup);
    }

    @Test
    public void choosingAGroupSwitchesAndIsRestoredOnTheNextStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        select(activity, R.id.length);
        settle(activity);
        assertEquals("Length", activity.getSupportActionBar().getTitle());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.length).isChecked());
        assertFalse(activity.navigationView.getMenu().findItem(R.id.temperature).isChecked());
        assertEquals(UnitGroup.LENGTH, screen(activity).presenter.model.converter.unitGroup);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(logged("label", "Navigation Drawer - Length"));
        // Destroying the first activity before starting a new one shows that the Length choice was
        // saved, not kept in memory.
        controller.pause().stop().destroy();
        assertEquals("Length", start().getSupportActionBar().getTitle());
    }

    @Test
    public void backClosesAnOpenDrawerAndMenuOpensIt() {
        MainActivity activity = start();
        // The menu key is consumed (returns true) and opens the drawer.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(logged("label", "Navigation Drawer - Menu_Button"));
        // The first back press only closes the open drawer; the second, with the drawer shut,
        // finishes the activity.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(logged("label", "Navigation Drawer - Back_Button"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownSavedGroupFailsTheStart() {
        // An unknown group name saved under unit_group is expected to make start throw
        // IllegalArgumentException.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ixvivia.converter.preferences", 0)
                .edit().putString("unit_group", "SPEED").commit();
        start();
    }
}
