/*
 * Lays out all adapter items in one pass, wrapping rows by measured width, records the content
 * height, and scrolls by shifting children within that height only when vertical scrolling is
 * enabled.
 */
package com.yx.Pharmacy.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子项从左到右排列，一行放不下就换行。canScroll 为 false 时不能上下滚动（高度随内容）
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private boolean canScroll;
    /**
     * Content height without padding, set by each layout pass and used to clamp scrolling.
     */
    private int totalHeight;
    /**
     * Current scroll distance from the top; subtracted on relayout so the view does not jump back.
     */
    private int offsetY;

    public FlowLayoutManager(Context context, boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView measure a wrap_content height by running this layout.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass rebuilds every item from position 0; scrolling afterwards only moves the
        // attached children.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > 0 check keeps an item wider than the row on its own line. Example: width 300
            // and items 120 wide wrap at the third, since 240 + 120 > 300.
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y - offsetY;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight;
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        // 限制在 [0, 内容高度 - 可见高度] 之间
        int target = Math.max(0, Math.min(offsetY + dy, totalHeight - visible));
        int consumed = target - offsetY;
        offsetY = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
