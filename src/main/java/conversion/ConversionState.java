/*
 * Holds the mutable state that keypad actions edit; the input and output both start as "0".
 */
package conversion;

import java.util.List;

import units.Unit;

/**
 * The state of one converter screen: its group, units, the chosen pair and the input and output.
 */
public final class ConversionState {
    public UnitGroup unitGroup;
    public List units;
    public Unit unitFrom;
    public Unit unitTo;
    public NumberInput input = new NumberInput("0");
    public NumberInput output = new NumberInput("0");

    /**
     * Only unitFrom has a setter; unitTo is assigned directly, as SwapAction does.
     */
    public void setUnitFrom(Unit unitFrom) {
        this.unitFrom = unitFrom;
    }
}
