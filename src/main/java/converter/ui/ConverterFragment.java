/*
 * Shows one unit group's converter: two wheel pickers choose the source and target units, and a
 * keypad edits the input. onCreate obtains a presenter from the dependency component and attaches
 * itself as its view. It then restores the group's saved input and unit indices from
 * SharedPreferences and computes the first output. onCreateView fills both pickers from the
 * model's unit list and shows the titles. Key presses go through presenter.performAction, picker
 * changes set the units directly on the model, and onPause writes input and unit indices back
 * under the same keys. onCreate must run before onCreateView, which relies on the attached
 * presenter and chosen units.
 */
package converter.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.ixvivia.converter.App;
import com.ixvivia.converter.R;
import com.ixvivia.converter.ui.widget.CustomEditText;

import subcomponent.ConverterComponent;

import tracking.AnalyticsParams;

import modules.ConverterModule;

import component.AppComponent;
import core.DigitButton;

import inject.InstanceProvider;

import java.util.List;

import actions.ConverterAction;
import actions.NegateAction;
import actions.PointAction;
import actions.SwapAction;
import clear.ClearAction;
import conversion.ConversionState;
import conversion.NumberInput;
import conversion.UnitGroup;
import digits.DigitAction;
import keys.KeyAction;
import units.Unit;

/**
 * Displays conversion UI.
 */
