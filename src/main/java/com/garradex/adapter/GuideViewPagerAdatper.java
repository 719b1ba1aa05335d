/*
 * Pages a fixed list of prebuilt views. Each page's key object is the view itself, which is added
 * to the container when a page is created and removed when it is destroyed, so isViewFromObject
 * can compare by identity.
 */
package com.garradex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdatper extends PagerAdapter {

    private List<View> views;

    public GuideViewPagerAdatper(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
