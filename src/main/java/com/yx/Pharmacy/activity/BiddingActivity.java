/*
 * Shows three fragment pages in a ViewPager under three text tabs and keeps the highlighted tab in
 * step with the page. A tab tap moves the pager; a swipe only recolors the tabs. pickMenu is the
 * single place that does both, its flag deciding whether the pager must be moved.
 */
package com.yx.Pharmacy.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.OrderPageAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.fragment.BiddingFragment;
import com.yx.Pharmacy.fragment.DemandFragment;
import com.yx.Pharmacy.fragment.QuoteFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价拿货：竞价 / 我的需求 / 报价 三个页面
 */
public class BiddingActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.vp_page)
    ViewPager vpPage;
    /**
     * Page order here fixes the tab-to-index mapping used by onClick and pickMenu: 0 bidding, 1
     * demand, 2 quote.
     */
    private List<Fragment> fragmentlist;
    private OrderPageAdapter orderPageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bidding;
    }

    @Override
    protected void init() {
        tvTitle.setText("竞价拿货");
        fragmentlist = new ArrayList<>();
        fragmentlist.add(new BiddingFragment());
        fragmentlist.add(new DemandFragment());
        fragmentlist.add(new QuoteFragment());
        orderPageAdapter = new OrderPageAdapter(getSupportFragmentManager(), fragmentlist);
        vpPage.setAdapter(orderPageAdapter);
        // After a swipe the pager is already on the page, so pickMenu is called with false to
        // avoid setting the item again.
        vpPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pickMenu(position, false);
            }
        });
        // The pager starts on page 0 without firing onPageSelected, so the first tab is colored
        // here.
        pickMenu(0, false);
    }

    @OnClick({R.id.rl_back, R.id.tv_type1, R.id.tv_type2, R.id.tv_type3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_type1:
                pickMenu(0, true);
                break;
            case R.id.tv_type2:
                pickMenu(1, true);
                break;
            case R.id.tv_type3:
                pickMenu(2, true);
                break;
        }
    }

    /**
     * 选择菜单项
     */
    private void pickMenu(int index, boolean pickPage) {
        // Example: tapping tv_type3 calls pickMenu(2, true), which scrolls to page 2; the pager
        // then reports onPageSelected(2), calling pickMenu(2, false), which repeats the same
        // coloring harmlessly.
        if (pickPage) vpPage.setCurrentItem(index, true);
        // The tab whose index matches gets the first color, the other two the second.
        tvType1.setTextColor(index == 0 ? 0xff3c8a8e : 0xff606060);
        tvType2.setTextColor(index == 1 ? 0xff3c8a8e : 0xff606060);
        tvType3.setTextColor(index == 2 ? 0xff3c8a8e : 0xff606060);
    }
}
