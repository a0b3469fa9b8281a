/*
 * Caches the single ImageView of the first advert row, found once by id, so the adapter can set
 * its image on every bind.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.yx.Pharmacy.R;

/**
 * 第一个广告
 */
public class HomeAdvance1Holder extends RecyclerView.ViewHolder {
   public ImageView iv_adv1;

    public HomeAdvance1Holder(View itemView) {
        super(itemView);
        iv_adv1 = (ImageView) itemView.findViewById(R.id.iv_adv1);
    }
}
