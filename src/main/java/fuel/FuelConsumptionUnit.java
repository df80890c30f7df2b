/*
 * Converts km per liter to and from l/100 km with one reciprocal used both ways: 5 l/100 km gives
 * 20 km/l, and 20 gives 5.
 */
package fuel;

import units.Unit;

/**
 * Kilometers per liter: 100 / (l/100 km).
 */
public final class FuelConsumptionUnit extends Unit {
    public FuelConsumptionUnit(String label) {
        super(label);
    }

    @Override
    protected double toBase(double value) {
        return reciprocal(100, value);
    }

    @Override
    protected double fromBase(double base) {
        return reciprocal(100, base);
    }
}
