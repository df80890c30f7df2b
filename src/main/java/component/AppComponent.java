/*
 * Builds every app-wide dependency once, in the constructor, and exposes each one through a
 * provider lambda that returns the same captured instance on every get. Subcomponents read these
 * providers, so all screens share one Analytics, one ConverterContext, one AppPreferences and one
 * UnitDefaults.
 */
package component;

import android.content.Context;

import analytics.Analytics;
import appmodule.AppModule;
import converter.ui.ConverterContext;
import inject.InstanceProvider;
import prefs.AppPreferences;
import resources.UnitDefaults;

/**
 * The app-wide component, written by hand: one instance of each app-wide dependency.
 */
public final class AppComponent {
    /**
     * Lets holders of this component pass it on as a parent.
     */
    public final AppComponent appComponent = this;
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<Analytics> analyticsProvider;
    public final InstanceProvider<ConverterContext> converterContextProvider;
    public final InstanceProvider<AppPreferences> preferencesProvider;
    public final InstanceProvider<UnitDefaults> unitDefaultsProvider;

    public AppComponent(AppModule module) {
        Context context = module.app;
        Analytics analytics = new Analytics(context);
        // Analytics has to be created first because ConverterContext takes it as an argument.
        ConverterContext converterContext = new ConverterContext(context, analytics);
        AppPreferences preferences = new AppPreferences(context);
        UnitDefaults unitDefaults = new UnitDefaults(context);
        contextProvider = () -> context;
        analyticsProvider = () -> analytics;
        converterContextProvider = () -> converterContext;
        preferencesProvider = () -> preferences;
        unitDefaultsProvider = () -> unitDefaults;
    }
}
