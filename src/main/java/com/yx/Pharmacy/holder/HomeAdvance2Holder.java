/*
 * Caches the MyGridView of the second advert row; the cast means the row layout must declare that
 * view class under this id.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyGridView;

/**
 * 第二个广告
 */
public class HomeAdvance2Holder extends RecyclerView.ViewHolder {
   public MyGridView gv_adv2;
    public HomeAdvance2Holder(View itemView) {
        super(itemView);
        gv_adv2 = (MyGridView) itemView.findViewById(R.id.gv_adv2);
    }
}
