/*
 * Told at each step of CircleTextProgressbar, with the what value given alongside the listener.
 */
package com.garradex.view;

public interface ProgressListener {
    void onProgress(int what, int progress);
}
