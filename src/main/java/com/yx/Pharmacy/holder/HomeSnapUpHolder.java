/*
 * Caches the views of a snap-up sale row: goods image and name, company, three prices, a vip
 * block, a percentage with progress bar, a countdown and the buy and details areas. Each is found
 * once by id for the adapter to fill.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.CountdownTextView;

/**
 * 抢购Holder
 */
public class HomeSnapUpHolder extends RecyclerView.ViewHolder {
    /**
     * Fields use camelCase names while their ids use underscores, for example tvGoodsname is bound
     * to R.id.tv_goodsname.
     */
    public RelativeLayout rlItem;
    public RelativeLayout rlProgress;
    public ImageView ivGoods;
    public TextView tvGoodsname;
    public ImageView ivCompany;
    public TextView tvCompany;
    public RelativeLayout rlTobuy;
    public TextView tvDetails;
    public LinearLayout llVip;
    public TextView tvPrice1;
    public TextView tvPrice2;
    public TextView tvPrice3;

    public TextView tvPercentage;
    /**
     * The layout must declare this id as CountdownTextView or a subclass for the cast to succeed.
     */
    public CountdownTextView tv_count;
    public ProgressBar pb_jd;


    /**
     * Lookups run in a different order than the declarations; each is independent, so the order
     * does not matter.
     */
    public HomeSnapUpHolder(View itemView) {
        super(itemView);
        ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
        tvGoodsname = (TextView) itemView.findViewById(R.id.tv_goodsname);
        ivCompany = (ImageView) itemView.findViewById(R.id.iv_company);
        tvCompany = (TextView) itemView.findViewById(R.id.tv_company);
        rlTobuy = (RelativeLayout) itemView.findViewById(R.id.rl_tobuy);
        tvPrice1 = (TextView) itemView.findViewById(R.id.tv_price1);
        tvPrice2 = (TextView) itemView.findViewById(R.id.tv_price2);
        tvPrice3 = (TextView) itemView.findViewById(R.id.tv_price3);
        llVip =(LinearLayout) itemView.findViewById(R.id.ll_vip);
        tvPercentage = (TextView) itemView.findViewById(R.id.tv_percentage);
        rlProgress  =(RelativeLayout) itemView.findViewById(R.id.rl_progress);
        tvDetails  =(TextView) itemView.findViewById(R.id.tv_details);
        rlItem =(RelativeLayout) itemView.findViewById(R.id.rl_item);
        tv_count = (CountdownTextView) itemView.findViewById(R.id.tv_count);
        pb_jd = (ProgressBar) itemView.findViewById(R.id.pb_jd);


    }
}
