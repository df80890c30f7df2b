/*
 * Robolectric tests of the analytics engine. Each test drives the app, or calls the session
 * tracker directly, and then reads the events that the AnalyticsCore singleton kept. The wall
 * clock is pinned before each test, and the main looper is advanced by whole minutes so that the
 * session timeout can pass. Event and parameter names such as _s, _sid and _delay are checked
 * exactly as the engine records them.
 */
package com.ixvivia.converter;

import static com.ixvivia.converter.ConverterScreenTest.press;
import static com.ixvivia.converter.MainScreenTest.events;
import static com.ixvivia.converter.MainScreenTest.logged;
import static com.ixvivia.converter.MainScreenTest.screen;
import static com.ixvivia.converter.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.ixvivia.converter.ui.main.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import analytics.Analytics;
import app.analytics.AnalyticsCore;
import app.analytics.AnalyticsDispatcher;
import app.analytics.EventData;
import app.analytics.FeatureFlags;
import converter.ui.ConverterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The engine's own clock follows the host's: its package is instrumented. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.analytics")
public class AnalyticsTest {
    /**
     * Every helper and test reaches the same engine, resolved through the application context.
     */
    static AnalyticsCore core() {
        return AnalyticsCore.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setClock() {
        // A fixed start time makes the time-derived session ids predictable, so they can be
        // compared by arithmetic later in the test.
        SystemClock.setCurrentTimeMillis(1_800_000_000_000L);
    }

    static long count(String name) {
        // Counts the kept events with that exact name; the count is zero when none match.
        return events().stream().filter(event -> event.name.equals(name)).count();
    }

    static EventData last(String name) {
        EventData found = null;
        for (EventData event : events()) {
            // The loop keeps overwriting, so the latest matching event wins; it returns null if no
            // event has the name.
            found = event.name.equals(name) ? event : found;
        }
        return found;
    }

    static void wait(int minutes) {
        // Advances the main looper's clock and runs every task that falls due in that span,
        // including the engine's timeout tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void whatTheAppLogsReachesTheEngine() {
        ConverterFragment screen = screen(start());
        press(screen, R.id.digit_5, R.id.negate);
        // NumberPicker.setValue does not notify its listener, so the next line calls onValueChange
        // by hand to take the path a user's scroll would take.
        screen.fromPicker.setValue(1);
        screen.onValueChange(screen.fromPicker, 0, 1);
        assertTrue(logged("screen_name", "Temperature"));
        assertTrue(logged("label", "Button - 5"));
        assertTrue(logged("label", "Button - Negate"));
        assertTrue(logged("label", "Selected: Unit, Value: 1"));
    }

    @Test
    public void afterAPauseTheTimeoutStartsANewSession() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first session's _sid, read from its _s event, must match the latest _sid event, so
        // both carry one id.
        long firstSession = last("_s").params.getLong("_sid");
        assertEquals(firstSession, last("_sid").params.getLong("_sid"));
        controller.pause();
        // A 29-minute pause stays under the timeout, so resuming keeps the same session and the
        // count stays 1.
        wait(29);
        controller.resume();
        assertEquals(1, count("_s"));
        controller.pause().stop();
        // After the stop, the second session begins without any resume. Its id lies 3540 seconds
        // (29 min + 30 min) past the first, which shows the id counts seconds.
        wait(31);
        assertEquals(2, count("_s"));
        assertEquals(firstSession + 29 * 60 + 30 * 60, last("_s").params.getLong("_sid"));
    }

    /** The session tracker's resume, with the last event older than the timeout. */
    static void resumeAfterExpiry(boolean fromBackground) {
        // Backdating the last event by 31 minutes makes the resume see an expired session and
        // start a new one.
        long now = core().clock.getAsLong();
        core().sessionState.lastEventTime.set(now - 31 * 60 * 1000L);
        core().sessionTracker.sessionRunnable.onActivityResumed(fromBackground, now);
    }

    @Test
    public void theFlagsShapeTheSessionEvents() {
        core().sessionState.referrer.set("campaign");
        // A resume from the background is expected to mark _s with _aib = 1 and to carry the
        // stored referrer as _ffr in _ssr.
        resumeAfterExpiry(true);
        assertEquals(1L, last("_s").params.getLong("_aib"));
        assertEquals("campaign", last("_ssr").params.getString("_ffr"));
        // The last event is now recent, so this resume is expected to start no new session.
        core().sessionTracker.sessionRunnable.onActivityResumed(true, core().clock.getAsLong());
        assertEquals(1, count("_s"));
        resumeAfterExpiry(false);
        // A resume that does not come from the background leaves out _aib.
        assertFalse(last("_s").params.containsKey("_aib"));
        // With every flag cleared, a third session still starts, without _aib, and the three
        // sessions yield only two _ssr events.
        core().config.enabledFlags.clear();
        resumeAfterExpiry(true);
        assertEquals(3, count("_s"));
        assertFalse(last("_s").params.containsKey("_aib"));
        assertEquals(2, count("_ssr"));
    }

