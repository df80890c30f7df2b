// Stand-in for a part of the analytics SDK, which no registry serves under these names: the
// engine's feature flags, plain settings of AnalyticsConfig.
package app.analytics;

public enum FeatureFlags {
    /** Events logged before the first session are held and replayed when it starts. */
    DEFERRED_EVENTS,
    /** "_s" carries "_aib" when the session starts from the background. */
    AIB_PARAM,
    /** "_ssr" carries the stored referrer when a session starts. */
    REFERRER_PARAM
}
