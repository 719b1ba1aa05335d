/*
 * Vertical layout that sees touches before its children. A move in a direction the pullable child
 * allows turns the gesture into a pull: the child gets a cancel, and from then on moves only
 * update pullDistance and the header or footer text. Releasing beyond 60 dp calls the listener and
 * sets busy, which blocks new pulls until finishRefresh or finishLoadMore.
 */
package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.view.ActionState;

/**
 * Holds a header, the pullable list given in the layout, and a footer. Dragging the list down at
 * its top past the threshold and releasing refreshes; dragging it up at its bottom loads more.
 * finishRefresh and finishLoadMore end that state and hide the header or footer.
 */
public class PullToRefreshLayout extends LinearLayout {

	private OnRefreshListener listener;
	private ActionState pullable;
	private TextView header;
	private TextView footer;
	private final float threshold;
	private float downY;
	private float pullDistance;
	private boolean busy;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels: density 2 gives 120 px.
		threshold = 60 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout's first child must implement ActionState; the header added at index 0 then
		// pushes it to index 1, and the footer goes after it at 2.
		pullable = (ActionState) getChildAt(0);
		header = addLabel(0);
		footer = addLabel(2);
	}

	private TextView addLabel(int index) {
		TextView label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 24, 0, 24);
		label.setVisibility(GONE);
		addView(label, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return label;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// A pullDistance of 0 means no pull is under way.
			pullDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (!busy && pullDistance == 0 && (dy > 0 && pullable.canRefresh() || dy < 0 && pullable.canLoadMore())) {
				// The list stops tracking this gesture once it becomes a pull.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			} else if (pullDistance == 0) {
				// Not a pull: the event goes to the children as usual.
				break;
			}
			// A pull that moves back to its start point sets this to 0, and the next move is
			// judged afresh.
			pullDistance = dy;
			boolean past = Math.abs(dy) >= threshold;
			showLabel(header, dy > 0, past ? "释放立即刷新" : "下拉刷新");
			showLabel(footer, dy < 0, past ? "释放立即加载" : "上拉加载更多");
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullDistance == 0) {
				break;
			}
			float distance = pullDistance;
			pullDistance = 0;
			// Only an ACTION_UP can trigger; a cancel just hides the labels. With a 120 px
			// threshold, a release at 130 px refreshes and one at 100 px does nothing.
			if (distance >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				busy = true;
				showLabel(header, true, "正在刷新...");
				// Needs a listener set through setOnRefreshListener, or this throws.
				listener.onRefresh(this);
			} else if (distance <= -threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				busy = true;
				showLabel(footer, true, "正在加载...");
				listener.onLoadMore(this);
			} else {
				header.setVisibility(GONE);
				footer.setVisibility(GONE);
			}
			return true;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void showLabel(TextView label, boolean visible, String text) {
		label.setText(text);
		label.setVisibility(visible ? VISIBLE : GONE);
	}

	/** Ends a refresh; result is 0 when done, 1 when it failed. */
	public void finishRefresh(int result) {
		finish(header);
	}

	/** Ends a load-more; result is 0 when done, 1 when it failed. */
	public void finishLoadMore(int result) {
		finish(footer);
	}

	private void finish(View label) {
		busy = false;
		label.setVisibility(GONE);
	}
}
