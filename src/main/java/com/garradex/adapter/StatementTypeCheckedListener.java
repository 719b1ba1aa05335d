/*
 * Bound to one type tag: on each change it sets the background to match the state; on checking, it
 * makes its position the adapter's selected one, which requests a redraw that applies the default
 * state to the other tags.
 */
package com.garradex.adapter;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.garradex.supply.R;

class StatementTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final StatementTypeAdapter adapter;
    private final ToggleButton button;
    private final int position;

    StatementTypeCheckedListener(StatementTypeAdapter adapter, ToggleButton button, int position) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        button.setBackgroundResource(isChecked ? R.drawable.screening_tags_selector : R.drawable.screening_tags_normal);
        if (isChecked) {
        	adapter.selectedChecked = isChecked;
            adapter.setSelection(position, adapter.selectedChecked);
        }

    }

}
