/*
 * Puts every page back to full opacity, zero offset and normal scale on each scroll step, so pages
 * simply slide.
 */
package com.yx.Pharmacy.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 普通平移翻页：页面不做缩放、透明等变化
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
