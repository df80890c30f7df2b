/*
 * Robolectric tests of the converter screen. press clicks keypad buttons by id, and shown renders
 * the screen as "fromUnit input = toUnit output" from the pickers' labels and the two title texts.
 * The tests cover typing in each unit group, the picker rule, swapping, keeping state across
 * restarts, falling back from saved -1 indexes, and output rounding.
 */
package com.ixvivia.converter;

import static com.ixvivia.converter.MainScreenTest.screen;
import static com.ixvivia.converter.MainScreenTest.start;
import static org.junit.Assert.assertEquals;

import com.ixvivia.converter.ui.main.MainActivity;

import conversion.ConversionState;
import conversion.UnitGroup;
import converter.ui.ConversionModel;
import converter.ui.ConverterFragment;
import keys.KeyAction;
import resources.UnitDefaults;
import temperature.CelsiusUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConverterScreenTest {
    static void press(ConverterFragment screen, int... ids) {
        for (int id : ids) {
            // performClick runs each click listener at once, so a sequence of ids types digits in
            // order.
            screen.getView().findViewById(id).performClick();
        }
    }

    static String shown(ConverterFragment screen) {
        // Each label is looked up by its picker's current index. For example, temperature with 12
        // typed reads "°C 12 = °F 53.6".
        String[] labels = screen.fromPicker.getDisplayedValues();
        return labels[screen.fromPicker.getValue()] + " " + screen.fromTitle.getText() + " = "
                + labels[screen.toPicker.getValue()] + " " + screen.toTitle.getText();
    }

    @Test
    public void typingConvertsInEachGroup() {
        MainActivity activity = start();
        // The expected strings are indexed by UnitGroup ordinal, so they must stay in the enum's
        // declared order.
        String[] expected = {
                "m² 12 = ft² 129.167", "l/100 km 12 = mpg 19.601", "km 12 = mi 7.456",
                "kg 12 = st 1.89", "°C 12 = °F 53.6", "l 12 = gal 3.17"};
        for (UnitGroup group : UnitGroup.values()) {
            activity.selectUnitGroup(group);
            // Selecting a group replaces the fragment, so the looper is idled before screen()
            // looks the fragment up.
            MainScreenTest.idle();
            ConverterFragment screen = screen(activity);
            press(screen, R.id.digit_1, R.id.digit_2);
            assertEquals(expected[group.ordinal()], shown(screen));
        }
    }

    @Test
    public void pickersFollowTheTwoUnitRuleAndSwapSwapsThem() {
        ConverterFragment screen = screen(start());
        press(screen, R.id.digit_5);
        screen.fromPicker.setValue(1);
        // Choosing °F as the from unit forces the to picker onto °C, since they can't match. The 5
        // typed then reads (5 - 32) × 5 / 9 = -15.
        screen.onValueChange(screen.fromPicker, 0, 1);
        assertEquals("°F 5 = °C -15", shown(screen));
        press(screen, R.id.swap);
        // Swapping exchanges the units but keeps the input 5, which gives 41 °F.
        assertEquals("°C 5 = °F 41", shown(screen));
    }

    @Test
    public void inputAndUnitsAreKeptAcrossRestarts() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.selectUnitGroup(UnitGroup.LENGTH);
        MainScreenTest.idle();
        ConverterFragment screen = screen(activity);
        press(screen, R.id.digit_3);
        screen.toPicker.setValue(1);
        // The old value 4 passed here is whatever the listener is told; only the new index 1 and
        // the picker's state feed the result.
        screen.onValueChange(screen.toPicker, 4, 1);
        controller.pause().stop().destroy();
        // A fresh start restores the group, the input 3 and both units, giving 3 km = 3000 m.
        assertEquals("km 3 = m 3000", shown(screen(start())));
    }

    @Test
    public void aSavedMinusOneFallsBackToTheDefaultPair() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ixvivia.converter.preferences", 0).edit()
                .putInt("unit_from_TEMPERATURE", -1).putInt("unit_to_TEMPERATURE", -1)
                .putString("from_TEMPERATURE", "100").commit();
        // The saved -1 indexes fall back to the default °C to °F pair, while the saved input 100
        // is still used: 100 °C = 212 °F.
        assertEquals("°C 100 = °F 212", shown(screen(start())));
    }

    @Test
    public void outputIsRoundedToThreeDecimalsAboveOneAndSixOtherwise() {
        ConversionModel model = new ConversionModel(new UnitDefaults(RuntimeEnvironment.getApplication()), UnitGroup.TEMPERATURE);
        ConversionState state = model.converter;
        state.setUnitFrom(new CelsiusUnit("°C"));
        // The same unit on both sides makes the output equal the input apart from rounding.
        state.unitTo = state.unitFrom;
        // Values above 1 in magnitude keep three decimals (12.34567 → 12.346); others keep six
        // (0.1234567 → 0.123457). Tiny values of either sign show "0", not "-0", and -2.0005
        // rounds away from zero to -2.001.
        String[][] cases = {{"12.34567", "12.346"}, {"0.1234567", "0.123457"}, {"1", "1"},
                {"1200", "1200"}, {"0.0000001", "0"}, {"-0.0000001", "0"}, {"-2.0005", "-2.001"}};
        for (String[] c : cases) {
            state.input.setText(c[0]);
            // Applying a KeyAction after setting the text makes the model recompute the output.
            model.applyAction(new KeyAction(29));
            assertEquals(c[0], c[1], state.output.text());
        }
    }
}
