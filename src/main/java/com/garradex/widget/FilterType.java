/*
 * ALL is the only type that FilterPopup's constructor can be given.
 */
package com.garradex.widget;

/** 筛选弹窗的类型 */
public enum FilterType {
	ALL
}