    @Test
    public void eventsBeforeTheFirstSessionWaitForIt() {
        // Before any session exists, the event is held back, so the kept list stays empty.
        new Analytics(RuntimeEnvironment.getApplication()).logEvent("Drawer", "Touch", "early");
        assertTrue(events().isEmpty());
        wait(1);
        start();
        EventData early = events().get(0);
        assertEquals("early", early.params.getString("label"));
        // After one minute, start() replays the held event first, stamped with _delay = 60000 ms.
        // The session's _sid event follows it.
        assertEquals(60000L, early.params.getLong("_delay"));
        assertEquals("_sid", events().get(1).name);
    }

    @Test
    public void withoutDeferredEventsNothingWaitsAndNothingIsReplayed() {
        // This event is queued while DEFERRED_EVENTS is still on.
        new Analytics(RuntimeEnvironment.getApplication()).track("early");
        core().config.enabledFlags.remove(FeatureFlags.DEFERRED_EVENTS);
        // With the flag removed, the event is kept at once, at index 0, even though no session
        // exists.
        new Analytics(RuntimeEnvironment.getApplication()).track("Share_App");
        assertEquals("Share_App", events().get(0).name);
        resumeAfterExpiry(false);
        // The new session does not replay the event queued earlier; it stays in pendingEvents.
        assertEquals("early", core().eventService.pendingEvents.get(0).name);
    }

    @Test
    public void nothingIsKeptWhileAnalyticsIsDisabled() {
        // Disabling the engine is expected to drop a button press completely, neither kept nor
        // queued.
        core().setAnalyticsEnabled(false);
        press(screen(start()), R.id.digit_5);
        assertTrue(events().isEmpty());
        assertTrue(core().eventService.pendingEvents.isEmpty());
    }

    @Test
    public void onlyAnEmptyOriginLogsAnErrorEvent() {
        // A session is started first so that, as eventsBeforeTheFirstSessionWaitForIt shows, the
        // error event is kept rather than held back.
        resumeAfterExpiry(false);
        AnalyticsDispatcher dispatcher = new AnalyticsDispatcher(0, core().eventService);
        Bundle params = new Bundle();
        params.putString("reason", "crash");
        dispatcher.logErrorEvent("", params);
        assertEquals("crash", last("_err").params.getString("reason"));
        // An empty origin is recorded as "auto".
        assertEquals("auto", last("_err").origin);
        try {
            dispatcher.logErrorEvent("app", params);
            throw new AssertionError("no exception");
        } catch (IllegalStateException expected) {
            // Any non-empty origin throws IllegalStateException, and no second _err is kept.
            assertEquals(1, count("_err"));
        }
    }

    static String logLine(int level, boolean serviceSide, boolean internal, Object... args) {
        // The log is cleared first, so index 0 is this call's line. The result is the priority
        // number, a space and the message.
        ShadowLog.clear();
        new AnalyticsDispatcher(0, core().eventService).logEvent(level, "msg", Arrays.asList(args), serviceSide, internal);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Analytics").get(0);
        return item.type + " " + item.msg;
    }

    @Test
    public void eachLevelLogsToItsChannel() {
        // Level 2 splits three ways: WARN with both flags, ERROR with internal only, INFO with
        // neither. Level 5 gives begin, debug or end for the same flag cases. Levels 3, 6 and 9
        // all fall back to VERBOSE "status".
        assertEquals(Log.VERBOSE + " raw: msg", logLine(1, false, false));
        assertEquals(Log.WARN + " warning: msg", logLine(2, true, true));
        assertEquals(Log.ERROR + " error: msg", logLine(2, false, true));
        assertEquals(Log.INFO + " info: msg", logLine(2, false, false));
        assertEquals(Log.VERBOSE + " status: msg", logLine(3, true, true));
        assertEquals(Log.INFO + " event: msg", logLine(4, false, false));
        assertEquals(Log.DEBUG + " begin: msg", logLine(5, true, false));
        assertEquals(Log.DEBUG + " debug: msg", logLine(5, false, true));
        assertEquals(Log.DEBUG + " end: msg", logLine(5, false, false));
        assertEquals(Log.VERBOSE + " status: msg", logLine(6, false, false));
        assertEquals(Log.VERBOSE + " status: msg", logLine(9, false, false));
    }

    @Test
    public void oneToThreeArgumentsAreLoggedWithTheMessage() {
        // One to three arguments follow the message after ": " and are joined by ", ". The
        // four-argument case logs the message alone.
        assertEquals(Log.INFO + " event: msg: a", logLine(4, false, false, "a"));
        assertEquals(Log.INFO + " event: msg: a, b", logLine(4, false, false, "a", "b"));
        assertEquals(Log.INFO + " event: msg: a, b, c", logLine(4, false, false, "a", "b", "c"));
        assertEquals(Log.INFO + " event: msg", logLine(4, false, false, "a", "b", "c", "d"));
    }
}
