/*
 * Stand-in for the RollViewPager library (com.jude.rollviewpager), which no registry reached here
 * serves: only the members that the app calls.
 */
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * The pages of a RollPagerView, which shows them in a loop.
 */
public abstract class LoopPagerAdapter {
    private final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    public void notifyDataSetChanged() {
        viewPager.showPage(0);
    }
}
