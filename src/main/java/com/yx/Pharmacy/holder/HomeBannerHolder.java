/*
 * Caches the UltraViewPager of the banner row so the adapter can give it pages; if the layout
 * lacks the id, the field stays null.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tmall.ultraviewpager.UltraViewPager;
import com.yx.Pharmacy.R;

public class HomeBannerHolder extends RecyclerView.ViewHolder {
    public UltraViewPager ultra_viewpager;

    public HomeBannerHolder(View itemView) {
        super(itemView);
        ultra_viewpager = (UltraViewPager) itemView.findViewById(R.id.ultra_viewpager);
    }
}
