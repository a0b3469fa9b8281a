/*
 * Pages through full-size images in a ViewPager, fitting each image inside its page. A tap on any
 * image calls the listener registered through setOnClick, and setData replaces the whole image
 * list.
 */
package com.yx.Pharmacy.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

/**
 * 全屏查看大图，点击图片通知 OnClickFinishListener 关闭。
 */
public class BigPicAdapter extends PagerAdapter {

    private List<String> data;
    private Activity mactivity;
    private OnClickFinishListener onClickFinishListener;

    public BigPicAdapter(List<String> data, Activity activity) {
        this.data = data;
        this.mactivity = activity;
    }

    /**
     * 换一组图片，已有的页面全部重建
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClick(OnClickFinishListener onClickFinishListener) {
        this.onClickFinishListener = onClickFinishListener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports that no existing page keeps its place, so notifyDataSetChanged makes the pager
        // destroy and recreate every page instead of keeping stale images.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Uses the activity, not the container's context, both for the view and for the image
        // load.
        ImageView iv = new ImageView(mactivity);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageUtils.imageShow(mactivity, data.get(position), iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClick must have been called before the first tap, since the listener is
                // used without a null check.
                onClickFinishListener.onClick();
            }
        });
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnClickFinishListener {
        void onClick();
    }
}
