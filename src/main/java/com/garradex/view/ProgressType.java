/*
 * COUNT is the only value and the only type CircleTextProgressbar steps.
 */
package com.garradex.view;

public enum ProgressType {
    /** 从0计到100 */
    COUNT
}
