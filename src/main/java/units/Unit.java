/*
 * Converts between units of a group in two steps through the base unit, which subclasses define by
 * overriding toBase and fromBase.
 */
package units;

/**
 * A unit of one group. Each unit converts through its group's base unit; results are finite.
 */
public abstract class Unit {
    public final String label;

    protected Unit(String label) {
        this.label = label;
    }

    /** The value in the group's base unit; the base unit itself keeps it as it is. */
    protected double toBase(double value) {
        return value;
    }

    /** The value in this unit, from the group's base unit. */
    protected double fromBase(double base) {
        return base;
    }

    public double convertTo(Unit to, double value) {
        // Example: 212 Fahrenheit to Celsius goes to base 100, which the Celsius identity fromBase
        // returns unchanged.
        return to.fromBase(toBase(value));
    }

    /** 1 / value for reciprocal scales, mapping 0 to 0 so that the result stays finite. */
    protected static double reciprocal(double numerator, double value) {
        return value == 0 ? 0 : numerator / value;
    }
}
