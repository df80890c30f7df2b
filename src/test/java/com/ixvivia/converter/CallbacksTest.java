/*
 * Robolectric tests of AnalyticsDispatcher, whose integer and constructor argument decide which
 * callback it plays. The roles covered are breadcrumb relay, app-exception reporter, JSON writer,
 * latch waiter, task continuation, future setter, insets listener, swipe-dismiss step and widget
 * styling. Each test wraps a collaborator, makes one call and then reads the collaborator's state,
 * so the assertions document the behaviour of each role. The insets helper builds wrappers that
 * have only top and bottom system-window values.
 */
package com.ixvivia.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.google.android.gms.internal.measurement.EventDispatcher;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.analytics.AnalyticsCore;
import app.analytics.AnalyticsDispatcher;
import app.analytics.EventData;
import breadcrumbs.BreadcrumbSession;
import breadcrumbs.EventReceiver;
import connector.EventBridge;
import connector.MeasurementSdk;
import encoders.JsonConfig;
import futures.ExceptionResult;
import holders.TaskHolder;
import reserved.ReservedEvents;
import results.ResultWriter;
import tasks.CompletionSource;
import tasks.TaskResult;
import ui.shadow.ShadowPaints;
import viewsupport.WindowInsetsWrapper;
import widgets.InsetsFrameLayout;
import widgets.NavigationInsetHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /**
     * The Robolectric application, shared by every view and engine lookup in this class.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void breadcrumbsGoToTheRegisteredReceiverOnly() {
        AnalyticsDispatcher bridge = new AnalyticsDispatcher();
        Bundle params = new Bundle();
        params.putInt("a", 1);
        // No receiver is registered yet, so this breadcrumb reaches no session; entries.get(0)
        // below is the second call's entry.
        bridge.recordBreadcrumb("x", params);
        BreadcrumbSession session = new BreadcrumbSession(System.currentTimeMillis() - 2500);
        bridge.registerEventReceiver(new EventReceiver(session));
        bridge.recordBreadcrumb("x", params);
        String entry = session.breadcrumbs.entries.get(0);
        assertTrue(entry, entry.endsWith(" $A$:{\"name\":\"x\",\"parameters\":{\"a\":1}}"));
        // An entry is the milliseconds since the session start, a space, then "$A$:" and the JSON
        // name and parameters. The session starts 2500 ms in the past, so the time must fall in
        // [2500, 3500), which allows up to a second for the run.
        long time = Long.parseLong(entry.substring(0, entry.indexOf(' ')));
        assertTrue(time >= 2500 && time < 3500);
    }

    @Test
    public void appExceptionsAreLoggedUnlessReserved() {
        AnalyticsCore core = AnalyticsCore.getInstance(context);
        // Clearing the flags on the shared engine comes before the dispatcher chain is built over
        // its eventService.
        core.config.enabledFlags.clear();
        AnalyticsDispatcher bridge = new AnalyticsDispatcher(0, new EventBridge(new MeasurementSdk(new EventDispatcher(core.eventService))));
        bridge.reportAppException(new Bundle());
        EventData event = core.eventService.events.get(0);
        // An empty bundle produces _ae from origin clx with _r = 1.
        assertEquals("clx _ae 1", event.origin + " " + event.name + " " + event.params.getLong("_r"));
        Bundle reservedParam = new Bundle();
        reservedParam.putLong("_sid", 1);
        // A bundle that already holds the reserved _sid key is left without _r, and nothing is
        // logged for it.
        bridge.reportAppException(reservedParam);
        assertFalse(reservedParam.containsKey("_r"));
        ReservedEvents.eventNames.add("_ae");
        // Once _ae itself is reserved, the report is dropped. The static set is restored on the
        // next line because it outlives this test.
        bridge.reportAppException(new Bundle());
        ReservedEvents.eventNames.remove("_ae");
        // Only the first report was logged.
        assertEquals(1, core.eventService.events.size());
    }

    @Test
    public void jsonFollowsItsConfig() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("s", "a\"b\\c\n\u00e9");
        map.put("l", Arrays.asList(1.5, true, null, Collections.emptyList()));
        // With the compact config, the output has no whitespace and keeps é literal. Quotes,
        // backslashes and newlines are still escaped, and null and an empty list come out as null
        // and [].
        assertEquals("{\"s\":\"a\\\"b\\\\c\\n\u00e9\",\"l\":[1.5,true,null,[]]}",
                new AnalyticsDispatcher(0, new JsonConfig("", "", ":", false)).toJsonString(map));
        // The pretty config indents by two spaces, puts ": " after keys, writes é as a Unicode
        // escape and ends with a newline.
        assertEquals("{\n  \"s\": \"a\\\"b\\\\c\\n\\u00e9\",\n  \"l\": [\n    1.5,\n    true,\n    null,\n    []\n  ]\n}\n",
                new AnalyticsDispatcher(0, new JsonConfig("  ", "\n", ": ", true)).toJsonString(map));
    }

    @Test
    public void eachCompletionCallbackReleasesTheWaiter() {
        for (int callback = 0; callback < 3; callback++) {
            AnalyticsDispatcher waiter = new AnalyticsDispatcher(7);
            if (callback == 0) {
                waiter.onSuccess("v");
            } else if (callback == 1) {
                waiter.onFailure(new Exception());
            } else {
                waiter.signalDone();
            }
            // Case 7 wraps a latch of count one. Success, failure and a plain done signal must
            // each count it down to zero.
            assertEquals(0, ((CountDownLatch) waiter.delegate).getCount());
            waiter.checkSessionTimeout();
        }
    }

    @Test
    public void continuationsCompleteTheTaskWithTheOutcome() {
        TaskResult done = new TaskResult();
        done.setResult("v");
        CompletionSource source = new CompletionSource();
        // Case 0 copies a successful result into the held source and returns null.
        assertNull(new AnalyticsDispatcher(0, new TaskHolder(source)).handleResult(done));
        assertEquals("v", source.task.getValue());
        TaskResult error = new TaskResult();
        error.setException(new IllegalStateException());
        CompletionSource failed = new CompletionSource();
        new AnalyticsDispatcher(0, new TaskHolder(failed)).dispatchResult(error);
        // A failed result passes on the very same exception object.
        assertSame(error.getException(), failed.task.getException());
        CompletionSource discarded = new CompletionSource();
        new AnalyticsDispatcher(16, new TaskHolder(discarded)).handleResult(done);
        // Built with 16, the same call leaves the task incomplete.
        assertFalse(discarded.task.isComplete());
    }

    @Test
    public void onlyTheFirstOutcomeOfAFutureWins() {
        ResultWriter writer = new ResultWriter();
        int[] notified = {0};
        writer.addListener(() -> notified[0]++);
        Exception first = new Exception();
        new AnalyticsDispatcher(0, writer).setException(first);
        // The second setException is ignored, so the first exception is kept and the listener
        // fires once.
        new AnalyticsDispatcher(0, writer).setException(new Exception());
        assertSame(first, ((ExceptionResult) writer.value).exception);
        assertEquals(1, notified[0]);
        writer.addListener(() -> notified[0]++);
        // A listener added after completion runs at once, which raises the count to 2.
        assertEquals(2, notified[0]);
    }

    /**
     * Left and right are zero, so top and bottom alone decide the outcome.
     */
    static WindowInsetsWrapper insets(int top, int bottom) {
        return new WindowInsetsWrapper(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, bottom)).build());
    }

    @Test
    public void theAppBarKeepsInsetsOnlyWhenItFitsSystemWindows() {
        AppBarLayout bar = new AppBarLayout(new android.view.ContextThemeWrapper(context, R.style.AppTheme));
        bar.setStatusBarForeground(new ColorDrawable(Color.BLACK));
        AnalyticsDispatcher dispatcher = new AnalyticsDispatcher(4, bar);
        WindowInsetsWrapper top = insets(24, 0);
        bar.setFitsSystemWindows(false);
        // When the bar does not fit system windows, the same insets object comes back and no tag
        // is stored.
        assertSame(top, dispatcher.onApplyWindowInsets(bar, top));
        assertNull(bar.getTag());
        bar.setFitsSystemWindows(true);
        dispatcher.onApplyWindowInsets(bar, top);
        // Once fitting, the insets are kept as the view's tag; the wrapper's equals makes this
        // comparison hold.
        assertEquals(top, bar.getTag());
        assertFalse(bar.willNotDraw());
        dispatcher.onApplyWindowInsets(bar, insets(0, 0));
        // With a top inset of zero, there is no status-bar strip to draw, so the bar skips
        // drawing.
        assertTrue(bar.willNotDraw());
    }

    @Test
    public void theNavigationFramePadsItsHeaderAndConsumesTheInsets() {
        InsetsFrameLayout frame = new InsetsFrameLayout(context);
        View header = new View(context);
        FrameLayout menu = new FrameLayout(context);
        frame.insetHelper = new NavigationInsetHelper(header, menu);
        frame.insetHelper.headerPadded = true;
        AnalyticsDispatcher dispatcher = new AnalyticsDispatcher(0, frame);
        // headerPadded is on and the menu is empty, so the header takes both insets: top 24 and
        // bottom 48. The frame records the rectangle, and the returned insets are consumed to
        // zero.
        WindowInsetsWrapper left = dispatcher.onApplyWindowInsets(frame, insets(24, 48));
        assertEquals(new Rect(0, 24, 0, 48), frame.insets);
        assertEquals(24, header.getPaddingTop());
        assertEquals(48, header.getPaddingBottom());
        assertEquals(0, left.getTop() + left.getBottom());
        // No statusBarBackground is set yet, so the frame skips drawing.
        assertTrue(frame.willNotDraw());
        frame.statusBarBackground = new ColorDrawable(Color.BLACK);
        menu.addView(new View(context));
        // Now the menu has a child and a background is set. The header loses its top padding, and
        // the frame draws again.
        dispatcher.onApplyWindowInsets(frame, insets(30, 0));
        assertEquals(0, header.getPaddingTop());
        assertFalse(frame.willNotDraw());
    }

    @Test
    public void swipeDismissSlidesTheViewOffByItsWidthAndDirection() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        new AnalyticsDispatcher(behavior);
        View view = new View(context);
        view.layout(0, 0, 300, 10);
        // Case 11 on a 300-pixel-wide view slides the view right by its width and fades it to
        // alpha 0.
        assertTrue(new AnalyticsDispatcher(11, behavior).canSwipeDismiss(view));
        assertEquals(300f, view.getTranslationX(), 0);
        assertEquals(0f, view.getAlpha(), 0);
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        new AnalyticsDispatcher(11, behavior).canSwipeDismiss(view);
        // In right-to-left layout, the slide goes the other way, to -300.
        assertEquals(-300f, view.getTranslationX(), 0);
    }

    @Test
    public void widgetsTakeTheirStyle() {
        NumberPicker picker = MainScreenTest.screen(MainScreenTest.start()).fromPicker;
        EditText text = null;
        for (int i = 0; i < picker.getChildCount(); i++) {
            // The last EditText child found in the picker is the one that is checked.
            text = picker.getChildAt(i) instanceof EditText ? (EditText) picker.getChildAt(i) : text;
        }
        // The expected size converts 20 dp to pixels on the test display.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01);
        assertEquals(context.getColor(R.color.color_primary_dark), text.getCurrentTextColor());
        // A new ShadowPaints is expected to start with these fixed colors and a fill-style corner
        // paint.
        ShadowPaints paints = new ShadowPaints();
        assertEquals(0x44000000, paints.outerPaint.getColor());
        assertEquals(0x14000000, paints.penumbraColor);
        assertEquals(0, paints.umbraColor);
        assertEquals(Paint.Style.FILL, paints.cornerPaint.getStyle());
    }
}
