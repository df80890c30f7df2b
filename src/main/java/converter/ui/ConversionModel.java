/*
 * Builds the list of selectable units for one unit group and turns each keypad action into a
 * displayed result. The constructor fills a ConversionState with the group and its units in a
 * fixed order. Callers then pick unitFrom and unitTo from that list. applyAction changes the state
 * through the action, converts the input and writes a rounded decimal string into the output.
 * applyAction must not be called until both units are set.
 */
package converter.ui;

import android.content.Context;

import com.ixvivia.converter.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import conversion.ConversionState;
import conversion.NumberInput;
import conversion.UnitGroup;

import actions.ConverterAction;

import units.Unit;

import scaled.CodedUnit;

import fuel.FuelConsumptionUnit;
import fuel.LiterUnit;
import fuel.MpgUnit;

import temperature.CelsiusUnit;
import temperature.FahrenheitUnit;

import resources.UnitDefaults;

/**
 * Model that holds the data required to perform the conversion.
 */
public final class ConversionModel {
    // domain
    public final ConversionState converter;
    /**
     * Supplies the Context used to read unit labels from string resources.
     */
    public final UnitDefaults unitFactory;

    public ConversionModel(
            UnitDefaults unitFactory,
            UnitGroup unitGroup) {
        this.unitFactory = unitFactory;

        converter = new ConversionState();
        converter.unitGroup = unitGroup;

        ArrayList units = new ArrayList();
        Context context = unitFactory.context;
        // The cases follow the declaration order of UnitGroup, so reordering its constants changes
        // which list a group gets. The position of each unit in its list is what ConverterFragment
        // saves and restores, and what its default indices point to: index 4 in case 2 is the
        // entry labelled by length_us_mile. Inserting or reordering entries shifts those meanings.
        switch (unitGroup.ordinal()) {
            case 0:
                units.add(new CodedUnit(context.getString(R.string.area_metric_meter), 3));
                units.add(new CodedUnit(context.getString(R.string.area_metric_centimeter), 0));
                units.add(new CodedUnit(context.getString(R.string.area_us_foot), 1));
                units.add(new CodedUnit(context.getString(R.string.area_us_inch), 2));
                break;
            case 1:
                units.add(new FuelConsumptionUnit(context.getString(R.string.fuel_consumption_metric_kilometer)));
                units.add(new LiterUnit(context.getString(R.string.fuel_consumption_metric_liter)));
                units.add(new MpgUnit(context.getString(R.string.fuel_consumption_us_mpg)));
                break;
            case 2:
                units.add(new CodedUnit(context.getString(R.string.length_metric_kilometer), 7));
                units.add(new CodedUnit(context.getString(R.string.length_metric_meter), 8));
                units.add(new CodedUnit(context.getString(R.string.length_metric_centimeter), 4));
                units.add(new CodedUnit(context.getString(R.string.length_metric_millimeter), 10));
                units.add(new CodedUnit(context.getString(R.string.length_us_mile), 9));
                units.add(new CodedUnit(context.getString(R.string.length_us_yard), 11));
                units.add(new CodedUnit(context.getString(R.string.length_us_foot), 5));
                units.add(new CodedUnit(context.getString(R.string.length_us_inch), 6));
                break;
            case 3:
                units.add(new CodedUnit(context.getString(R.string.mass_metric_kilogram), 13));
                units.add(new CodedUnit(context.getString(R.string.mass_metric_gram), 12));
                units.add(new CodedUnit(context.getString(R.string.mass_us_stone), 16));
                units.add(new CodedUnit(context.getString(R.string.mass_us_pound), 15));
                units.add(new CodedUnit(context.getString(R.string.mass_us_ounce), 14));
                break;
            case 4:
                units.add(new CelsiusUnit(context.getString(R.string.temperature_metric_celsius)));
                units.add(new FahrenheitUnit(context.getString(R.string.temperature_us_fahrenheit)));
                break;
            case 5:
                units.add(new CodedUnit(context.getString(R.string.volume_metric_cubic_meter), 17));
                units.add(new CodedUnit(context.getString(R.string.volume_metric_liter), 20));
                units.add(new CodedUnit(context.getString(R.string.volume_metric_milliliter), 21));
                units.add(new CodedUnit(context.getString(R.string.volume_us_gallon), 19));
                units.add(new CodedUnit(context.getString(R.string.volume_us_quart), 24));
                units.add(new CodedUnit(context.getString(R.string.volume_us_pint), 23));
                units.add(new CodedUnit(context.getString(R.string.volume_us_cup), 18));
                units.add(new CodedUnit(context.getString(R.string.volume_us_ounce), 22));
                units.add(new CodedUnit(context.getString(R.string.volume_us_tbsp), 25));
                units.add(new CodedUnit(context.getString(R.string.volume_us_tsp), 26));
                break;
            default:
                throw new IllegalArgumentException("unit group " + unitGroup + " in not supported");
        }
        // An unsupported group throws before this assignment, so converter.units is only set to a
        // complete list.
        converter.units = units;
    }

    public void applyAction(ConverterAction action) {
        // Checked before the action runs, so an action never sees a state without both units.
        if (converter.unitFrom == null || converter.unitTo == null) {
            throw new IllegalStateException("set unitFrom and unitTo before pressing the button");
        }

        action.apply(converter);

        Unit unitFrom = converter.unitFrom;
        Unit unitTo = converter.unitTo;
        double input = converter.input.value;
        // Checked again after apply, because the action can reassign the units.
        if (unitFrom == null || unitTo == null) {
            throw new IllegalArgumentException("unitFrom and unitTo cannot be null");
        }
        // Converts the raw double; a NaN or infinite result makes the BigDecimal constructor below
        // throw NumberFormatException.
        double value = unitFrom.convertTo(unitTo, input);

        // 3 decimals above one, 6 decimals otherwise
        NumberInput output = converter.output;
        BigDecimal rounded;
        // Worked examples: 12.34567 has magnitude above one and becomes 12.346, and 0.1234567
        // becomes 0.123457. Exactly 1.0 is not above one, so it takes six decimals and ends as
        // "1". new BigDecimal(double) rounds the exact binary value of the double, so a value
        // written with a trailing 5 may round down.
        if (Math.abs(value) > 1.0) {
            rounded = new BigDecimal(value).setScale(3, RoundingMode.HALF_UP);
        } else {
            rounded = new BigDecimal(value).setScale(6, RoundingMode.HALF_UP);
        }
        // any zero result is shown as plain zero
        if (rounded.compareTo(BigDecimal.ZERO) == 0) {
            rounded = BigDecimal.ZERO;
        }
        // stripTrailingZeros turns padding such as 0.500000 into 0.5, and toPlainString prints a
        // stripped result like 1E+3 as 1000 rather than in exponent form.
        output.setText(rounded.stripTrailingZeros().toPlainString());
    }
}
