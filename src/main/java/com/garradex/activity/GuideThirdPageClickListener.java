/*
 * Jumps the guide pager to page index 2, the last page, when the bound view is tapped.
 */
package com.garradex.activity;

import android.view.View;

class GuideThirdPageClickListener implements View.OnClickListener {

	GuideThirdPageClickListener(GuideActivity activity) {
		super();
		this.guideActivity = activity;

		
	}

	@Override
	public void onClick(View v) {
		guideActivity.viewPager.setCurrentItem(2);
	}
	
	final GuideActivity guideActivity;

}
