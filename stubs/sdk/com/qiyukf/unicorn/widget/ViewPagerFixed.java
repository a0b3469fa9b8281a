// Stand-in for the Qiyu (Unicorn) SDK's ViewPagerFixed (not served): a plain support ViewPager.
package com.qiyukf.unicorn.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
