/*
 * Walks the first-run guide that WelcomeActivity opens while its seen flag is unset. Tapping a
 * page point moves the pager. The selected-point marker is then checked to shift by whole point
 * spacings, and the enter button to appear only on the last page. Pressing enter stores the flag
 * and returns to the splash, which counts down to login.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garradex.activity.GuideActivity;
import com.garradex.activity.LoginActivity;
import com.garradex.activity.WelcomeActivity;
import com.garradex.supply.R;

import org.junit.Test;

public class GuideTest extends AppCase {

	private int pointMargin() {
		// The marker's left margin is how far it has slid along the row of points.
		return ((RelativeLayout.LayoutParams) front().findViewById(R.id.iv_selected_point).getLayoutParams()).leftMargin;
	}

	private void tapPoint(int index) {
		((LinearLayout) front().findViewById(R.id.ll_point_group)).getChildAt(index).performClick();
		// A second of app time lets the page change and the marker move settle before the checks.
		run(1000);
	}

	@Test
	public void guideLeadsThroughThreePagesToTheSplash() {
		launch(WelcomeActivity.class);
		// No preference marks the guide as seen yet, so the launch ends with the guide in front.
		GuideActivity guide = front(GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		assertEquals(3, pager.getAdapter().getCount());
		View enter = guide.findViewById(R.id.btn_enter);

		tapPoint(2);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, enter.getVisibility());
		View group = guide.findViewById(R.id.ll_point_group);
		// The spacing is measured from the laid-out points, not assumed, so the check holds for
		// any point size.
		int spacing = ((LinearLayout) group).getChildAt(1).getLeft() - ((LinearLayout) group).getChildAt(0).getLeft();
		assertTrue(spacing > 0);
		// The marker offset is the page index times the spacing: page 2 sits two spacings from the
		// start.
		assertEquals(2 * spacing, pointMargin());

		click(R.id.btn_enter);
		assertFalse(app().getSharedPreferences("FIRST_FLAG", Context.MODE_PRIVATE).getBoolean("FIRST", true));
		front(WelcomeActivity.class);
		run(5200);
		front(LoginActivity.class);
	}

	@Test
	public void enterButtonShowsOnTheLastPageOnly() {
		launch(WelcomeActivity.class);
		ViewPager pager = (ViewPager) front(GuideActivity.class).findViewById(R.id.vp_guide);
		View enter = front().findViewById(R.id.btn_enter);
		assertEquals(View.GONE, enter.getVisibility());
		tapPoint(1);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.GONE, enter.getVisibility());
		tapPoint(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		tapPoint(0);
		assertEquals(0, pager.getCurrentItem());
		// Back on page 0, the marker returns to no offset.
		assertEquals(0, pointMargin());
		assertEquals(View.GONE, enter.getVisibility());
	}
}
