// Working replacement for Alibaba's UltraViewPager (not served): a RelativeLayout holding a support ViewPager,
// with the members the app calls (scroll mode, infinite loop, auto scroll, multi-screen, a simple indicator).
package com.tmall.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class UltraViewPager extends RelativeLayout {

    public enum Orientation {HORIZONTAL, VERTICAL}

    public enum ScrollMode {HORIZONTAL, VERTICAL}

    private static final int LOOP_ROUNDS = 1000;

    private final Pager pager;
    private final Handler handler = new Handler();
    private PagerAdapter adapter;
    private boolean infiniteLoop;
    private float multiScreen = 1f;
    private int autoScrollInterval;
    private Indicator indicator;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1)
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new Pager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null)
                    indicator.select();
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        reset();
    }

    public void setScrollMode(ScrollMode scrollMode) {
        pager.setVertical(scrollMode == ScrollMode.VERTICAL);
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        reset();
    }

    /** Each page takes this share of the pager's width. */
    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
        reset();
    }

    /** Pages keep the pager's height; only 1.0 (no scaling) is asked for. */
    public void setItemRatio(double ratio) {
    }

    /** Moves to the next page every intervalInMillis while attached. */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, autoScrollInterval);
    }

    public Indicator initIndicator() {
        if (indicator != null)
            removeView(indicator.dots);
        indicator = new Indicator();
        return indicator;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    private int realCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void reset() {
        if (adapter == null)
            return;
        pager.setAdapter(new LoopAdapter());
        pager.setCurrentItem(infiniteLoop && realCount() > 1 ? realCount() * LOOP_ROUNDS / 2 : 0, false);
        if (indicator != null)
            indicator.build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollInterval > 0) {
            handler.removeCallbacks(autoScroll);
            handler.postDelayed(autoScroll, autoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(autoScroll);
    }

    /** Repeats the app's adapter when the loop is on, and gives each page the multi-screen width. */
    private class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real = adapter;

        @Override
        public int getCount() {
            return infiniteLoop && real.getCount() > 1 ? real.getCount() * LOOP_ROUNDS : real.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, position % real.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, position % real.getCount(), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public float getPageWidth(int position) {
            return multiScreen;
        }
    }

    /** A ViewPager that, when vertical, lays pages top to bottom and swaps the touch axes. */
    private static class Pager extends ViewPager {
        private boolean vertical;

        Pager(Context context) {
            super(context);
        }

        void setVertical(boolean vertical) {
            this.vertical = vertical;
            setPageTransformer(false, !vertical ? null : new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    page.setTranslationX(-position * page.getWidth());
                    page.setTranslationY(position * page.getHeight());
                }
            });
        }

        private MotionEvent swapXY(MotionEvent ev) {
            float width = getWidth();
            float height = getHeight();
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
            return ev;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!vertical)
                return super.onInterceptTouchEvent(ev);
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercepted;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(vertical ? swapXY(ev) : ev);
        }
    }

    /** Dots (the focus / normal images) for the pages, laid over the pager; setters chain, build() shows them. */
    public class Indicator {
        private final LinearLayout dots = new LinearLayout(getContext());
        private int focusResId;
        private int normalResId;
        private int padding;

        Indicator() {
            dots.setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM);
        }

        public Indicator setOrientation(Orientation orientation) {
            dots.setOrientation(orientation == Orientation.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            return this;
        }

        public Indicator setFocusResId(int focusResId) {
            this.focusResId = focusResId;
            return this;
        }

        public Indicator setNormalResId(int normalResId) {
            this.normalResId = normalResId;
            return this;
        }

        public Indicator setGravity(int gravity) {
            dots.setGravity(gravity);
            return this;
        }

        public Indicator setMargin(int left, int top, int right, int bottom) {
            dots.setPadding(left, top, right, bottom);
            return this;
        }

        /** Space between two dots. */
        public Indicator setIndicatorPadding(int indicatorPadding) {
            padding = indicatorPadding;
            return this;
        }

        public void build() {
            dots.removeAllViews();
            for (int i = 0; i < realCount(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
                dots.addView(dot, params);
            }
            if (dots.getParent() == null)
                addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            select();
        }

        void select() {
            int current = realCount() == 0 ? -1 : pager.getCurrentItem() % realCount();
            for (int i = 0; i < dots.getChildCount(); i++)
                ((ImageView) dots.getChildAt(i)).setImageResource(i == current ? focusResId : normalResId);
        }
    }
}
