/*
 * Holds the image and count views of one item_ordergoods row for OrderGoodsAdapter. Both are
 * looked up by id once, when the holder is created, so each rebind reuses them.
 */
package com.yx.Pharmacy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.Pharmacy.R;

class OrderGoods extends RecyclerView.ViewHolder {
    ImageView iv_img;
    TextView tv_number;

    public OrderGoods(View view) {
        super(view);
        iv_img = view.findViewById(R.id.iv_img);
        tv_number = view.findViewById(R.id.tv_number);

    }
}
