/*
 * Builds three image pages for the first-run guide and hands them to GuideViewPagerAdatper. It
 * then wires page changes, the selected point's layout pass, taps on each of the three points and
 * the enter button to listener classes that each receive this activity.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garradex.adapter.GuideViewPagerAdatper;
import com.garradex.supply.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页: three pages, a point for each, and the enter button on the last page.
 */
public class GuideActivity extends BaseActivity {

	/** Set by Back on the guide; the splash closes itself when it sees it. */
	public static boolean exitRequested = false;

	/**
	 * Package-private so the listener classes in this package, which are handed this activity, can
	 * reach the views.
	 */
	ViewPager viewPager;
	LinearLayout pointGroup;
	View selectedPoint;
	int pointSpacing;
	View enterButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		viewPager = findViewById(R.id.vp_guide);
		pointGroup = findViewById(R.id.ll_point_group);
		selectedPoint = findViewById(R.id.iv_selected_point);
		enterButton = findViewById(R.id.btn_enter);

		List<View> pages = new ArrayList<View>();
		for (int image : new int[] { R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3 }) {
			ImageView page = new ImageView(this);
			// FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageResource(image);
			pages.add(page);
		}
		viewPager.setAdapter(new GuideViewPagerAdatper(pages));
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
		selectedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
		// The layout must put at least three children in the point group; a missing one makes
		// getChildAt return null and this line throw.
		pointGroup.getChildAt(0).setOnClickListener(new GuideFirstPageClickListener(this));
		pointGroup.getChildAt(1).setOnClickListener(new GuideSecondPageClickListener(this));
		pointGroup.getChildAt(2).setOnClickListener(new GuideThirdPageClickListener(this));
		enterButton.setOnClickListener(new GuideFinishClickListener(this));
	}

	@Override
	public void onBackPressed() {
		exitRequested = true;
		finish();
	}
}
