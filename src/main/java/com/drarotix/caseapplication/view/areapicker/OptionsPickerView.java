/*
 * Picker of up to three linked wheels, built on BasePickerView in overlay mode rather than as a
 * dialog. The first wheel shows options1. Each change on the first or second wheel calls linkFrom,
 * which refills the lower wheels from options2 and options3 at the chosen positions. setPicker
 * must run before the lists mean anything. Submit passes the three current positions, together
 * with the view given to show, to the builder's listener.
 */
package com.drarotix.caseapplication.view.areapicker;

import android.view.View;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.datepicker.ArrayWheelAdapter;
import com.drarotix.caseapplication.view.datepicker.BasePickerView;
import com.drarotix.caseapplication.view.datepicker.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * One to three linked wheels: the second shows the list at the first's position in options2,
 * the third the list at both positions in options3. Confirm reports the three positions.
 */
public class OptionsPickerView extends BasePickerView {
    private final OptionsPickerBuilder builder;
    /**
     * Indexes 0 to 2 match the layout ids options1 to options3. All three wheels are set up in the
     * constructor, including ones that setPicker later hides.
     */
    private final WheelView[] wheels = new WheelView[3];
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, R.layout.pickerview_options, false, null);
        this.builder = builder;
        getTitleView().setText(builder.title);
        int[] ids = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < 3; i++) {
            wheels[i] = getDialogContainerLayout().findViewById(ids[i]);
            wheels[i].setIsOptions(true);
            wheels[i].setTextSize(builder.textSize);
            wheels[i].setDividerColor(builder.dividerColor);
            wheels[i].setTextColorCenter(builder.textColorCenter);
        }
        // Only the first two wheels trigger refills. A change on the first rebuilds both lower
        // wheels, and a change on the second rebuilds only the third.
        wheels[0].setOnItemSelectedListener(index -> linkFrom(1));
        wheels[1].setOnItemSelectedListener(index -> linkFrom(2));
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        // A null list hides its wheel, but returnData still reports that wheel's current item.
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1));
        linkFrom(1);
    }

    public void setSelectOptions(int option1) {
        wheels[0].setCurrentItem(option1);
        linkFrom(1);
    }

    /**
     * Refills the wheels from `level` on with the lists below the current choice.
     */
    private void linkFrom(int level) {
        int first = wheels[0].getCurrentItem();
        if (level <= 1 && options2 != null) {
            // An index past the end gives an empty wheel instead of an exception: a first choice
            // of 5 with three lists in options2 shows nothing.
            wheels[1].setAdapter(new ArrayWheelAdapter<>(first < options2.size() ? options2.get(first) : Collections.emptyList()));
        }
        if (options3 != null) {
            // Read after the second wheel may have just been refilled above, so the third list
            // follows whatever position the second wheel now holds.
            List<? extends List<?>> areas = first < options3.size() ? options3.get(first) : Collections.<List<?>>emptyList();
            int second = wheels[1].getCurrentItem();
            wheels[2].setAdapter(new ArrayWheelAdapter<>(second < areas.size() ? areas.get(second) : Collections.emptyList()));
        }
    }

    @Override
    protected void returnData() {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), clickView);
        }
    }
}
