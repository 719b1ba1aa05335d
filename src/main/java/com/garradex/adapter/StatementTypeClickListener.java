/*
 * On a tap, stores this tag's position as the adapter's checked position if the tag is now
 * checked, or -1 if the tap unchecked it; the toggle flips before click listeners run.
 */
package com.garradex.adapter;

import android.view.View;
import android.widget.ToggleButton;

class StatementTypeClickListener implements View.OnClickListener {

    final StatementTypeAdapter adapter;
    private final ToggleButton button;
    private final int position;

    StatementTypeClickListener(StatementTypeAdapter adapter, ToggleButton button, int position) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	if (button.isChecked()) {
            adapter.checkedPosition = position;
        } else {
        	adapter.checkedPosition = -1;
        }
    }

}
