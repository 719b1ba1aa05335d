/*
 * Jumps the guide pager to page index 1, the second page, when the bound view is tapped.
 */
package com.garradex.activity;

import android.view.View;

class GuideSecondPageClickListener implements View.OnClickListener {

	GuideSecondPageClickListener(GuideActivity activity) {
		super();
		this.guideActivity = activity;

		
	}

	@Override
	public void onClick(View v) {
		guideActivity.viewPager.setCurrentItem(1);
	}
	
	final GuideActivity guideActivity;

}
