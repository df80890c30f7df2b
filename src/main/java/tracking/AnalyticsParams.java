/*
 * Formats strings for analytics labels.
 */
package tracking;

/**
 * Builds the labels of analytics events.
 */
public final class AnalyticsParams {
    private AnalyticsParams() {
    }

    /** The label of a navigation-drawer event. */
    public static String buildParams(String name) {
        // For example, "Length" gives "Navigation Drawer - Length".
        return "Navigation Drawer - " + name;
    }

    /** An enum name as a title, for example FUEL_CONSUMPTION gives Fuel_Consumption. */
    public static String toTitleCase(String name) {
        StringBuilder title = new StringBuilder(name.length());
        boolean wordStart = true;
        for (char c : name.toCharArray()) {
            title.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            // The underscore is kept and capitalizes the next char; an empty name gives an empty
            // string.
            wordStart = c == '_';
        }
        return title.toString();
    }
}
