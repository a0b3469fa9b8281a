/*
 * Caches the views of one product row for hot-selling or recommended lists. The row carries two
 * parallel sets of views, the second marked by a trailing 2, so one holder serves two product
 * cells. Each set has a container, three images, name, company, three prices, a number and title
 * and vip blocks. All lookups happen once in the constructor, and an id missing from the layout
 * leaves its field null.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;

/**
 * 热销品种或者为您推荐Holder
 */
public class HomeProductHolder extends RecyclerView.ViewHolder {
    /**
     * Containers of the first and second cell; each view below has a counterpart in the other set.
     */
    public RelativeLayout rl_item;
    public RelativeLayout rl_item2;
    public ImageView iv_img;
    public ImageView iv_type;
    public ImageView iv_cat;
    public ImageView iv_img2;
    public ImageView iv_type2;
    public ImageView iv_cat2;
    public LinearLayout ll_title;
    public TextView tv_name;
    public TextView tv_company;
    /**
     * The second-set prices append 2 to the whole name, so tv_price12 pairs with tv_price1, not a
     * twelfth price.
     */
    public TextView tv_price1;
    public TextView tv_price2;
    public TextView tv_price3;
    public TextView tv_number;

    public TextView tv_name2;
    public TextView tv_company2;
    public TextView tv_price12;
    public TextView tv_price22;
    public TextView tv_price32;
    public TextView tv_number2;

    /**
     * ll_vip pairs with ll_vip2 and ll_title with ll_title2, though they are declared apart.
     */
    public LinearLayout ll_vip;
    public LinearLayout ll_title2;
    public LinearLayout ll_vip2;


    /**
     * Each cast must match the view class in the layout, or construction throws
     * ClassCastException.
     */
    public HomeProductHolder(View itemView) {
        super(itemView);
        rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        rl_item2 = (RelativeLayout) itemView.findViewById(R.id.rl_item2);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
        iv_cat = (ImageView) itemView.findViewById(R.id.iv_cat);

        iv_img2 = (ImageView) itemView.findViewById(R.id.iv_img2);
        iv_type2 = (ImageView) itemView.findViewById(R.id.iv_type2);
        iv_cat2 = (ImageView) itemView.findViewById(R.id.iv_cat2);

        ll_title = (LinearLayout) itemView.findViewById(R.id.ll_title);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_company = (TextView) itemView.findViewById(R.id.tv_company);
        tv_price1 = (TextView) itemView.findViewById(R.id.tv_price1);
        tv_price2 = (TextView) itemView.findViewById(R.id.tv_price2);
        tv_price3 = (TextView) itemView.findViewById(R.id.tv_price3);
        tv_number = (TextView) itemView.findViewById(R.id.tv_number);

        tv_name2 = (TextView) itemView.findViewById(R.id.tv_name2);
        tv_company2 = (TextView) itemView.findViewById(R.id.tv_company2);
        tv_price12 = (TextView) itemView.findViewById(R.id.tv_price12);
        tv_price22 = (TextView) itemView.findViewById(R.id.tv_price22);
        tv_price32 = (TextView) itemView.findViewById(R.id.tv_price32);
        tv_number2 = (TextView) itemView.findViewById(R.id.tv_number2);

        ll_vip =(LinearLayout) itemView.findViewById(R.id.ll_vip);
        ll_title2 = (LinearLayout) itemView.findViewById(R.id.ll_title2);
        ll_vip2 =(LinearLayout) itemView.findViewById(R.id.ll_vip2);
    }
}