public class ConverterFragment extends Fragment
        implements NumberPicker.OnValueChangeListener, ConverterView, View.OnClickListener {
    // domain
    public ConverterPresenter presenter;

    // view
    public NumberPicker fromPicker;
    public NumberPicker toPicker;

    public CustomEditText fromTitle;
    public CustomEditText toTitle;

    // Creates the presenter and restores the last input and units of the unit group.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UnitGroupNavigator puts the argument there under the same key. A fragment created
        // without arguments makes getArguments() return null, and this line throws
        // NullPointerException.
        UnitGroup unitGroup = (UnitGroup) getArguments().getSerializable("com.ixvivia.converter.ARG_UNIT_GROUP");
        AppComponent component = App.instance.component;
        ConverterModule module = new ConverterModule(20, unitGroup);
        presenter = new ConverterComponent(component.appComponent, module).presenterProvider.get();

        // The view must be attached here: onCreateView() and refreshTitles() cast presenter.view
        // to this fragment.
        presenter.view = this;

        ConversionModel model = presenter.model;
        UnitGroup group = model.converter.unitGroup;
        // Keys are built from the enum's toString, for example "unit_from_" plus the group, and
        // onPause() builds the same keys. Renaming a constant orphans its saved values.
        String inputKey = "from_" + group;
        String unitFromKey = "unit_from_" + group;
        String unitToKey = "unit_to_" + group;
        Context context = presenter.preferences.context;
        // -1 marks a key that was never written, or one that onPause stored for a unit missing
        // from the list; mode 0 is Context.MODE_PRIVATE.
        int unitFromIndex = context.getSharedPreferences("com.ixvivia.converter.preferences", 0).getInt(unitFromKey, -1);
        int unitToIndex = context.getSharedPreferences("com.ixvivia.converter.preferences", 0).getInt(unitToKey, -1);
        ConversionState converter = model.converter;

        // default units when nothing was saved yet
        if (unitFromIndex == -1) {
            switch (converter.unitGroup.ordinal()) {
                case 0:
                case 2:
                case 3:
                case 4:
                    unitFromIndex = 0;
                    break;
                case 1:
                case 5:
                    unitFromIndex = 1;
                    break;
                default:
                    throw new IllegalArgumentException("unit group " + converter.unitGroup + " in not supported");
            }
        }
        if (unitToIndex == -1) {
            switch (converter.unitGroup.ordinal()) {
                case 0:
                case 1:
                case 3:
                    unitToIndex = 2;
                    break;
                case 2:
                    unitToIndex = 4;
                    break;
                case 4:
                    unitToIndex = 1;
                    break;
                case 5:
                    unitToIndex = 3;
                    break;
                default:
                    throw new IllegalArgumentException("unit group " + converter.unitGroup + " in not supported");
            }
        }

        // Input is stored as text, the way onPause saves it, and starts at "0" when the group has
        // none yet.
        String input = context.getSharedPreferences("com.ixvivia.converter.preferences", 0).getString(inputKey, "0");
        // A stored index must still lie inside this group's list, otherwise get throws
        // IndexOutOfBoundsException.
        converter.setUnitFrom((Unit) converter.units.get(unitFromIndex));
        converter.unitTo = (Unit) converter.units.get(unitToIndex);
        converter.input = new NumberInput(input);
        // Both units and the input must be set before this call, since applyAction throws
        // IllegalStateException when a unit is null. The call fills converter.output, so
        // refreshTitles in onCreateView already has a result.
        model.applyAction(new KeyAction(29));
    }

    // Inflates the converter layout and sets up the pickers and buttons.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        fromPicker = (NumberPicker) view.findViewById(R.id.from);
        toPicker = (NumberPicker) view.findViewById(R.id.to);

        fromTitle = (CustomEditText) view.findViewById(R.id.from_title);
        toTitle = (CustomEditText) view.findViewById(R.id.to_title);

        view.findViewById(R.id.digit_0).setOnClickListener(this);
        view.findViewById(R.id.digit_1).setOnClickListener(this);
        view.findViewById(R.id.digit_2).setOnClickListener(this);
        view.findViewById(R.id.digit_3).setOnClickListener(this);
        view.findViewById(R.id.digit_4).setOnClickListener(this);
        view.findViewById(R.id.digit_5).setOnClickListener(this);
        view.findViewById(R.id.digit_6).setOnClickListener(this);
        view.findViewById(R.id.digit_7).setOnClickListener(this);
        view.findViewById(R.id.digit_8).setOnClickListener(this);
        view.findViewById(R.id.digit_9).setOnClickListener(this);

        view.findViewById(R.id.point).setOnClickListener(this);
        view.findViewById(R.id.clear).setOnClickListener(this);
        view.findViewById(R.id.backspace).setOnClickListener(this);

        view.findViewById(R.id.swap).setOnClickListener(this);
        view.findViewById(R.id.negate).setOnClickListener(this);

        fromPicker.setOnValueChangedListener(this);
        toPicker.setOnValueChangedListener(this);

        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // units change only by scrolling the wheel.
        fromPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        toPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        List units = presenter.model.converter.units;
        // There is one label per unit in list order, so a picker value is directly an index into
        // converter.units.
        String[] displayedValues = new String[units.size()];
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.get(i);
            displayedValues[i] = unit.label;
        }

        ConverterFragment converterView = (ConverterFragment) presenter.view;
        // The range 0..max has exactly displayedValues.length entries, which setDisplayedValues
        // needs; for a two-unit group max is 1.
        int max = displayedValues.length - 1;
        converterView.fromPicker.setWrapSelectorWheel(true);
        converterView.fromPicker.setValue(0);
        converterView.fromPicker.setMaxValue(max);
        converterView.fromPicker.setMinValue(0);
        converterView.fromPicker.setDisplayedValues(displayedValues);
        // Disabling save from the parent leaves picker state out of the hierarchy's restore; the
        // selection is set from the model just below instead.
        converterView.fromPicker.setSaveFromParentEnabled(false);
        converterView.fromPicker.setSaveEnabled(true);

        converterView.toPicker.setWrapSelectorWheel(true);
        converterView.toPicker.setValue(0);
        converterView.toPicker.setMaxValue(max);
        converterView.toPicker.setMinValue(0);
        converterView.toPicker.setDisplayedValues(displayedValues);
        converterView.toPicker.setSaveFromParentEnabled(false);
        converterView.toPicker.setSaveEnabled(true);

        // indexOf maps the model's chosen unit back to its picker position.
        int unitFromValue = presenter.model.converter.units.indexOf(presenter.model.converter.unitFrom);
        ((ConverterFragment) presenter.view).fromPicker.setValue(unitFromValue);
        int unitToValue = presenter.model.converter.units.indexOf(presenter.model.converter.unitTo);
        ((ConverterFragment) presenter.view).toPicker.setValue(unitToValue);

        // Must come after fromTitle and toTitle are assigned, since refreshTitles writes into them
        // through presenter.view.
        presenter.refreshTitles();

        return view;
    }

    // Releases the presenter.
    @Override
    public final void onDestroyView() {
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public final void onClick(View v) {
        // Any id not matched below is treated as a digit and cast to DigitButton. Every other view
        // given this listener in onCreateView() must therefore be a DigitButton.
        int id = v.getId();
        ConverterAction action;
        if (id == R.id.backspace) {
            action = new KeyAction(28);
        } else if (id == R.id.clear) {
            action = new ClearAction(29, 0);
        } else if (id == R.id.negate) {
            action = new NegateAction();
        } else if (id == R.id.point) {
            action = new PointAction();
        } else if (id == R.id.swap) {
            action = new SwapAction();
        } else {
            // The button's label text, for example "7", is passed as the digit.
            action = new DigitAction(((DigitButton) v).getText().toString());
        }

        // The presenter logs the press, applies the action to the model and refreshes both titles.
        presenter.performAction(action);
    }

    // Saves the input and the selected units of the current unit group.
    @Override
    public final void onPause() {
        super.onPause();

        ConversionModel model = presenter.model;
        UnitGroup group = model.converter.unitGroup;
        String inputKey = "from_" + group;
        String unitFromKey = "unit_from_" + group;
        String unitToKey = "unit_to_" + group;
        ConversionState converter = model.converter;
        // The input is saved as its display text, so onCreate can rebuild it with new NumberInput.
        String input = converter.input.text();
        Context context = presenter.preferences.context;
        // Each key is written with its own edit and apply, which updates the in-memory preferences
        // at once and writes to disk in the background.
        context.getSharedPreferences("com.ixvivia.converter.preferences", 0).edit().putString(inputKey, input).apply();
        // If the unit is not in the list, -1 is saved, and onCreate() falls back to the group's
        // default.
        int unitFromIndex = converter.units.indexOf(converter.unitFrom);
        context.getSharedPreferences("com.ixvivia.converter.preferences", 0).edit().putInt(unitFromKey, unitFromIndex).apply();
        int unitToIndex = converter.units.indexOf(converter.unitTo);
        context.getSharedPreferences("com.ixvivia.converter.preferences", 0).edit().putInt(unitToKey, unitToIndex).apply();
    }

    // Reports the current unit group to analytics.
    @Override
    public final void onResume() {
        super.onResume();

        // The category is the enum constant's name in title case, the same form performAction and
        // onValueChange use for their events.
        String category = AnalyticsParams.toTitleCase(presenter.model.converter.unitGroup.toString());
        presenter.analytics.logScreen(category);
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        ConverterPresenter presenter = this.presenter;
        // Tells which picker moved; the current values are read from both pickers rather than from
        // oldVal and newVal.
        boolean from = picker.getId() == R.id.from;
        int fromValue = fromPicker.getValue();
        int toValue = toPicker.getValue();
        ConversionModel model = presenter.model;
        String category = AnalyticsParams.toTitleCase(model.converter.unitGroup.toString());
        String label = String.format("Selected: %s, Value: %s", "Unit", String.valueOf(toValue));
        presenter.analytics.logEvent(category, "Swipe", label);

        // with only two units both pickers must show different units
        ConversionState converter = model.converter;
        // Worked example for a two-unit group: with to at 1, moving from to 1 sets toValue to 1 -
        // 1 = 0 and moves the to picker, so the units never match. Groups with more units allow
        // the same unit on both sides.
        if (converter.units.size() == 2) {
            if (from) {
                if (fromValue == toValue) {
                    // setValue called from code does not fire this listener again, so the
                    // correction does not recurse.
                    toValue = 1 - fromValue;
                    ((ConverterFragment) presenter.view).toPicker.setValue(toValue);
                }
            } else if (fromValue == toValue) {
                fromValue = 1 - toValue;
                ((ConverterFragment) presenter.view).fromPicker.setValue(fromValue);
            }
        }
        // Units are assigned from the possibly corrected indices, then the output is recomputed
        // before the titles are redrawn.
        converter.setUnitFrom((Unit) converter.units.get(fromValue));
        converter.unitTo = (Unit) converter.units.get(toValue);
        model.applyAction(new KeyAction(29));
        presenter.refreshTitles();
    }
}
