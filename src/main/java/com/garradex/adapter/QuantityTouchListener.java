/*
 * On release, stores the quantity box's row from its tag as the adapter's focused position;
 * returning false leaves the touch to the box itself.
 */
package com.garradex.adapter;

import android.view.MotionEvent;
import android.view.View;

class QuantityTouchListener implements View.OnTouchListener {

    final OrderDetailsAdapter adapter;

    QuantityTouchListener(OrderDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            adapter.focusedPosition = (Integer) v.getTag();
        }
        return false;

    }
}
