/*
 * Keeps the guide's selected-dot indicator in step with the pager and shows the enter button only
 * on page index 2. Both callbacks set the dot's left margin from pointSpacing and the page
 * position.
 */
package com.garradex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	GuidePageChangeListener(GuideActivity activity) {
		super();
		this.guideActivity = activity;

		
	}

	@Override
	public void onPageSelected(int position) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) 
				guideActivity.selectedPoint.getLayoutParams();
		// The dot lands exactly on its page's dot. Example: with pointSpacing 40, page 2 gives
		// margin 80.
		params.leftMargin = guideActivity.pointSpacing * position;
		guideActivity.selectedPoint.setLayoutParams(params);
		// 在最后一个页面显示进入按钮
		if (position == 2) {
			guideActivity.enterButton.setVisibility(View.VISIBLE);
		}
		// Any other page hides the button if it is showing.
		if (position != 2 && guideActivity.enterButton.getVisibility() == View.VISIBLE) {
			guideActivity.enterButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPageScrolled(int position, float offset,
			int offsetPixels) {
		// While dragging, the dot slides between dots. Example: pointSpacing 40, position 1 and
		// offset 0.5 give 60.0, cast to a margin of 60.
		float targetLeft = (position + offset) * guideActivity.pointSpacing;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) 
				guideActivity.selectedPoint.getLayoutParams();
		params.leftMargin = (int) targetLeft;
		guideActivity.selectedPoint.setLayoutParams(params);
		// 判断是否滑动到了最后一个页面，并且是否是想要跳转
		if (position == 2) {
			guideActivity.enterButton.setVisibility(View.VISIBLE);
		}
		// Dragging back from the last page reports position 1, which hides the button again.
		if (position != 2 && guideActivity.enterButton.getVisibility() == View.VISIBLE) {
			guideActivity.enterButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPageScrollStateChanged(int position) {


	}
	
	final GuideActivity guideActivity;

}
