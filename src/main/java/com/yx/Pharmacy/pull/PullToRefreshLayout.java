/*
 * Lays out its single content child with a header above and a footer below, shifted by the current
 * pull distance. dispatchTouchEvent turns finger movement into pullDownY or pullUpY and picks a
 * state, changeState updates icons, texts and visibility and requests a layout, and onLayout
 * places all three children from those two distances.
 */
package com.yx.Pharmacy.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yx.Pharmacy.R;

/**
 * 下拉刷新、上拉加载布局。布局里只放一个子控件（Pullable 的列表/网格，或普通滚动容器），
 * 头部和底部由这里加上。下拉超过头部高度松手回调 onRefresh，到底后上拉超过底部高度松手回调 onLoadMore，
 * 数据回来后调 refreshFinish/loadmoreFinish 收回。
 */
public class PullToRefreshLayout extends ViewGroup {
    /**
     * INIT is idle or a partial pull, RELEASE_TO_REFRESH and RELEASE_TO_LOAD mean past the
     * threshold with the finger still down, and REFRESHING and LOADING wait for the finish call.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;

    private int state = INIT;
    private OnRefreshListener onRefreshListener;
    private View headView;
    private View loadmoreView;
    private View pullableView;
    private TextView stateTv;
    private TextView loadstateTv;
    //下拉距离（>=0）和上拉距离（<=0）
    private float pullDownY;
    private float pullUpY;
    private float lastY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child from the layout file is read before the header and footer are added, so
        // pullableView is child 0 and the other two come after it.
        pullableView = getChildAt(0);
        headView = LayoutInflater.from(getContext()).inflate(R.layout.view_pull_head, this, false);
        loadmoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_pull_foot, this, false);
        addView(headView);
        addView(loadmoreView);
        stateTv = (TextView) headView.findViewById(R.id.state_tv);
        loadstateTv = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
        changeState(INIT);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * 结束刷新，收回头部
     *
     * @param refreshResult 0 成功（成功失败都收回）
     */
    public void refreshFinish(int refreshResult) {
        // The distance is zeroed before changeState because changeState sets header visibility
        // from pullDownY; refreshResult is not read.
        pullDownY = 0;
        changeState(INIT);
    }

    /**
     * 结束加载，收回底部
     *
     * @param refreshResult 0 成功（成功失败都收回）
     */
    public void loadmoreFinish(int refreshResult) {
        pullUpY = 0;
        changeState(INIT);
    }

    private void changeState(int to) {
        state = to;
        headView.findViewById(R.id.pull_icon).setVisibility(to == REFRESHING ? GONE : VISIBLE);
        headView.findViewById(R.id.refreshing_icon).setVisibility(to == REFRESHING ? VISIBLE : GONE);
        loadmoreView.findViewById(R.id.pullup_icon).setVisibility(to == LOADING ? GONE : VISIBLE);
        loadmoreView.findViewById(R.id.loading_icon).setVisibility(to == LOADING ? VISIBLE : GONE);
        stateTv.setText(to == REFRESHING ? "正在刷新..." : to == RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
        loadstateTv.setText(to == LOADING ? "正在加载..." : to == RELEASE_TO_LOAD ? "释放立即加载" : "上拉加载更多");
        headView.setVisibility(pullDownY > 0 ? VISIBLE : INVISIBLE);
        loadmoreView.setVisibility(pullUpY < 0 ? VISIBLE : INVISIBLE);
        requestLayout();
    }

    /**
     * A direction below 0 asks whether the content is at its top, so a pull down is allowed;
     * otherwise it asks about the bottom. A child that is not Pullable counts as at the edge when
     * it cannot scroll further that way.
     */
    private boolean canPull(int direction) {
        if (pullableView instanceof Pullable)
            return direction < 0 ? ((Pullable) pullableView).canPullDown() : ((Pullable) pullableView).canPullUp();
        return !pullableView.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Halving the movement means a 240 px drag moves the content 120 px, enough to
                // cross a 120 px header.
                float dy = (ev.getY() - lastY) / 2;//拉动有阻力
                lastY = ev.getY();
                // While refreshing or loading, moves are not tracked and reach the child
                // unchanged.
                if (state == REFRESHING || state == LOADING)
                    break;
                // An open pull keeps its branch when the finger reverses: pullDownY 50 with dy -70
                // clamps to 0 rather than starting an up pull in the same move.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && canPull(-1))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    changeState(pullDownY >= headView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                } else if (pullUpY < 0 || (dy < 0 && canPull(1))) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    changeState(-pullUpY >= loadmoreView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                //正在拉动，列表不滚动也不响应点击
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    // Pinning the distance to the header height keeps the header fully shown while
                    // the refresh runs.
                    pullDownY = headView.getMeasuredHeight();
                    changeState(REFRESHING);
                    if (onRefreshListener != null)
                        onRefreshListener.onRefresh(this);
                } else if (state == RELEASE_TO_LOAD) {
                    pullUpY = -loadmoreView.getMeasuredHeight();
                    changeState(LOADING);
                    if (onRefreshListener != null)
                        onRefreshListener.onLoadMore(this);
                } else if (state == INIT && (pullDownY > 0 || pullUpY < 0)) {
                    pullDownY = 0;
                    pullUpY = 0;
                    changeState(INIT);
                }
                break;
        }
        // The child always receives the event, turned into ACTION_CANCEL while pulling, and
        // returning true keeps the rest of the gesture coming here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Only the content child sets this layout's size; the header and footer are measured so
        // their heights can serve as thresholds.
        setMeasuredDimension(resolveSize(pullableView.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(pullableView.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For example, pullDownY 60 with a 120 px header puts the header at -60 to 60 and the
        // content from 60 down, so half of the header shows.
        int offset = (int) (pullDownY + pullUpY);
        int bottom = offset + pullableView.getMeasuredHeight();
        headView.layout(0, offset - headView.getMeasuredHeight(), headView.getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), bottom);
        loadmoreView.layout(0, bottom, loadmoreView.getMeasuredWidth(), bottom + loadmoreView.getMeasuredHeight());
    }

    public interface OnRefreshListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
