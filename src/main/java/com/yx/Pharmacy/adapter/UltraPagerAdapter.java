/*
 * Feeds the home banner pager: instantiateItem inflates one rounded image page per advance, loads
 * its image, wires its click to ToolUtils.advanceClick with the shared NetPresenter, and adds the
 * page to the container. The inflated layout itself is the page key, which is why isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.List;

/**
 * 首页轮播图，每个广告一页，点击按广告跳转。
 */
public class UltraPagerAdapter extends PagerAdapter {

    private List<HomeAdvanceModel.advance> data;
    private Context mcontext;
    private NetPresenter netPresenter;

    public UltraPagerAdapter(List<HomeAdvanceModel.advance> data, Context mcontext, NetPresenter netPresenter) {
        this.data = data;
        this.mcontext = mcontext;
        this.netPresenter = netPresenter;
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
        // advance is final so the click listener created below can capture the item for this page.
        final HomeAdvanceModel.advance advance = data.get(position);
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mcontext).inflate(R.layout.layout_topimg, null);
        ImageView iv = (ImageView) rl.findViewById(R.id.iv_img);
        ImageUtils.cornersImageShow(mcontext, advance.getImage_src(), iv, 30);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.advanceClick(mcontext, advance, netPresenter);
            }
        });
        // The page has to be added to the container here; the pager only keeps the returned key
        // and does not attach the view itself.
        container.addView(rl);
        return rl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
