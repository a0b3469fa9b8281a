/*
 * Shows after-sale orders on five swipeable pages under a row of five tabs, with an underline
 * indicator that is one fifth of the screen wide. init reads the starting tab from the intent,
 * places the indicator and fills the pager with one fragment per status code. Tab clicks, page
 * swipes and init all go through pickMenu, which can move the pager and always recolors the tabs.
 * The indicator's layout params are kept in a field and changed both in init and while the pager
 * scrolls.
 */
package com.yx.Pharmacy.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.OrderPageAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.fragment.AfterSaleOrderFragment;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleOrderActivity extends BaseActivity {
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.v_fg)
    View vFg;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_notpaying)
    TextView tvNotpaying;
    @BindView(R.id.tv_notdelivery)
    TextView tvNotdelivery;
    @BindView(R.id.tv_notreceipt)
    TextView tvNotreceipt;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.ll_index)
    LinearLayout llIndex;
    @BindView(R.id.vp_page)
    ViewPager vpPage;

    private OrderPageAdapter orderPageAdapter;
    private List<Fragment> fragmentlist;
    /**
     * Starting tab read from the "index" extra, 0 when absent.
     */
    private int index;
    /**
     * Width of one tab in pixels: the screen width divided by 5.
     */
    private int width;
    /**
     * Indicator layout params, reused and re-applied each time the margin changes.
     */
    private RelativeLayout.LayoutParams params;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersaleorder;
    }
    @Override
    protected void init() {
        index = getIntent().getIntExtra("index", 0);
        width = ScreenUtils.getScreenWidth(this) / 5;
        params = (RelativeLayout.LayoutParams) llIndex.getLayoutParams();
        // Example: on a 1080 px screen width is 216, so index 2 puts the indicator at a left
        // margin of 432.
        params.leftMargin = index * width;
        params.width = width;
        llIndex.setLayoutParams(params);
        fragmentlist = new ArrayList<>();
        // List order sets the page positions 0 to 4, which the tab positions in onClick and
        // pickMenu follow; the status codes passed are not in numeric order.
        fragmentlist.add(AfterSaleOrderFragment.newInstance("0"));
        fragmentlist.add(AfterSaleOrderFragment.newInstance("7"));
        fragmentlist.add(AfterSaleOrderFragment.newInstance("9"));
        fragmentlist.add(AfterSaleOrderFragment.newInstance("8"));
        fragmentlist.add(AfterSaleOrderFragment.newInstance("6"));
        orderPageAdapter = new OrderPageAdapter(getSupportFragmentManager(), fragmentlist);
        vpPage.setAdapter(orderPageAdapter);
        vpPage.addOnPageChangeListener(page);
        // Jumps to the starting page without animation and highlights its tab.
        pickMenu(index, true, false);
    }

    private ViewPager.OnPageChangeListener page = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // i is the left page, v the fraction scrolled and i1 the pixel offset; the indicator
            // moves one fifth as far as the page. Example: width 216, i = 1, i1 = 540 gives 540 /
            // 5 + 216 = 324. A zero offset is skipped, so the margin keeps its last scrolled value
            // when a page comes to rest.
            if (v != 0 && i1 != 0) {
                params.leftMargin = i1 / 5 + width * i;
                llIndex.setLayoutParams(params);
            }
        }

        @Override
        public void onPageSelected(int i) {
            // Passes false for isSetPage because the pager has already moved, so only the tab
            // colors change.
            pickMenu(i, false, true);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };
    @OnClick({R.id.iv_goback, R.id.tv_all, R.id.tv_notpaying, R.id.tv_notdelivery, R.id.tv_notreceipt, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_all:
                // Tab clicks animate the page change, and the page listener then calls pickMenu
                // again for the selected page.
                pickMenu(0, true, true);
                break;
            case R.id.tv_notpaying:
                pickMenu(1, true, true);
                break;
            case R.id.tv_notdelivery:
                pickMenu(2, true, true);
                break;
            case R.id.tv_notreceipt:
                pickMenu(3, true, true);
                break;
            case R.id.tv_complete:
                pickMenu(4, true, true);
                break;
        }
    }

    /**
     * Highlights the tab at the given position, optionally switching the page to it.
     */
    private void pickMenu(int position, boolean isSetPage, boolean animation) {
        if (isSetPage) {
            vpPage.setCurrentItem(position,animation);
        }
        // The tab at position gets 0xff3C8A8E and the other four get 0xff606060; a position
        // outside 0 to 4 matches no case and leaves the colors unchanged.
        switch (position) {
            case 0:
                setMenuColor(0xff3C8A8E, 0xff606060, 0xff606060, 0xff606060, 0xff606060);
                break;
            case 1:
                setMenuColor(0xff606060, 0xff3C8A8E, 0xff606060, 0xff606060, 0xff606060);
                break;
            case 2:
                setMenuColor(0xff606060, 0xff606060, 0xff3C8A8E, 0xff606060, 0xff606060);
                break;
            case 3:
                setMenuColor(0xff606060, 0xff606060, 0xff606060, 0xff3C8A8E, 0xff606060);
                break;
            case 4:
                setMenuColor(0xff606060, 0xff606060, 0xff606060, 0xff606060, 0xff3C8A8E);
                break;
        }
    }

    /**
     * Arguments follow tab order 0 to 4, matching the pages in fragmentlist.
     */
    private void setMenuColor(int allColor, int notpayingColor, int notdeliveryColor, int notreceiptColor, int completeColor) {
        tvAll.setTextColor(allColor);
        tvNotpaying.setTextColor(notpayingColor);
        tvNotdelivery.setTextColor(notdeliveryColor);
        tvNotreceipt.setTextColor(notreceiptColor);
        tvComplete.setTextColor(completeColor);
    }
}
