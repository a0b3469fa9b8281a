/*
 * Supplies one ImageView per image URL to a ViewPager. Each page view is also the key object the
 * pager tracks, which is why isViewFromObject compares by identity and destroyItem can remove it
 * directly.
 */
package com.yx.Pharmacy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

/**
 * 商品详情顶部的商品图片，每张图片一页；页码"1/N"由详情页自己的翻页监听显示。
 */
public class BannerAdapter extends PagerAdapter {

    private List<String> data;

    public BannerAdapter(List<String> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Image loading starts when the page is created; a page the pager destroys is rebuilt and
        // reloaded if the user returns to it.
        ImageUtils.imageShow(container.getContext(), data.get(position), iv);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
