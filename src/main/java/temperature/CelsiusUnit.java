/*
 * Keeps the inherited identity conversions as the temperature base unit.
 */
package temperature;

import units.Unit;

/**
 * Degrees Celsius, the base unit of temperature.
 */
public final class CelsiusUnit extends Unit {
    public CelsiusUnit(String label) {
        super(label);
    }
}
