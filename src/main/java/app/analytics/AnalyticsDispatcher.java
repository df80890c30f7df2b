/*
 * Routes analytics, session, window-inset, navigation-drawer, swipe-dismiss, JSON and
 * task-completion callbacks through one class, using the `mode` and `delegate` pair that each
 * constructor sets. Each method casts `delegate` to the type it needs, such as SessionTracker,
 * CountDownLatch, EventReceiver, AppBarLayout, InsetsFrameLayout, JsonConfig, TaskHolder or
 * ResultWriter, so an instance works only for the methods whose cast matches what it was built
 * with. For sessions, onActivityResumed or the mode-2 branch of checkSessionTimeout marks an
 * expired session active, and startNewSession then logs the session events and clears that mark.
 * The latch methods onSuccess, onFailure and signalDone count down the same CountDownLatch that
 * checkSessionTimeout waits on in its non-session branch.
 */
package app.analytics;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.internal.measurement.EventDispatcher;
import com.google.android.gms.internal.measurement.FlagOverrides;
import com.google.android.gms.internal.measurement.FlagValues;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;
import com.ixvivia.converter.R;
import com.ixvivia.converter.ui.main.MainActivity;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import converter.ui.ConverterContext;
import breadcrumbs.BreadcrumbEntry;
import breadcrumbs.BreadcrumbQueue;
import breadcrumbs.BreadcrumbSession;
import breadcrumbs.EventReceiver;
import bundles.BundleUtil;
import compat.CustomTabsLauncher;
import compat.SessionHolder;
import connector.EventBridge;
import connector.EventSource;
import encoders.JsonConfig;
import encoders.JsonWriter;
import futures.BaseFuture;
import futures.ExceptionResult;
import geometry.Edge;
import holders.TaskHolder;
import rating.RateAppHelper;
import results.ResultWriter;
import tasks.CompletionSource;
import tracking.AnalyticsParams;
import conversion.UnitGroup;
import widgets.InsetsFrameLayout;
import widgets.NavigationInsetHelper;

public final class AnalyticsDispatcher implements ActivityLifecycleListener, tasks.SuccessListener, tasks.FailureListener, tasks.CompleteListener, viewsupport.InsetsListener, commands.ViewCommand, events.EventErrorListener, menu.EventSink, crashreporting.ErrorLogger, listeners.DataListener, crashreporting.BreadcrumbListener, tasks.TaskListener {
    /**
     * Selects a branch in onApplyWindowInsets (4 for an app bar, any other value for an insets
     * frame), checkSessionTimeout (2 for the session check, any other value for waiting on the
     * latch) and dispatchResult (16 ignores the result); the constructors set 14, 3, 6, 11 or the
     * caller's value.
     */
    public int mode;
    /**
     * Shared target of every method, cast to a different type in each one; a mismatch between this
     * object and the method being called surfaces as a ClassCastException, and
     * registerEventReceiver replaces it at runtime.
     */
    public Object delegate;

    /**
     * Copies every key of params into a nested "parameters" object next to "name"; for example
     * name "click" with a=1 gives an object holding "name":"click" and "parameters":{"a":1}.
     * Values JSONObject cannot hold make put throw JSONException, which recordBreadcrumb catches.
     */
    public static String buildEventJson(String name, Bundle params) throws JSONException {
        JSONObject eventJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        Iterator keys = params.keySet().iterator();

        while(keys.hasNext()) {
            String key = (String)keys.next();
            paramsJson.put(key, params.get(key));
        }

        eventJson.put("name", name);
        eventJson.put("parameters", paramsJson);
        return eventJson.toString();
    }

    @Override
    public final void onSessionPaused(menu.MenuSource sheet) {}

    /**
     * A non-empty origin is rejected with IllegalStateException; an empty or null origin logs
     * "_err" under origin "auto" stamped with the current wall-clock time. The getClass calls here
     * and elsewhere only force a NullPointerException when the reference is null.
     */
    @Override
    public final void logErrorEvent(String origin, Bundle params) {
        if (!TextUtils.isEmpty(origin)) {
            ((AnalyticsService)this.delegate).getClass();

            throw new IllegalStateException("Unexpected call on client side");
        } else {
            AnalyticsService s = (AnalyticsService)this.delegate;
            ((AnalyticsCore)s.core).clock.getClass();
            s.logInternalEvent("auto", "_err", params, true, true, System.currentTimeMillis());
        }
    }

