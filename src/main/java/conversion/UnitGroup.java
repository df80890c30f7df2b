/*
 * AREA has ordinal 0 and VOLUME 5, and reordering shifts every later ordinal.
 */
package conversion;

/**
 * The unit groups. The switches in the converter key on the ordinals, so the order is fixed.
 */
public enum UnitGroup {
    AREA,
    FUEL_CONSUMPTION,
    LENGTH,
    MASS,
    TEMPERATURE,
    VOLUME
}
