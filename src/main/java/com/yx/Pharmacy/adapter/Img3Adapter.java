/*
 * Carousel adapter for a hot-activity picture list; for each picArr entry it inflates a
 * rounded-corner image page. A tap copies the entry's fields into a HomeAdvanceModel.advance and
 * hands it to ToolUtils.advanceClick with the stored NetPresenter. Activity pictures thus get the
 * same click handling as home advances. Paging, looping and dots come from LoopVPAdapter3.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.model.HotActivityModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.List;

public class Img3Adapter extends LoopVPAdapter3 {

    private NetPresenter netPresenter;

    public Img3Adapter(Context context, List<HotActivityModel.picArr> list, ViewPager viewPager, RecyclerView rvIndex, int redIndex, int whiteIndex, NetPresenter netPresenter) {
        super(context, list, viewPager, rvIndex, redIndex, whiteIndex);
        this.netPresenter = netPresenter;
    }

    @Override
    protected View getItemView(final HotActivityModel.picArr deta) {
        final RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_topimg, null);
        // The page root is the RelativeLayout. The image inside it, found by iv_img, is what loads
        // the picture and takes the clicks.
        ImageView iv = (ImageView) rl.findViewById(R.id.iv_img);
        ImageUtils.cornersImageShow(mContext, deta.image_src, iv, 30);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are positional, so their order must match the advance
                // constructor's parameter order. The object is rebuilt on each tap from the
                // captured entry.
                HomeAdvanceModel.advance advance = new HomeAdvanceModel.advance(deta.pid, deta.pushtype, deta.weburl, deta.image_src, deta.image2_src, deta.title, deta.sort, deta.levelid, deta.type, deta.activityname, deta.goodsid, deta.keyword, deta.storeid, deta.aid);
                ToolUtils.advanceClick(mContext, advance, netPresenter);
            }
        });
        return rl;
    }

}
