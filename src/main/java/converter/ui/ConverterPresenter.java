/*
 * Forwards each key press to the model after logging it, then pushes the model's input and output
 * text into the view. ConverterFragment sets the view field, and the code casts it back to that
 * fragment. The view must therefore be that fragment, with its views created, before any action
 * arrives.
 */
package converter.ui;

import tracking.AnalyticsParams;

import actions.ConverterAction;
import actions.SwapAction;

import analytics.Analytics;

import prefs.AppPreferences;

/**
 * Simple MVP presenter that delegates all actions to the model.
 */
public final class ConverterPresenter {
    // domain
    public final ConversionModel model;
    public final AppPreferences preferences;
    public final Analytics analytics;

    // view
    public ConverterView view;

    public ConverterPresenter(ConversionModel model, Analytics analytics, AppPreferences preferences) {
        this.model = model;
        this.analytics = analytics;
        this.preferences = preferences;
    }

    public void performAction(ConverterAction action) {
        String category = AnalyticsParams.toTitleCase(model.converter.unitGroup.toString());
        // The event name joins the fixed "Button - " prefix with whatever the action's name()
        // returns.
        String name = "Button - " + action.name();
        analytics.logEvent(category, "Touch", name);

        model.applyAction(action);

        // Only after a swap are the pickers moved to match the units now held in the model.
        if (action instanceof SwapAction) {
            int unitFromValue = model.converter.units.indexOf(model.converter.unitFrom);
            ((ConverterFragment) view).fromPicker.setValue(unitFromValue);

            int unitToValue = model.converter.units.indexOf(model.converter.unitTo);
            ((ConverterFragment) view).toPicker.setValue(unitToValue);
        }

        refreshTitles();
    }

    /**
     * The view must be a ConverterFragment whose onCreateView() has run, otherwise the title fields
     * are still null.
     */
    public void refreshTitles() {
        String input = model.converter.input.text();
        ((ConverterFragment) view).fromTitle.setText(input);

        String output = model.converter.output.text();
        ((ConverterFragment) view).toTitle.setText(output);
    }
}
