/*
 * Jumps the guide pager to page index 0, the first page, when the bound view is tapped.
 */
package com.garradex.activity;

import android.view.View;

class GuideFirstPageClickListener implements View.OnClickListener {

	GuideFirstPageClickListener(GuideActivity activity) {
		super();
		this.guideActivity = activity;

		
	}

	@Override
	public void onClick(View v) {
		guideActivity.viewPager.setCurrentItem(0);
	}
	
	final GuideActivity guideActivity;

}
