/*
 * Serves a fixed list of Fragments to a ViewPager through FragmentPagerAdapter; page i is
 * fragmentlist.get(i).
 */
package com.yx.Pharmacy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页：每个 Fragment 一页，顺序即标签顺序。
 */
public class OrderPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentlist;

    public OrderPageAdapter(FragmentManager fm, List<Fragment> fragmentlist) {
        super(fm);
        this.fragmentlist = fragmentlist;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentlist.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager then never asks getItem for one.
        return fragmentlist == null ? 0 : fragmentlist.size();
    }
}
