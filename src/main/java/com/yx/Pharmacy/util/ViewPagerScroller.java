/*
 * Sets how long ViewPager page changes take: a Scroller that runs every scroll for mScrollDuration
 * milliseconds is written into the pager's private mScroller field by reflection, so later flings
 * and setCurrentItem animations go through it.
 */
package com.yx.Pharmacy.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 控制 ViewPager 翻页速度：用反射替换 ViewPager 的 mScroller
 */
public class ViewPagerScroller extends Scroller {

    private int mScrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    /**
     * The duration the pager asks for is dropped, and both overloads use mScrollDuration instead,
     * so setScrollDuration affects only scrolls started after it.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // If the field lookup or write fails, the exception is only printed and the pager
            // keeps its own scroller.
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
