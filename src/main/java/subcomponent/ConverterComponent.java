/*
 * Each get builds a new presenter with a new ConversionModel for the module's unit group, while
 * Analytics, AppPreferences and UnitDefaults come from the app component and are shared.
 */
package subcomponent;

import component.AppComponent;
import converter.ui.ConversionModel;
import converter.ui.ConverterPresenter;
import inject.InstanceProvider;
import modules.ConverterModule;

/**
 * The converter screen's component: presenterProvider provides its presenter.
 */
public final class ConverterComponent {
    public final InstanceProvider<ConverterPresenter> presenterProvider;

    public ConverterComponent(AppComponent parent, ConverterModule module) {
        presenterProvider = () -> new ConverterPresenter(
                new ConversionModel(parent.unitDefaultsProvider.get(), module.unitGroup),
                parent.analyticsProvider.get(), parent.preferencesProvider.get());
    }
}
