/*
 * Answers, for the pull-to-refresh container through ActionState, whether this list is scrolled to
 * its very top or its very bottom. Pulling down can be switched off with setRefresh; pulling up
 * cannot.
 */
package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.garradex.view.ActionState;

/**
 * A list that can be pulled down at its top (unless setRefresh(false)) and up at its bottom.
 */
public class PullableListView extends ListView implements ActionState {

	private boolean refreshEnabled = true;

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRefresh(boolean enabled) {
		refreshEnabled = enabled;
	}

	@Override
	public boolean canRefresh() {
		if (!refreshEnabled) {
			return false;
		}
		View first = getChildAt(0);
		// An empty list always allows it. Otherwise the first item must be the first child and its
		// top must not sit above the list's top edge.
		return getCount() == 0 || (getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0);
	}

	@Override
	public boolean canLoadMore() {
		View last = getChildAt(getChildCount() - 1);
		// An empty list always allows it. Otherwise the last item must be visible and its bottom
		// must lie within the list's height.
		return getCount() == 0 || (getLastVisiblePosition() == getCount() - 1 && last != null
				&& last.getBottom() <= getHeight());
	}
}
