/*
 * Holds the views of one store goods row, looking each one up by id once when the holder is
 * created, so binding code can set the image, name, number, prices and VIP block without further
 * lookups.
 */
package com.yx.Pharmacy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;

/**
 * 店铺商品条目(item_homestoregoods)，与 ActivityGoodsHolder 字段相同。
 */
class StoreGoodsHolder extends RecyclerView.ViewHolder {
    ImageView ivImg;
    TextView tvName;
    TextView tvNumber;
    TextView tvPrice3;
    LinearLayout llVip;
    TextView tvPrice1;
    TextView tvPrice2;
    RelativeLayout rlItem;

    /**
     * Each lookup expects its id in the inflated row layout; an id the layout lacks leaves that
     * field null.
     */
    public StoreGoodsHolder(View itemView) {
        super(itemView);
        ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        tvPrice3 = (TextView) itemView.findViewById(R.id.tv_price3);
        llVip = (LinearLayout) itemView.findViewById(R.id.ll_vip);
        tvPrice1 = (TextView) itemView.findViewById(R.id.tv_price1);
        tvPrice2 = (TextView) itemView.findViewById(R.id.tv_price2);
        rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
    }
}
