/*
 * Converts US miles per gallon to and from l/100 km.
 */
package fuel;

import units.Unit;

/**
 * US miles per gallon: 100 km / l * (gallon / mile), so mpg = 235.2145833... / (l/100 km).
 */
public final class MpgUnit extends Unit {
    /**
     * The product of mpg and l/100 km equals this constant, so one reciprocal serves both
     * directions; 10 l/100 km gives about 23.52 mpg.
     */
    private static final double FACTOR = 100 * 3.785411784 / 1.609344;

    public MpgUnit(String label) {
        super(label);
    }

    @Override
    protected double toBase(double value) {
        return reciprocal(FACTOR, value);
    }

    @Override
    protected double fromBase(double base) {
        return reciprocal(FACTOR, base);
    }
}
