/*
 * Wraps a single-choice ListView: setData fills it and reports the initial pick, and taps report
 * the tapped value, both through one OnSelectListener.
 */
package com.melrenia.heroband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A scrolling list of values; the value picked goes to the OnSelectListener.
 */
public class PickerView extends ListView implements AdapterView.OnItemClickListener {
    private OnSelectListener onSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * Shows the values with the given one picked (the first when it is not among them).
     */
    public void setData(List<String> values, String selected) {
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, values));
        // indexOf gives -1 for a missing value, which is raised to 0: values a, b with c selected
        // pick a. values must not be empty.
        int position = Math.max(0, values.indexOf(selected));
        setItemChecked(position, true);
        setSelection(position);
        // Calls the listener at once, so setOnSelectListener must come before setData.
        onSelectListener.onSelect(values.get(position));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the tapped row even if it was already picked.
        onSelectListener.onSelect((String) getItemAtPosition(position));
    }

    public interface OnSelectListener {
        void onSelect(String value);
    }
}
