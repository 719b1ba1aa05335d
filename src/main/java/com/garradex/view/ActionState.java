/*
 * Lets a list screen report whether refreshing and loading more are allowed at the moment.
 */
package com.garradex.view;

public interface ActionState {
    boolean canRefresh(); // 是否可刷新
    boolean canLoadMore(); // 是否可加载更多
}
