/*
 * After a layout pass, measures the horizontal distance between the first two indicator dots. It
 * stores that distance in the activity's pointSpacing, which GuidePageChangeListener uses to place
 * the selected dot.
 */
package com.garradex.activity;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	GuideLayoutListener(GuideActivity activity) {
		super();
		this.guideActivity = activity;

		
	}

	@Override
	public void onGlobalLayout() {
		guideActivity.pointSpacing = guideActivity.pointGroup.getChildAt(1).getLeft()
				- guideActivity.pointGroup.getChildAt(0).getLeft();
		// The listener removes itself after one run, so the spacing is computed once; pointGroup
		// must hold at least two children by then.
		guideActivity.selectedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	
	final GuideActivity guideActivity;

}
