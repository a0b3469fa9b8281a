/*
 * Drives an endlessly looping, auto-turning image ViewPager over HotActivityModel.picArr items,
 * with an optional row of dots in a horizontal RecyclerView. The constructor builds every page
 * view up front through the subclass's getItemView, pads the list at both ends, starts a Timer and
 * registers itself as the page-change listener. The timer posts to mhandler to advance one page.
 * onPageSelected maps the page to a dot, and onPageScrollStateChanged jumps off a padding page
 * once scrolling stops. The touch listener pauses auto-turning while a finger is down.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yx.Pharmacy.model.HotActivityModel;
import com.yx.Pharmacy.util.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 与 LoopVPAdapter 相同的无限轮播，数据为 HotActivityModel.picArr，带圆点指示器。
 * 多于一张时首尾各补一张，停在补的那页时无动画跳到对应的真实页。
 */
public abstract class LoopVPAdapter3 extends PagerAdapter implements ViewPager.OnPageChangeListener {
    protected Context mContext;
    protected ArrayList<View> views;
    protected ViewPager mViewPager;
    protected RecyclerView id_recyclerview_horizontal;
    /**
     * Null when there is at most one picture, so code that cancels it must check for null first.
     */
    public Timer timer;
    private HomeTopImgIndexAdapter homeTopImgIndexAdapter;
    /**
     * Last selected index in the padded list, read by the auto-turn step and by the padding jumps.
     */
    private int currentPosition = 0;
    /**
     * Cleared on touch down and set again on up or cancel; the timer task skips its turn while it
     * is false.
     */
    private boolean isLoop = true;

    /**
     * 给Viewpager添加数据
     *
     * @param context                     上下文
     * @param picList                     数据源
     * @param viewPager                   ViewPager
     * @param id_recyclerview_horizontal  指示Adapter
     * @param ScrollerSpeed               ViewPager的翻页速度，0为默认速度
     * @param ViewPagerAutomaticPageTurns ViewPager自动翻页间隔
     */
    public LoopVPAdapter3(Context context, List<HotActivityModel.picArr> picList, ViewPager viewPager, RecyclerView id_recyclerview_horizontal,
                          int ScrollerSpeed, int ViewPagerAutomaticPageTurns) {
        mContext = context;
        // 列表条目每次绑定都会新建轮播，补页加在副本上，调用方的列表不变
        picList = new ArrayList<>(picList);
        this.id_recyclerview_horizontal = id_recyclerview_horizontal;
        views = new ArrayList<>();
        List<Boolean> listB = new ArrayList<>();
        if (picList.size() > 1) {
            // Zero keeps ViewPager's own scroll duration.
            if (ScrollerSpeed != 0) {
                ViewPagerScroller scroller = new ViewPagerScroller(mContext);
                scroller.setScrollDuration(ScrollerSpeed);
                scroller.initViewPagerScroll(viewPager);
            }
            // 每张真实图片一个圆点，第一个选中
            for (int i = 0; i < picList.size(); i++) {
                listB.add(i == 0);
            }
            if (id_recyclerview_horizontal != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                id_recyclerview_horizontal.setLayoutManager(linearLayoutManager);
                homeTopImgIndexAdapter = new HomeTopImgIndexAdapter(mContext, listB);
                id_recyclerview_horizontal.setAdapter(homeTopImgIndexAdapter);
            }
            // [A,B,C] 变为 [C,A,B,C,A]
            picList.add(0, picList.get(picList.size() - 1));
            picList.add(picList.get(1));
            viewPager.setOnTouchListener(touch);
            // The interval serves both as the first delay and as the period; Timer rejects a
            // period of zero or less with IllegalArgumentException.
            timer = new Timer();
            timer.schedule(new TimerTaskTest(), ViewPagerAutomaticPageTurns, ViewPagerAutomaticPageTurns);
        } else if (id_recyclerview_horizontal != null) {
            // 只有一张时不显示上一次留下的圆点
            id_recyclerview_horizontal.setAdapter(null);
        }
        // Built after padding, so three pictures give five views, and each padding page gets its
        // own getItemView call.
        for (HotActivityModel.picArr pic : picList) {
            views.add(getItemView(pic));
        }
        mViewPager = viewPager;
        viewPager.setAdapter(this);
        // 列表条目会复用同一个 ViewPager，先去掉上一个轮播的翻页监听
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(this);
        // Index 1 is the first real picture once padding is added.
        viewPager.setCurrentItem(1, false);
    }

    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 103:
                    // Timer runs its task on its own thread, so the page change is posted here and
                    // runs on the thread that created the handler, with the normal animated
                    // scroll.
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
            // 手指按下时不自动翻页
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
            // Returning false leaves the touch to the ViewPager, so swiping still works.
            return false;
        }
    };

    protected abstract View getItemView(HotActivityModel.picArr pic);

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
        // Pages are prebuilt, so the same View objects are added and removed as the pager scrolls.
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
        currentPosition = position;
        if (homeTopImgIndexAdapter == null)
            return;
        // 补的首页对应最后一个圆点，补的尾页对应第一个
        if (currentPosition == 0) {
            // With [C,A,B,C,A] (size 5): page 0 shows dot 2, page 4 shows dot 0, and page 2 shows
            // dot 1.
            homeTopImgIndexAdapter.setIndex(views.size() - 3);
        } else if (currentPosition == views.size() - 1) {
            homeTopImgIndexAdapter.setIndex(0);
        } else {
            homeTopImgIndexAdapter.setIndex(currentPosition - 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // The jump waits until scrolling is idle, so the slide onto the padding page
                // finishes first, and it runs without animation, so the same picture stays on
                // screen. In [C,A,B,C,A], page 0 jumps to 3 and page 4 jumps to 1; the jump fires
                // onPageSelected again, which keeps the dot in step.
                if (currentPosition == 0) {
                    mViewPager.setCurrentItem(views.size() - 2, false);
                } else if (currentPosition == views.size() - 1) {
                    mViewPager.setCurrentItem(1, false);
                }
                break;
        }
    }
}
