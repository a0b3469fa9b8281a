/*
 * Same wrap-around ViewPager banner scheme, fed with BillBoardModel items and with no index list
 * or manual paging. For two or more items it sets a scroll duration, a page transformer and no
 * overscroll effect. It adds copies of the last and first items at the two ends, and starts a
 * Timer whose ticks post a forward move to a Handler, while touches pause the ticks through
 * isLoop. When scrolling stops on a copy, the pager jumps without animation to the matching real
 * page.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yx.Pharmacy.model.BillBoardModel;
import com.yx.Pharmacy.util.DefaultTransformer;
import com.yx.Pharmacy.util.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class LoopVPAdapter2 extends PagerAdapter implements ViewPager.OnPageChangeListener {
    protected Context mContext;
    protected ArrayList<View> views;
    protected ViewPager mViewPager;
    protected RecyclerView id_recyclerview_horizontal;
    public Timer timer;
    private int currentPosition = 0;
    /**
     * Written by the touch listener and read on the timer thread; while it is false, ticks are
     * dropped.
     */
    private boolean isLoop = true;

    public LoopVPAdapter2(Context context, List<BillBoardModel> lunboList, ViewPager viewPager, int ScrollerSpeed, int ViewPagerAutomaticPageTurns) {
        mContext = context;
        views = new ArrayList<>();
        // Empty and single-item lists get no copies, timer, scroller or transformer.
        if (lunboList.size() > 1) {
            ViewPagerScroller scroller = new ViewPagerScroller(mContext);
            scroller.setScrollDuration(ScrollerSpeed);
            scroller.initViewPagerScroll(viewPager);
            // Mutates the caller's list; for example, [A,B] becomes [B,A,B,A].
            lunboList.add(0, lunboList.get(lunboList.size() - 1));
            lunboList.add(lunboList.get(1));
            viewPager.setOnTouchListener(touch);
            timer = new Timer();
            viewPager.setPageTransformer(true, new DefaultTransformer());
            viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Delay and period are both ViewPagerAutomaticPageTurns milliseconds, and the period
            // must be positive.
            timer.schedule(new TimerTaskTest(), ViewPagerAutomaticPageTurns, ViewPagerAutomaticPageTurns);
        }
        for (BillBoardModel lunbo : lunboList) {
            views.add(getItemView(lunbo));
        }
        mViewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
        // Page 1 is the first real item; with a single item, the pager clamps this to page 0.
        viewPager.setCurrentItem(1, false);
    }

    /**
     * Bound to the constructing thread's looper, so timer ticks move the pager on that thread.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 103:
                    mViewPager.setCurrentItem(currentPosition + 1);
                    break;
                default:
                    break;
            }
        }
    };

    class TimerTaskTest extends TimerTask {
        @Override
        public void run() {
            if (!isLoop) return;
            mhandler.sendEmptyMessage(103);
        }
    }

    private View.OnTouchListener touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isLoop = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isLoop = true;
                    break;
            }
            return false;
        }
    };

    protected abstract View getItemView(BillBoardModel lunbo);

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only records the position; copies are resolved when scrolling goes idle.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // For [B,A,B,A] (size 4), settling on page 0 jumps to page 2 (the real B), and
                // settling on page 3 jumps to page 1 (the real A).
                if (currentPosition == 0) {
                    mViewPager.setCurrentItem(views.size() - 2, false);
                } else if (currentPosition == views.size() - 1) {
                    mViewPager.setCurrentItem(1, false);
                }
                break;
        }
    }
}
