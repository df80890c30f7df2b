/*
 * Exchanges the from and to units of the state.
 */
package actions;

import conversion.ConversionState;

import units.Unit;

/**
 * Swaps the units from and to.
 */
public final class SwapAction implements ConverterAction {
    @Override
    public void apply(ConversionState state) {
        // The old from unit is held first because setUnitFrom overwrites it before unitTo is
        // assigned.
        Unit unitFrom = state.unitFrom;
        state.setUnitFrom(state.unitTo);
        state.unitTo = unitFrom;
    }

    @Override
    public String name() {
        return "Swap";
    }
}
