/*
 * Caches one details row's views; the watchers read the shown row from its boxes' tags.
 */
package com.garradex.adapter;

import android.widget.EditText;
import android.widget.TextView;

class OrderDetailsHolder {
    TextView productName;
    TextView productAttr;
    EditText numEdit;
    EditText priceEdit;
    final OrderDetailsAdapter adapter;

    OrderDetailsHolder(OrderDetailsAdapter adapter) {
        this.adapter = adapter;
    }
}
