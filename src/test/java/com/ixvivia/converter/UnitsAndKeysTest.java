/*
 * Plain JUnit checks, with no Android runtime, of unit conversions and keypad actions. Conversions
 * are compared with known factors and reference values. Keypad cases start a fresh ConversionState
 * from a given input text, apply the actions in order and compare the resulting text.
 */
package com.ixvivia.converter;

import static org.junit.Assert.assertEquals;

import actions.ConverterAction;
import actions.NegateAction;
import actions.PointAction;
import clear.ClearAction;
import conversion.ConversionState;
import digits.DigitAction;
import fuel.FuelConsumptionUnit;
import fuel.LiterUnit;
import fuel.MpgUnit;
import keys.KeyAction;
import scaled.CodedUnit;
import temperature.CelsiusUnit;
import temperature.FahrenheitUnit;
import units.Unit;

import org.junit.Test;

public class UnitsAndKeysTest {
    static void assertConverts(Unit from, Unit to, double value, double expected) {
        // The tolerance is relative, one part in 10^9 of the expected value, so 1609.344 may be
        // off by about 1.6e-6; for an expected 0 it shrinks to 0 and demands an exact match.
        assertEquals(expected, from.convertTo(to, value), Math.abs(expected) * 1e-9);
    }

    static CodedUnit coded(int code) {
        // The name is empty, so these cases rest on the code alone.
        return new CodedUnit("", code);
    }

    @Test
    public void eachFamilyConvertsByKnownValues() {
        assertConverts(coded(3), coded(0), 1, 10000);        // m² -> cm²
        assertConverts(coded(1), coded(2), 1, 144);          // ft² -> in²
        assertConverts(coded(9), coded(8), 1, 1609.344);     // mi -> m
        assertConverts(coded(11), coded(5), 1, 3);           // yd -> ft
        assertConverts(coded(7), coded(10), 1, 1000000);     // km -> mm
        assertConverts(coded(15), coded(14), 1, 16);         // lb -> oz
        assertConverts(coded(16), coded(15), 1, 14);         // stone -> lb
        assertConverts(coded(13), coded(12), 1, 1000);       // kg -> g
        assertConverts(coded(19), coded(24), 1, 4);          // gallon -> quart
        assertConverts(coded(24), coded(23), 1, 2);          // quart -> pint
        assertConverts(coded(23), coded(18), 1, 2);          // pint -> cup
        assertConverts(coded(18), coded(22), 1, 8);          // cup -> fl oz
        assertConverts(coded(25), coded(26), 1, 3);          // tbsp -> tsp
        assertConverts(coded(17), coded(20), 1, 1000);       // m³ -> l
        assertConverts(coded(20), coded(21), 1, 1000);       // l -> ml
        assertConverts(new CelsiusUnit(""), new FahrenheitUnit(""), 100, 212);
        assertConverts(new FahrenheitUnit(""), new CelsiusUnit(""), -40, -40);
        // 5 maps to 20, consistent with a reciprocal pair whose values multiply to 100.
        assertConverts(new LiterUnit(""), new FuelConsumptionUnit(""), 5, 20);
        // The two values multiply to about 235.2146 (10 × 23.5214583), the constant of this
        // reciprocal pair.
        assertConverts(new MpgUnit(""), new LiterUnit(""), 10, 23.521458333333);
        // The same expected value as the line above, consistent with 10 on this scale matching 10
        // on the LiterUnit scale, since 100 / 10 = 10.
        assertConverts(new FuelConsumptionUnit(""), new MpgUnit(""), 10, 23.521458333333);
    }

    @Test
    public void reciprocalUnitsMapZeroToZero() {
        // A delta of 0 requires exactly 0, not the infinity that 1.0 / 0 gives for a double.
        assertEquals(0, new LiterUnit("").convertTo(new MpgUnit(""), 0), 0);
        assertEquals(0, new MpgUnit("").convertTo(new FuelConsumptionUnit(""), 0), 0);
    }

    static String type(String input, ConverterAction... actions) {
        ConversionState state = new ConversionState();
        // The text is set directly, so a case can start from any input, such as "-12.5".
        state.input.setText(input);
        for (ConverterAction action : actions) {
            action.apply(state);
        }
        return state.input.text();
    }

    @Test
    public void keypadKeepsTheInputAValidNumber() {
        // A digit replaces a lone 0, a point after "0" keeps the 0, and a second point is ignored.
        assertEquals("7", type("0", new DigitAction("7")));
        assertEquals("0.5", type("0", new PointAction(), new DigitAction("5")));
        assertEquals("1.2", type("1.2", new PointAction()));
        // KeyAction(28) drops the last character, as "1.5" to "1." shows, and when a single digit
        // remains, with or without a minus sign, the input falls back to "0" rather than becoming
        // empty or "-".
        assertEquals("0", type("5", new KeyAction(28)));
        assertEquals("0", type("-5", new KeyAction(28)));
        assertEquals("1.", type("1.5", new KeyAction(28)));
        // KeyAction(29) leaves "12" unchanged, while a ClearAction built with 29 and 0 resets
        // "-12.5" to "0".
        assertEquals("12", type("12", new KeyAction(29)));
        assertEquals("0", type("-12.5", new ClearAction(29, 0)));
        // Negating 0 keeps "0" rather than giving "-0", and negating twice returns the original
        // text.
        assertEquals("0", type("0", new NegateAction()));
        assertEquals("-3", type("3", new NegateAction()));
        assertEquals("3", type("3", new NegateAction(), new NegateAction()));
    }
}
