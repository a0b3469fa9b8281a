/*
 * Supplies ViewPager pages for a list of advance items, each page an ImageView that loads the
 * item's image with rounded corners. The page view itself is returned as the page key. So
 * isViewFromObject compares by identity, and destroyItem removes that same view from the
 * container.
 */
package com.yx.Pharmacy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

public class HomeUltraPagerAdapter extends PagerAdapter {

    List<HomeAdvanceModel.advance> data;

    public HomeUltraPagerAdapter(List<HomeAdvanceModel.advance> data) {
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
    public Object instantiateItem(ViewGroup container, final int position) {
        // The layout is inflated with no parent so its root ImageView can be added to the
        // container directly. A null list yields zero pages.
        ImageView iv = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_topimg, null);
        ImageUtils.cornersImageShow(container.getContext(), data.get(position).getImage_src(), iv, 30);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
