/*
 * Keeps the inherited identity conversions, since it is the base unit.
 */
package fuel;

import units.Unit;

/**
 * Liters per 100 km, the base unit of fuel consumption.
 */
public final class LiterUnit extends Unit {
    public LiterUnit(String label) {
        super(label);
    }
}
