/*
 * Carries the UnitGroup that ConverterComponent passes to each new ConversionModel.
 */
package modules;

import conversion.UnitGroup;

/**
 * Provides the unit group of one converter screen. The int argument is ignored.
 */
public final class ConverterModule {
    public final UnitGroup unitGroup;

    public ConverterModule(int variant, UnitGroup unitGroup) {
        this.unitGroup = unitGroup;
    }
}
