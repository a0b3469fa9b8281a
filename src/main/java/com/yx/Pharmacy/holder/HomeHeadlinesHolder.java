/*
 * Caches the headlines row's UltraViewPager and its tv_more TextView, each found once by id, so
 * the adapter can fill and wire them without further lookups.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.yx.Pharmacy.R;

/**
 * 新闻头条
 */
public class HomeHeadlinesHolder extends RecyclerView.ViewHolder {
    public UltraViewPager headlines_viewpager;
    public TextView tv_more;
    public HomeHeadlinesHolder(View itemView) {
        super(itemView);
        headlines_viewpager = (UltraViewPager) itemView.findViewById(R.id.headlines_viewpager);
        tv_more = (TextView) itemView.findViewById(R.id.tv_more);
    }
}
