/*
 * Converts Fahrenheit to and from Celsius using the affine formulas.
 */
package temperature;

import units.Unit;

/**
 * Degrees Fahrenheit.
 */
public final class FahrenheitUnit extends Unit {
    public FahrenheitUnit(String label) {
        super(label);
    }

    @Override
    protected double toBase(double value) {
        // 212 gives (212 - 32) * 5 / 9 = 100, and -40 maps to -40.
        return (value - 32) * 5 / 9;
    }

    @Override
    protected double fromBase(double base) {
        return base * 9 / 5 + 32;
    }
}
