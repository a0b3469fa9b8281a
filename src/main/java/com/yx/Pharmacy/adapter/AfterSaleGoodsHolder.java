/*
 * Holds the thumbnail and quantity views of an after-sale goods row, found once by id when the row
 * is created so that every later bind reuses them.
 */
package com.yx.Pharmacy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.Pharmacy.R;

class AfterSaleGoodsHolder extends RecyclerView.ViewHolder {
    ImageView iv_img;
    TextView tv_number;

    public AfterSaleGoodsHolder(View itemView) {
        super(itemView);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        tv_number = (TextView) itemView.findViewById(R.id.tv_number);
    }
}
