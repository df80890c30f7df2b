package g;

import component.AppComponent;
import converter.ui.ConversionModel;
import converter.ui.ConverterPresenter;
import inject.InstanceProvider;
import modules.ConverterModule;

/**
 * The converter screen's component: e provides its presenter.
 */
public final class h_2 {
    public final InstanceProvider<ConverterPresenter> e;

    public h_2(AppComponent parent, ConverterModule module) {
        e = () -> new ConverterPresenter(
                new ConversionModel(parent.unitDefaultsProvider.get(), module.unitGroup),
                parent.analyticsProvider.get(), parent.preferencesProvider.get());
    }
}
