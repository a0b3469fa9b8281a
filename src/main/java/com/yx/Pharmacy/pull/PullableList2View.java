/*
 * Only forwards the layout-inflation constructor; both pull checks come unchanged from the parent
 * class.
 */
package com.yx.Pharmacy.pull;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可下拉刷新、上拉加载的ListView（收藏、商家列表、热门活动用），拉动规则同 PullableListView
 */
public class PullableList2View extends PullableListView {

    public PullableList2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