    /**
     * The delegate is the MainActivity, reached through its listener type; a null delegate returns
     * false without doing anything. Each of the six unit-group ids selects its UnitGroup, and
     * every other id runs a drawer action and returns early; every path returns false.
     */
    @Override
    public final boolean onNavigationItemSelected(menu.MenuSource menuSource, MenuItem item) {
        NavigationView.OnNavigationItemSelectedListener host = (NavigationView.OnNavigationItemSelectedListener) delegate;
        if (host != null) {
            UnitGroup group;
            MainActivity activity = (MainActivity) host;

            activity.getClass();

            int itemId = item.getItemId();
            if (itemId == R.id.temperature) {
                group = UnitGroup.TEMPERATURE;
            } else if (itemId == R.id.length) {
                group = UnitGroup.LENGTH;
            } else if (itemId == R.id.mass) {
                group = UnitGroup.MASS;
            } else if (itemId == R.id.volume) {
                group = UnitGroup.VOLUME;
            } else if (itemId == R.id.area) {
                group = UnitGroup.AREA;
            } else if (itemId == R.id.fuel_consumption) {
                group = UnitGroup.FUEL_CONSUMPTION;
            } else {
                // Every known action id here logs a "Drawer"/"Touch" event before acting and
                // closes the drawer afterwards; an unknown id does nothing and returns false.
                String privacyPolicyUrl;
                if (itemId == R.id.more_from_developer) {
                    activity.analytics.logEvent("Drawer", "Touch", AnalyticsParams.buildParams("More_From_Developer"));
                    activity.settingsStore.getClass();

                    String developerId = activity.getString(R.string.developer_id);
                    // The developer link string and the developer id are concatenated with no
                    // separator, so the link string must already end where the id belongs.
                    String devUrl = activity.getString(R.string.a_about_more_from_developer_link) + developerId;

                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(devUrl)));

                    activity.closeDrawer();
                } else if (itemId == R.id.privacy_policy) {
                        activity.analytics.logEvent("Drawer", "Touch", AnalyticsParams.buildParams("Privacy_Policy"));
                        activity.settingsStore.getClass();
                        privacyPolicyUrl = activity.getString(R.string.privacy_policy_url);

                    // Builds a Custom Tabs intent by hand, with the share item shown and the title
                    // visible (1), instead of going through a builder.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
                    intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                    // Custom Tabs treats the intent as a tab only when the session key is present,
                    // so a null binder is put under that key if none exists yet.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        BundleUtil.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(bundle);
                    }

                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.putExtras(new Bundle());
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);

                    // On API 24 and above, the locale's Accept-Language value is added to the
                    // browser headers bundle, but a header already there is kept and an empty
                    // value adds nothing.
                    if (Build.VERSION.SDK_INT >= 24) {
                        String acceptLanguage = browser.LocaleUtil.getAcceptLanguage();
                        if (!TextUtils.isEmpty(acceptLanguage)) {
                            Bundle headersBundle1;
                            if (intent.hasExtra("com.android.browser.headers")) {
                                headersBundle1 = intent.getBundleExtra("com.android.browser.headers");
                            } else {
                                headersBundle1 = new Bundle();
                            }

                            if (!headersBundle1.containsKey("Accept-Language")) {
                                headersBundle1.putString("Accept-Language", acceptLanguage);
                                intent.putExtra("com.android.browser.headers", headersBundle1);
                            }
                        }
                    }

                    ActivityOptions viewLocationHeader = null;
                    // Launch options exist only on API 34 and above; on older versions the options
                    // bundle stays null and the launch uses defaults.
                    if (Build.VERSION.SDK_INT >= 34) {
                        viewLocationHeader = browser.ActivityOptionsFactory.create();
                        browser.ActivityOptionsHelper.setUsageFlag(viewLocationHeader, false);
                    }

                    Bundle optionsBundle = viewLocationHeader != null ? viewLocationHeader.toBundle() : null;

                    intent.setData(Uri.parse(privacyPolicyUrl));

                    Object sessionHolder = SessionHolder.instance;

