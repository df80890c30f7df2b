/*
 * Builds one AppRater per activity and a provider that makes a new UnitGroupNavigator on each get,
 * wiring in the app-wide dependencies and that shared rater.
 */
package subcomponent;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsDispatcher;
import component.AppComponent;
import converter.ui.UnitGroupNavigator;
import inject.InstanceProvider;
import rater.AppRater;

/**
 * The component of one MainActivity; the dispatcher's delegate is that activity.
 */
public final class ActivityComponent {
    public final AppComponent parent;
    public final InstanceProvider<UnitGroupNavigator> navigatorProvider;

    public ActivityComponent(AppComponent parent, AnalyticsDispatcher dispatcher) {
        this.parent = parent;
        // The delegate must be a FragmentActivity, or the cast throws ClassCastException when this
        // component is built.
        AppRater appRater = new AppRater((FragmentActivity) dispatcher.delegate);
        navigatorProvider = () -> {
            UnitGroupNavigator navigator = new UnitGroupNavigator(parent.unitDefaultsProvider.get(),
                    parent.preferencesProvider.get(), parent.unitDefaultsProvider.get());
            navigator.appRater = appRater;
            return navigator;
        };
    }
}
