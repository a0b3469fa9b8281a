/*
 * Holds the views of one activity-goods row for a RecyclerView: image, name, number text, VIP
 * price block, two more prices and the row container.
 */
package com.yx.Pharmacy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;

/**
 * 活动商品条目(item_homestoregoods)，字段由 ActivityGoodsHolder_ViewBinding 填充。
 */
class ActivityGoodsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;

    public ActivityGoodsHolder(View view) {
        super(view);
        // Binding in the constructor fills every field at once, so the holder is ready as soon as
        // it exists; a layout missing any bound id fails here.
        ButterKnife.bind(this, view);
    }
}
