/*
 * Shows the user's coupons as three CouponsFragment pages, created with "1", "2" and "3", in a
 * ViewPager with three tab labels and an indicator bar beneath them. The starting tab comes from
 * the intent extra "index", which defaults to 0. Tab clicks and page changes both go through
 * pickMenu(), which colours the selected label, while onPageScrolled() slides the indicator in
 * step with a swipe.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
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
import com.yx.Pharmacy.fragment.CouponsFragment;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**我的优惠卷
 */

public class MyCouponsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.ll_index)
    LinearLayout llIndex;
    @BindView(R.id.vp_page)
    ViewPager vpPage;
    private NetPresenter netPresenter;
    private List<Fragment> fragmentlist;
    private OrderPageAdapter orderPageAdapter; //订单适配器
    private int index;
    /**
     * One tab's share of the screen width; it sets both the indicator's width and its left margin.
     */
    private int width;
    private RelativeLayout.LayoutParams params;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycoupons;
    }

    @Override
    protected void init() {
        tvTitle.setText("我的优惠券");
        // Expected to be 0, 1 or 2, one for each of the three pages.
        index = getIntent().getIntExtra("index", 0);
        // For example, on a 1080 px wide screen each tab is 360 px, so index 1 starts the
        // indicator at leftMargin 360.
        width = ScreenUtils.getScreenWidth(this)/3;
        // The cast requires llIndex's parent to be a RelativeLayout. This same params object is
        // changed again in onPageScrolled().
        params= (RelativeLayout.LayoutParams) llIndex.getLayoutParams();
        params.leftMargin=index*width;
        params.width=width;
        llIndex.setLayoutParams(params);//初始化指示器位置
        fragmentlist=new ArrayList<>();
        fragmentlist.add(CouponsFragment.newInstance("1"));
        fragmentlist.add(CouponsFragment.newInstance("2"));
        fragmentlist.add(CouponsFragment.newInstance("3"));
        orderPageAdapter=new OrderPageAdapter(getSupportFragmentManager(),fragmentlist);
        vpPage.setAdapter(orderPageAdapter);
        vpPage.addOnPageChangeListener(page);
        // smooth is false, so the pager jumps straight to the starting page without animating.
        pickMenu(index,true,false);
    }
    @OnClick({R.id.rl_back,R.id.tv_type1,R.id.tv_type2,R.id.tv_type3}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_type1:
                pickMenu(0,true,true);
                break;
            case R.id.tv_type2:
                pickMenu(1,true,true);
                break;
            case R.id.tv_type3:
                pickMenu(2,true,true);
                break;
        }
    }
    /**
     * 选择菜单项
     */
    private void pickMenu(int index, boolean pickPage, boolean smooth) {
        // pickPage is false when called from onPageSelected(), since the pager is already on that
        // page.
        if (pickPage) vpPage.setCurrentItem(index,smooth);
        switch (index) {
            case 0:
                // The first argument goes to the first label, so the selected tab gets the one
                // colour that differs from the other two.
                setMenuColor(0xff3c8a8e, 0xff606060, 0xff606060);
                break;
            case 1:
                setMenuColor(0xff606060, 0xff3c8a8e, 0xff606060);
                break;
            case 2:
                setMenuColor(0xff606060, 0xff606060, 0xff3c8a8e);
                break;
        }
    }
    /**
     * 设置选项颜色
     */
    private void setMenuColor(int color1, int color2, int color3) {
        tvType1.setTextColor(color1);
        tvType2.setTextColor(color2);
        tvType3.setTextColor(color3);
    }
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };
    /**
     * 页面改变监听
     */
    private ViewPager.OnPageChangeListener page = new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The margin is not updated when the pager is settled with a zero offset.
            if(positionOffset!=0&&positionOffsetPixels!=0){
                // Dividing the scrolled pixels by 3 matches one tab width per page only when the
                // pager is as wide as the screen: with 360 px tabs on a 1080 px pager, position 0
                // scrolled 540 px gives leftMargin 180.
                params.leftMargin = width * position+positionOffsetPixels/3;
                llIndex.setLayoutParams(params);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Recolours the labels after a swipe without calling setCurrentItem again.
            pickMenu(position,false,true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