                    // Launches the privacy-policy URL set just above, using the launch options
                    // from the API 34 branch when there are any.
                    CustomTabsLauncher.launch(activity, intent, optionsBundle);

                    activity.closeDrawer();
                } else if (itemId == R.id.rate_this_app) {
                    activity.analytics.logEvent("Drawer", "Touch", AnalyticsParams.buildParams("Rate_This_App"));
                    activity.settingsStore.getClass();

                    // RateAppHelper.rateApp receives the activity and handles the store launch;
                    // the drawer closes afterwards.
                    RateAppHelper.rateApp(activity);

                    activity.closeDrawer();
                } else if (itemId == R.id.send_feedback) {
                    activity.analytics.logEvent("Drawer", "Touch", AnalyticsParams.buildParams("Send_Feedback"));
                    ConverterContext settingsStore = activity.settingsStore;
                    // Besides the drawer event, the settings store's own tracker records
                    // "Send_Feedback", so this action is logged twice under different names.
                    settingsStore.analytics.track("Send_Feedback");

                    Context context = settingsStore.context;

                    String feedbackEmail = context.getString(R.string.developer_feedback_email);
                    // With app name "Conv" and subject text "Feedback" this gives "[Conv]
                    // Feedback".
                    String subject = String.format("[%s] %s", context.getString(R.string.app_name), context.getString(R.string.a_feedback_subject));

                    // The body is a device report: manufacturer and model, Android release,
                    // language/country, app version, screen size and density, then the feedback
                    // prompt.
                    StringBuilder body = new StringBuilder()
                            .append(context.getString(R.string.a_feedback_device))
                            .append(Build.MANUFACTURER)
                            .append(" ")
                            .append(Build.MODEL)
                            .append("\n");

                    body.append(context.getString(R.string.a_feedback_android_version))
                            .append(Build.VERSION.RELEASE)
                            .append("\n");

                    body.append(context.getString(R.string.a_feedback_region))
                            .append(Locale.getDefault().getLanguage())
                            .append(" / ")
                            .append(Locale.getDefault().getCountry())
                            .append("\n");

                    String versionLabel = context.getString(R.string.version);
                    String versionName = "";
                    // If the package lookup fails, versionName stays "" and versionCode stays 0.
                    try {
                        versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
                    } catch (PackageManager.NameNotFoundException ignored) {}
                    int versionCode = 0;
                    try {
                        versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode;
                    } catch (PackageManager.NameNotFoundException ignored) {}

                    // Joins the version label, name and code, so name 1.2 and code 12 give
                    // "<label> 1.2 (12)", and a failed lookup gives "<label>  (0)".
                    String appVersion = String.format("%s %s (%s)",
                            versionLabel,
                            versionName,
                            versionCode);

                    body.append(context.getString(R.string.a_feedback_app_version))
                            .append(appVersion)
                            .append("\n");

                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;

                    // The density is densityDpi / DENSITY_DEFAULT (160) as a float, so 420 dpi prints "2.625".
                    body.append(context.getString(R.string.a_feedback_screen))
                            .append(context.getString(R.string.a_feedback_screen_width))
                            .append(Integer.toString(width))
                            .append(" ")
                            .append(context.getString(R.string.a_feedback_screen_height))
                            .append(Integer.toString(height))
                            .append(" ")
                            .append(context.getString(R.string.a_feedback_screen_density_dpi))
                            .append(Float.toString(displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT))
                            .append("\n\n");

                    body.append(context.getString(R.string.app_feedback_message)).append("\n\n");

                    // Percent-encodes body and subject so that spaces, newlines, "&" and "?"
                    // cannot break the mailto query; a space becomes %20.
                    String encodedBody = Uri.encode(body.toString());
                    String encodedSubject = Uri.encode(subject);

                    // The address goes in unencoded, so it must already be a valid mailto address.
                    Uri emailUri = Uri.parse("mailto:" + feedbackEmail + "?subject=" + encodedSubject + "&body=" + encodedBody);

                    Intent emailIntent = new Intent("android.intent.action.SENDTO");
                    emailIntent.setData(emailUri);

                    Intent chooser = Intent.createChooser(emailIntent, null);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started
                    // from `context`, which need not be an Activity.
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(chooser);

                    activity.closeDrawer();
                } else if (itemId == R.id.share_this_app) {
                    activity.analytics.logEvent("Drawer", "Touch", AnalyticsParams.buildParams("Share_This_App"));
                    ConverterContext settingsStore = activity.settingsStore;
                    settingsStore.analytics.track("Share_App");

                    Context context = settingsStore.context;
                    String shareMessage = context.getString(R.string.share_app_message);

                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);

                    Intent chooser = Intent.createChooser(shareIntent, null);
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(chooser);

                    activity.closeDrawer();
                }

                return false;
            }

            // Reached only for the six unit-group ids; every drawer action returned earlier.
            activity.selectUnitGroup(group);
        }

        return false;
    }

    /**
     * Stores the receiver as the delegate, and recordBreadcrumb reads it from there; a debug line
     * is written only when the tag is loggable at DEBUG (3).
     */
    @Override
    public final void registerEventReceiver(EventReceiver receiver) {
        this.delegate = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Logs an "_ae" event with origin "clx" through the measurement dispatcher, unless that origin
     * or name is reserved, or params holds any reserved parameter name, in which case it returns
     * silently.
     */
    @Override
    public final void reportAppException(Bundle params) {
        EventBridge analytics = (EventBridge) (EventSource) delegate;
        String origin = "clx";
        String eventName = "_ae";

        if (!reserved.ReservedEvents.eventPrefixes.contains("clx") && !reserved.ReservedEvents.eventNames.contains("_ae")) {
            for (Object param : reserved.ReservedEvents.paramNames) {
                if (params.containsKey((String) param)) {
                    return;
                }
            }
            // Writes "_r"=1 into the caller's own bundle, so the caller sees this key afterwards.
            params.putLong("_r", 1L);
            EventDispatcher dispatcher = analytics.measurement.dispatcher;
            dispatcher.getClass();

            LogEventTask event = new LogEventTask(dispatcher, origin, eventName, params, true);

            dispatcher.dispatch(event);
        }
    }

    /**
     * Mode 4 handles an AppBarLayout and returns the insets unchanged; every other mode handles an
     * InsetsFrameLayout and returns the insets rebuilt by their consumer.
     */
    @Override
    public final viewsupport.WindowInsetsWrapper onApplyWindowInsets(View view, viewsupport.WindowInsetsWrapper insets) {
        boolean drawInsetForeground = false;
        viewsupport.WindowInsetsWrapper appliedInsets;
        boolean willDraw;
        switch(this.mode) {
            case 4:
                AppBarLayout appBarLayout = (AppBarLayout)this.delegate;
                appBarLayout.getClass();
                WeakHashMap viewTags = viewsupport.ViewSupport.tags;
                // Only an app bar that fits system windows keeps the insets; otherwise null is
                // stored, which counts as a top inset of 0.
                if (viewsupport.ViewHelper.fitsSystemWindows(appBarLayout)) {
                    appliedInsets = insets;
                } else {
                    appliedInsets = null;
                }

                // The last applied insets live in the view's tag, so drawing and layout are
                // touched only when they change.
                if (!objects.ObjectsHelper.equal(appBarLayout.getTag(), appliedInsets)) {
                    appBarLayout.setTag(appliedInsets);
                    // Drawing is enabled only when a status-bar foreground exists and the top
                    // inset is positive; for example a top of 63 with a foreground enables it, and
                    // a top of 0 disables it.
                    if (appBarLayout.getStatusBarForeground() != null && (appliedInsets != null ? appliedInsets.getTop() : 0) > 0) {
                        willDraw = true;
                    } else {
                        willDraw = false;
                    }

                    appBarLayout.setWillNotDraw(!willDraw);
                    appBarLayout.requestLayout();
                    break;
                }
                break;
            default:
                InsetsFrameLayout insetsLayout = (InsetsFrameLayout)this.delegate;
                // The Rect is created lazily on the first call and then reused and overwritten on
                // each call.
                if (insetsLayout.insets == null) {
                    insetsLayout.insets = new Rect();
                }

                ((InsetsFrameLayout)this.delegate).insets.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                NavigationInsetHelper helper = ((InsetsFrameLayout)this.delegate).insetHelper;
                helper.getClass();
                int top = insets.getTop();
                int headerTop;
                // The header's top padding changes only when the top inset differs from the cached
                // one; it equals the inset only when the menu has no children and the header is
                // padded, so top 80 with an empty menu gives padding 80, and any child gives 0.
                if (helper.topInset != top) {
                    helper.topInset = top;
                    if (helper.menuView.getChildCount() <= 0 && helper.headerPadded) {
                        headerTop = helper.topInset;
                    } else {
                        headerTop = 0;
                    }

                    View header = helper.headerView;
                    header.setPadding(0, headerTop, 0, header.getPaddingBottom());
                }

                View headerView = helper.headerView;
                // The bottom padding follows the bottom inset on every call, unlike the top
                // padding, which is cached.
                headerView.setPadding(0, headerView.getPaddingTop(), 0, insets.getBottom());
                viewsupport.ViewSupport.dispatchApplyInsets(helper.menuView, insets);
                View layoutView = (InsetsFrameLayout)this.delegate;
                viewsupport.InsetsConsumer consumer = insets.consumer;
                willDraw = drawInsetForeground;
                // The frame draws only when the consumer's side mode isn't Edge.DEFAULT and a
                // status-bar background is set; otherwise willNotDraw stays true.
                if (!consumer.getSideMode().equals(Edge.DEFAULT)) {
                    willDraw = drawInsetForeground;
                    if (((InsetsFrameLayout)this.delegate).statusBarBackground != null) {
                        willDraw = true;
                    }
                }

                layoutView.setWillNotDraw(true ^ willDraw);
                viewsupport.ViewHelper.requestApplyInsets((InsetsFrameLayout)this.delegate);
                return consumer.toInsets();
        }

        return insets;
    }

    @Override
    public final boolean canSwipeDismiss(View view) {
        // When the behavior accepts the view, it is moved off-screen by its full width and made fully
        // transparent.
        if (((SwipeDismissBehavior)this.delegate).canSwipeDismissView(view)) {
            boolean isRtl = false;
            WeakHashMap viewTags = viewsupport.ViewSupport.tags;
            // Direction 1 is right-to-left layout.
            if (viewsupport.ViewDirection.getDirection(view) == 1) {
                isRtl = true;
            }

            // START_TO_END is 0, so an LTR view slides right by its width and an RTL view slides
            // left; for example width 300 gives +300 in LTR.
            int direction = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END;
            // Direction 0 in RTL, or 1 in LTR, slides left (-1); every other combination slides
            // right. For example, width 300 gives translationX -300 or 300.
            if (direction == 0 && isRtl || direction == 1 && !isRtl) {
                direction = -1;
            } else {
                direction = 1;
            }

            int width = view.getWidth();
            viewsupport.ViewSupport.setTranslationX(view, direction * width);
            view.setAlpha(0.0F);
            ((SwipeDismissBehavior)this.delegate).getClass();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each mode forwards to dispatchResult and returns null; mode 16 then leaves the result
     * unhandled there.
     */
    @Override
    public final Object handleResult(tasks.TaskResult result) {
        switch (mode) {
            case 16:
            default:
                dispatchResult(result);
                return null;
        }
    }

    /**
     * Releases the latch that checkSessionTimeout waits on; onFailure and onSuccess do the same,
     * so any of the three completions wakes the waiter, and with a count of 1 later calls change
     * nothing.
     */
    @Override
    public final void signalDone() {
        ((CountDownLatch)this.delegate).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch)this.delegate).countDown();
    }

    /**
     * With no receiver registered (null delegate) the event is dropped; otherwise it is queued as
     * "$A$:" plus the event JSON, stamped relative to the session start, so a start at 1000 ms and
     * now at 4500 ms give 3500.
     */
    @Override
    public final void recordBreadcrumb(String name, Bundle params) {
        EventReceiver receiver = (EventReceiver) this.delegate;
        if (receiver != null) {
            try {
                String breadcrumb = "$A$:" + buildEventJson(name, params);
                BreadcrumbSession session = receiver.session;
                session.getClass();
                long now = System.currentTimeMillis();
                BreadcrumbQueue queue = session.breadcrumbs;
                queue.getClass();

                BreadcrumbEntry entry = new BreadcrumbEntry(queue, now - session.startTime, breadcrumb);

                queue.worker.enqueue(entry);
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }

        }
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch)this.delegate).countDown();
    }

    /**
     * An IOException is swallowed, so the result holds whatever was written before the failure,
     * possibly an empty string.
     */
    public final String toJsonString(Object value) {
        StringWriter writer = new StringWriter();

        try {
            writeJson(value, writer);
        } catch (IOException ignored) {}
        return writer.toString();
    }

    /**
     * Formatting options come from the JsonConfig delegate; finish closes any open structure
     * before flush pushes buffered output into the writer, so dropping either step can leave the
     * output incomplete.
     */
    public final void writeJson(Object object, Writer writer) throws IOException {
        JsonConfig config = (JsonConfig) this.delegate;
        JsonWriter jsonWriter = new JsonWriter(writer, config.indent, config.lineSeparator,
                config.pairSeparator, config.escapeUnicode);

        jsonWriter.write(object);
        jsonWriter.finish();
        jsonWriter.out.flush();
    }

    /**
     * The failure is installed only when no result is set yet; the compare-and-set lets the first
     * completion win, and listeners are notified only by the call that set it.
     */
    public final void setException(Exception exception) {
        ResultWriter writer = (ResultWriter) this.delegate;
        int flags = ResultWriter.flags;
        writer.getClass();
        ExceptionResult failure = new ExceptionResult(exception);
        if (BaseFuture.resultUpdater.compareAndSet(writer, null, failure)) {
            BaseFuture.notifyListeners(writer);
        }
    }

    /**
     * A successful result passes its value to the holder's completion task, and a failed one
     * passes its exception, so the completion task ends with exactly one of them; mode 16 does
     * neither.
     */
    public final void dispatchResult(tasks.TaskResult result) {
        switch (mode) {
            case 16:
                break;
            default:
                if (result.isSuccessful()) {
                    CompletionSource source = (CompletionSource)((TaskHolder)delegate).source;
                    Object value = result.getValue();
                    source.task.setResult(value);
                } else {
                    CompletionSource source = (CompletionSource)((TaskHolder)delegate).source;
                    Exception exception = result.getException();
                    source.task.setException(exception);
                }
        }
    }

    /**
     * Level minus one chooses the channel: 0 raw, 1 warning/error/info, 3 event, 4
     * begin/debug/end, and 2, 5 and any other value status. The flags decide between the first,
     * second and third channel of the split levels; for example level 2 with serviceSide false and
     * internal true goes to errorLogger.
     */
    public final void logEvent(int level, String message, List args, boolean serviceSide, boolean internal) {
        AnalyticsLogger logger;
        LogChannel channel;
        switch(level - 1) {
            case 0:
                logger = ((AnalyticsCore)((AnalyticsHolder)this.delegate).core).logger;
                AnalyticsCore.requireLogger(logger);
                channel = logger.rawLogger;
                break;
            case 1:
                AnalyticsCore warningCore = (AnalyticsCore)((AnalyticsHolder)this.delegate).core;
                if (serviceSide) {
                    logger = warningCore.logger;
                    AnalyticsCore.requireLogger(logger);
                    channel = logger.warningLogger;
                } else if (internal) {
                    logger = warningCore.logger;
                    AnalyticsCore.requireLogger(logger);
                    channel = logger.errorLogger;
                } else {
                    logger = warningCore.logger;
                    AnalyticsCore.requireLogger(logger);
                    channel = logger.infoLogger;
                }
                break;
            case 2:
            case 5:
            default:
                logger = ((AnalyticsCore)((AnalyticsHolder)this.delegate).core).logger;
                AnalyticsCore.requireLogger(logger);
                channel = logger.statusLogger;
                break;
            case 3:
                logger = ((AnalyticsCore)((AnalyticsHolder)this.delegate).core).logger;
                AnalyticsCore.requireLogger(logger);
                channel = logger.eventLogger;
                break;
            case 4:
                AnalyticsCore debugCore = (AnalyticsCore)((AnalyticsHolder)this.delegate).core;
                if (serviceSide) {
                    logger = debugCore.logger;
                    AnalyticsCore.requireLogger(logger);
                    channel = logger.beginLogger;
                } else if (internal) {
                    logger = debugCore.logger;
                    AnalyticsCore.requireLogger(logger);
                    channel = logger.debugLogger;
                } else {
                    logger = debugCore.logger;
                    AnalyticsCore.requireLogger(logger);
                    channel = logger.endLogger;
                }
        }

        // One, two or three args go to the matching overload (the three-arg one takes the message
        // first); zero or more than three args log the message alone and drop the args.
        switch(args.size() - 1) {
            case 0:
                channel.logOne(args.get(0), message);
                break;
            case 1:
                channel.logTwo(args.get(0), args.get(1), message);
                break;
            case 2:
                channel.logThree(message, args.get(0), args.get(1), args.get(2));
                break;
            default:
                channel.log(message);
        }

    }

    /**
     * Mode 2 checks the session and starts one when it has expired and the process is in the
     * foreground; other modes block on the latch until one of the completion callbacks counts it
     * down.
     */
    public final void checkSessionTimeout() {
        switch (mode) {
            case 2:
                ((SessionTracker) delegate).ensureInitialized();
                SessionState sessionState = ((AnalyticsCore) ((SessionTracker) delegate).core).sessionState;
                AnalyticsCore.requireSessionState(sessionState);
                ((AnalyticsCore) ((SessionTracker) delegate).core).clock.getClass();
                if (sessionState.isSessionExpired(System.currentTimeMillis())) {
                    SessionState sessionState1 = ((AnalyticsCore) ((SessionTracker) delegate).core).sessionState;
                    AnalyticsCore.requireSessionState(sessionState1);
                    // The session is marked active before the foreground check, so when the app is
                    // in the background the mark stays for onActivityResumed to act on later.
                    sessionState1.sessionActive.set(true);

                    ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(appProcessInfo);

                    // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
                    if (appProcessInfo.importance == 100) {
                        AnalyticsLogger logger = ((AnalyticsCore) ((SessionTracker) delegate).core).logger;
                        AnalyticsCore.requireLogger(logger);
                        logger.eventLogger.log("Detected application was in foreground");
                        ((AnalyticsCore) ((SessionTracker) delegate).core).clock.getClass();
                        long ts = System.currentTimeMillis();
                        startNewSession(false, ts);
                    }
                }
                break;
            default:
                try {
                    ((CountDownLatch) delegate).await();
                } catch (InterruptedException e) {
                    // InterruptedException is checked, so sneakyThrow rethrows it unchanged
                    // without a throws clause on this method.
                    throw sneakyThrow(e);
                }
        }

    }

    /**
     * Prepares the tracker and its main-thread handler, marks an expired session active, records
     * the resume time as the last event time, and starts a session whenever the active mark is
     * set, whether it was set just now or earlier.
     */
    public final void onActivityResumed(boolean fromBackground, long timestamp) {
        ((SessionTracker)this.delegate).ensureInitialized();
        ((SessionTracker)this.delegate).initHandler();

        SessionState sessionState = ((AnalyticsCore)((SessionTracker)this.delegate).core).sessionState;
        AnalyticsCore.requireSessionState(sessionState);
        if (sessionState.isSessionExpired(timestamp)) {
            sessionState = ((AnalyticsCore)((SessionTracker)this.delegate).core).sessionState;
            AnalyticsCore.requireSessionState(sessionState);
            sessionState.sessionActive.set(true);
            FlagOverrides.load();
            // Deferred work is flushed only when the session has just expired and the
            // deferred-events flag is on.
            if (((AnalyticsCore)((SessionTracker)this.delegate).core).config.isFlagEnabled((String)null, FeatureFlags.DEFERRED_EVENTS)) {
                ((AnalyticsCore)((SessionTracker)this.delegate).core).getTaskRunner().runPending();
            }
        }

        sessionState = ((AnalyticsCore)((SessionTracker)this.delegate).core).sessionState;
        AnalyticsCore.requireSessionState(sessionState);
        sessionState.lastEventTime.set(timestamp);
        sessionState = ((AnalyticsCore)((SessionTracker)this.delegate).core).sessionState;
        AnalyticsCore.requireSessionState(sessionState);
        if (sessionState.sessionActive.get()) {
            startNewSession(fromBackground, timestamp);
        }

    }

    /**
     * With analytics disabled, nothing is touched and the active mark stays set. Otherwise the
     * session id is the timestamp in whole seconds, so 123456789 ms gives 123456; "_sid" is logged
     * first, the id is stored and the mark cleared, and then "_s" is logged.
     */
    public final void startNewSession(boolean fromBackground, long timestamp) {
        ((SessionTracker)this.delegate).ensureInitialized();
        if (!((AnalyticsCore)((SessionTracker)this.delegate).core).isAnalyticsEnabled()) {
            return;
        } else {
            SessionState sessionState = ((AnalyticsCore)((SessionTracker)this.delegate).core).sessionState;
            AnalyticsCore.requireSessionState(sessionState);
            sessionState.lastEventTime.set(timestamp);
            ((AnalyticsCore)((SessionTracker)this.delegate).core).clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLogger logger = ((AnalyticsCore)((SessionTracker)this.delegate).core).logger;
            AnalyticsCore.requireLogger(logger);
            logger.eventLogger.logOne(elapsedRealtime, "Session started, time");
            long sessionId = timestamp / 1000L;
            AnalyticsService service = ((AnalyticsCore)((SessionTracker)this.delegate).core).eventService;
            AnalyticsCore.requireService(service);
            service.logSessionEvent(timestamp, sessionId, "auto", "_sid");
            sessionState = ((AnalyticsCore)((SessionTracker)this.delegate).core).sessionState;
            AnalyticsCore.requireSessionState(sessionState);
            sessionState.sessionId.set(sessionId);
            sessionState = ((AnalyticsCore)((SessionTracker)this.delegate).core).sessionState;
            AnalyticsCore.requireSessionState(sessionState);
            sessionState.sessionActive.set(false);
            Bundle sessionParams = new Bundle();
            sessionParams.putLong("_sid", sessionId);
            // "_aib"=1 is added only when the app resumed from the background and the flag is
            // enabled.
            if (((AnalyticsCore)((SessionTracker)this.delegate).core).config.isFlagEnabled((String)null, FeatureFlags.AIB_PARAM) && fromBackground) {
                sessionParams.putLong("_aib", 1L);
            }

            service = ((AnalyticsCore)((SessionTracker)this.delegate).core).eventService;
            AnalyticsCore.requireService(service);
            service.logTimedEvent(timestamp, sessionParams, "auto", "_s");
            FlagValues.instance.get().getClass();
            // A "_ssr" event carrying the referrer as "_ffr" follows only when the flag is on and
            // the stored referrer is non-empty.
            if (((AnalyticsCore)((SessionTracker)this.delegate).core).config.isFlagEnabled((String)null, FeatureFlags.REFERRER_PARAM)) {
                sessionState = ((AnalyticsCore)((SessionTracker)this.delegate).core).sessionState;
                AnalyticsCore.requireSessionState(sessionState);
                String referrer = sessionState.referrer.get();
                if (!TextUtils.isEmpty(referrer)) {
                    sessionParams = new Bundle();
                    sessionParams.putString("_ffr", referrer);
                    service = ((AnalyticsCore)((SessionTracker)this.delegate).core).eventService;
                    AnalyticsCore.requireService(service);
                    service.logTimedEvent(timestamp, sessionParams, "auto", "_ssr");
                }
            }
        }
    }

    /**
     * Mode 14 with a null delegate.
     */
    public AnalyticsDispatcher() {
        this.mode = 14;
    }

    public AnalyticsDispatcher(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * Mode 3 owns a fresh single-count latch, shared by the countdown callbacks and the blocking
     * branch of checkSessionTimeout.
     */
    public AnalyticsDispatcher(int variant) {
        this.mode = 3;
        this.delegate = new CountDownLatch(1);
    }

    public AnalyticsDispatcher(MaterialButtonToggleGroup group) {
        // Mode 6 with the toggle group as the delegate.
        this(6, group);
    }

    public AnalyticsDispatcher(SwipeDismissBehavior behavior) {
        // The behavior is configured here but isn't stored, so the delegate stays null.
        this.mode = 11;
        behavior.getClass();
        // Both values are clamped into [0, 1]; 0.1 and 0.6 already lie inside, so they pass
        // unchanged. START_TO_END is the direction that canSwipeDismiss slides by.
        behavior.setStartAlphaSwipeDistance(0.1F);
        behavior.setEndAlphaSwipeDistance(0.6F);
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast checks nothing and the original exception propagates
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
