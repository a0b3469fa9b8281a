/*
 * Holds the four views of one coupon cell. ButterKnife looks them up once, when the holder is
 * built, so CouponsAdapter can refill them on each bind without searching the row again.
 */
package com.yx.Pharmacy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;

class CouponsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;

    public CouponsHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
