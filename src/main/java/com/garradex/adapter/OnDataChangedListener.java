/*
 * Called by the order details text watchers after they handle an edit.
 */
package com.garradex.adapter;

public interface OnDataChangedListener {

    void onDataChanged();

}
