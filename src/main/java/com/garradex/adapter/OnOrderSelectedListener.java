/*
 * Receives the id of the order whose list row was tapped.
 */
package com.garradex.adapter;

public interface OnOrderSelectedListener {

    void onOrderSelected(String orderId);

}
