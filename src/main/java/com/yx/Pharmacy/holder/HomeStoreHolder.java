/*
 * Caches the views of a store row: banner and logo images, company name, two label blocks with
 * their texts, a number, instructions and a nested goods list, all found once by id.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;

/**
 * 店铺
 */
public class HomeStoreHolder extends RecyclerView.ViewHolder {
    public ImageView iv_banner;
    public ImageView iv_log;
    public TextView tv_company;
    public LinearLayout ll_label1;
    public LinearLayout ll_label2;
    public TextView tv_number;
    public TextView tv_label1;
    public TextView tv_label2;
    public TextView tv_instructions;
    /**
     * A nested RecyclerView shows nothing until it is given a layout manager and an adapter, which
     * this holder does not set.
     */
    public RecyclerView rv_goods;
    public View v_filter;

    public HomeStoreHolder(View itemView) {
        super(itemView);
        iv_banner = (ImageView) itemView.findViewById(R.id.iv_banner);
        iv_log = (ImageView) itemView.findViewById(R.id.iv_log);
        tv_company = (TextView) itemView.findViewById(R.id.tv_company);
        ll_label1 = (LinearLayout) itemView.findViewById(R.id.ll_label1);
        ll_label2 = (LinearLayout) itemView.findViewById(R.id.ll_label2);
        tv_number = (TextView) itemView.findViewById(R.id.tv_number);
        tv_label1 = (TextView) itemView.findViewById(R.id.tv_label1);
        tv_label2 = (TextView) itemView.findViewById(R.id.tv_label2);
        tv_instructions = (TextView) itemView.findViewById(R.id.tv_instructions);
        rv_goods = (RecyclerView) itemView.findViewById(R.id.rv_goods);
        // Kept as a plain View, so no cast is needed and any view class in the layout fits.
        v_filter = itemView.findViewById(R.id.v_filter);
    }
}
