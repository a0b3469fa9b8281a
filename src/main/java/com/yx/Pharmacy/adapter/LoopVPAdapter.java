/*
 * Shows banner items in a ViewPager that wraps around. With two or more items, a copy of the last
 * item is added in front and a copy of the first at the end; the pager starts on page 1 and
 * silently jumps from a copy to the matching real page once scrolling stops. A Timer thread
 * advances one page per period by posting a message to a Handler. The shared isLoop flag pauses
 * this while the pager is touched, and for 500 ms after Previouspage or Nextpage. onPageSelected
 * records currentPosition and maps it to a real item index for the optional index RecyclerView,
 * while subclasses only build each page's view.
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

import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.net.Mark;
import com.yx.Pharmacy.util.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class LoopVPAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, Mark {
    protected Context mContext;
    protected ArrayList<View> views;
    protected ViewPager mViewPager;
    protected RecyclerView id_recyclerview_horizontal;
    public Timer timer;
    private int ScrollerSpeed;
    private HomeTopImgIndexAdapter homeTopImgIndexAdapter;
    /**
     * Index of the last selected page, counting the copies; it stays 0 until the first selection.
     */
    private int currentPosition = 0;
    /**
     * Shared by the timer thread, the touch listener, the handler and the manual paging calls;
     * false suppresses both timer ticks and manual paging.
     */
    private boolean isLoop = true;

    /**
     * 给Viewpager添加数据
     *
     * @param context                      上下文
     * @param advanceList                  数据源
     * @param viewPager                    ViewPager
     * @param id_recyclerview_horizontal   指示Adapter
     * @param ScrollerSpeed                ViewPager的翻页速度
     * @param ViewPagerAutomaticPageTurns  ViewPager自动翻页
     */
    public LoopVPAdapter(Context context, List<HomeAdvanceModel.advance> advanceList, ViewPager viewPager, RecyclerView id_recyclerview_horizontal,
                         int ScrollerSpeed,int ViewPagerAutomaticPageTurns) {
        mContext = context;
        this.id_recyclerview_horizontal = id_recyclerview_horizontal;
        this.ScrollerSpeed = ScrollerSpeed;
        views = new ArrayList<>();
        List<Boolean> listB = new ArrayList<>();
        // With zero or one item, no copies, timer or index list are set up; with one item, the
        // pager clamps setCurrentItem(1) to page 0.
        if (advanceList.size() > 1) {
            // A value of 0 leaves the pager's own scroll duration in place.
            if (ScrollerSpeed != 0) {
                ViewPagerScroller scroller = new ViewPagerScroller(mContext);
                scroller.setScrollDuration(ScrollerSpeed);
                scroller.initViewPagerScroll(viewPager);
            }
            // One flag per real item, with only the first true, matching the start on real item 0.
            for (int i = 0; i < advanceList.size(); i++) {
                if (i == 0) listB.add(true);
                else
                    listB.add(false);
            }
            if (id_recyclerview_horizontal != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL
                );
                id_recyclerview_horizontal.setLayoutManager(linearLayoutManager);
                homeTopImgIndexAdapter = new HomeTopImgIndexAdapter(mContext, listB);
                id_recyclerview_horizontal.setAdapter(homeTopImgIndexAdapter);
            }
            // Mutates the caller's list: [A,B,C] becomes [C,A,B,C,A], because after the insert,
            // index 1 holds the original first item.
            advanceList.add(0, advanceList.get(advanceList.size() - 1));
            advanceList.add(advanceList.get(1));
            viewPager.setOnTouchListener(touch);
            // Delay and period are both ViewPagerAutomaticPageTurns milliseconds, and Timer
            // rejects a period that is not positive; with one item the timer stays null.
            timer = new Timer();
            timer.schedule(new TimerTaskTest(), ViewPagerAutomaticPageTurns, ViewPagerAutomaticPageTurns);
        }
        // One view is built per entry, copies included, and pages reuse these same instances.
        for (HomeAdvanceModel.advance advance : advanceList) {
            views.add(getItemView(advance));
        }
        mViewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
        // With copies present, page 1 is the first real item.
        viewPager.setCurrentItem(1, false);
    }

    /**
     * Created with the constructing thread's looper, so moves posted from the timer thread run on
     * that thread. Field initializers run before the constructor body, so this handler and touch
     * already exist when the body uses them.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 105 ends the 500 ms lockout started by Previouspage and Nextpage.
                case 105:
                    isLoop = true;
                    break;
                // 103 is the timer tick; it moves one page forward with animation.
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
            // Checked on the timer thread, so a tick during a touch or a lockout is dropped rather
            // than queued.
            if (!isLoop) return;
            mhandler.sendEmptyMessage(103);
        }
    }

    /**
     * Pauses auto-advance between touch down and up or cancel; returning false leaves the gesture
     * to the pager.
     */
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

    /**
     * Ignored while isLoop is false, so repeated calls within 500 ms, or calls made during a
     * touch, move at most one page.
     */
    public void Previouspage() {
        if (isLoop) {
            isLoop = false;
            // 保证只触发一次，后续的不再触发
            mViewPager.setCurrentItem(currentPosition - 1);
            mhandler.sendEmptyMessageDelayed(105, 500);
        }
    }

    public void Nextpage() {
        if (isLoop) {
            isLoop = false;
            // 保证只触发一次，后续的不再触发
            mViewPager.setCurrentItem(currentPosition + 1);
            mhandler.sendEmptyMessageDelayed(105, 500);
        }
    }

    /**
     * Called from the constructor, before mViewPager is assigned and before any subclass fields
     * are initialized.
     */
    protected abstract View getItemView(HomeAdvanceModel.advance lunbo);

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
        currentPosition = position;
        if (homeTopImgIndexAdapter == null)
            return;
        // Maps pages back to real items. For 3 items (5 pages), page 0 holds the copy of the last
        // item, so the index is 5-3=2; page 4 holds the copy of the first item, so the index is 0;
        // page 2 gives 1.
        if (currentPosition == 0) {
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
                // Jumps without animation once scrolling settles, from page 0 to page size-2 (the
                // real last item) and from the last page to page 1 (the real first item), so the
                // loop appears endless.
                if (currentPosition == 0) {
                    mViewPager.setCurrentItem(views.size() - 2, false);
                } else if (currentPosition == views.size() - 1) {
                    mViewPager.setCurrentItem(1, false);
                }
                break;
        }
    }
}
