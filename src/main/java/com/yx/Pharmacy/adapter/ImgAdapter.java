/*
 * Carousel adapter for home advance items, built on LoopVPAdapter. Each item becomes a page whose
 * inner image shows the item picture with rounded corners. Tapping the image passes the item and
 * the stored NetPresenter to ToolUtils.advanceClick. Img3Adapter takes the same route after
 * converting its pictures into advance objects.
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
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.List;

public class ImgAdapter extends LoopVPAdapter {

    private NetPresenter netPresenter;

    public ImgAdapter(Context context, List<HomeAdvanceModel.advance> list, ViewPager viewPager, RecyclerView rvIndex, int redIndex, int whiteIndex, NetPresenter netPresenter) {
        super(context, list, viewPager, rvIndex, redIndex, whiteIndex);
        this.netPresenter = netPresenter;
    }

    @Override
    protected View getItemView(final HomeAdvanceModel.advance deta) {
        final RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_topimg, null);
        ImageView iv = (ImageView) rl.findViewById(R.id.iv_img);
        ImageUtils.cornersImageShow(mContext, deta.getImage_src(), iv, 30);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deta is final, so each page's listener keeps its own item rather than the last
                // one bound.
                ToolUtils.advanceClick(mContext, deta, netPresenter);
            }
        });
        return rl;
    }

}
