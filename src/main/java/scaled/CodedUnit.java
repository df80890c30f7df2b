/*
 * Converts a linear unit by multiplying into its group's base unit and dividing back out.
 */
package scaled;

import units.Unit;

/**
 * A linear unit. The code indexes the factor table, which gives the unit in m², m, kg or m³
 * (US customary units).
 */
public final class CodedUnit extends Unit {
    /**
     * Index ranges are area 0-3, length 4-11, mass 12-16 and volume 17-26; a code outside 0-26
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final double[] FACTORS = {
            // area: cm², ft², in², m²
            0.0001, 0.09290304, 0.00064516, 1,
            // length: cm, ft, in, km, m, mi, mm, yd
            0.01, 0.3048, 0.0254, 1000, 1, 1609.344, 0.001, 0.9144,
            // mass: g, kg, oz, lb, stone
            0.001, 1, 0.028349523125, 0.45359237, 6.35029318,
            // volume: m³, cup, gallon, l, ml, fl oz, pint, quart, tbsp, tsp
            1, 0.0002365882365, 0.003785411784, 0.001, 0.000001, 0.0000295735295625,
            0.000473176473, 0.000946352946, 0.00001478676478125, 0.00000492892159375
    };

    public final int code;

    public CodedUnit(String label, int code) {
        super(label);
        this.code = code;
    }

    @Override
    protected double toBase(double value) {
        return value * FACTORS[code];
    }

    @Override
    protected double fromBase(double base) {
        // Example: 1 mi (code 9) is 1609.344 m, which km (code 7) divides by 1000 to give
        // 1.609344.
        return base / FACTORS[code];
    }
}
