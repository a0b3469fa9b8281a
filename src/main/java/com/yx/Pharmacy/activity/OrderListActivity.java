/*
 * Shows the user's orders as five swipeable pages, one OrderFragment each, under a row of five
 * tabs with a sliding indicator. init reads the starting page and parentOrderid from the intent,
 * sizes the indicator to a fifth of the screen width and jumps to that page. Tab taps and page
 * changes both go through pickMenu, which moves the pager when asked and recolours the tabs.
 * During a swipe, the page listener slides the indicator along with the finger.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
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
import com.yx.Pharmacy.fragment.OrderFragment;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表页
 */
public class OrderListActivity extends BaseActivity {
	
	@BindView(R.id.iv_goback)
	
	ImageView ivGoback;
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
	@BindView(R.id.ll_index)
	LinearLayout llIndex;
	@BindView(R.id.ll_menu)
	LinearLayout llMenu;
	
	@BindView(R.id.vp_page)
	public ViewPager vpPage;
	private List<Fragment> fragmentlist;
	private OrderPageAdapter orderPageAdapter;
	/**
	 * Starting page from the "index" extra, default 0; the tabs use 0 to 4.
	 */
	private int index;
	/**
	 * Indicator and tab width in pixels, a fifth of the screen width; for example 1080 gives 216.
	 */
	private int width;
	/**
	 * The indicator's layout params, shared by init and onPageScrolled; each edits leftMargin and
	 * reapplies them.
	 */
	private RelativeLayout.LayoutParams params;
	@BindView(R.id.tv_toaftersales)
	TextView tvToaftersales;
	public String parentOrderid;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_orderlist;
	}

	@Override
	protected void init() {
		index = getIntent().getIntExtra("index", 0);
		parentOrderid = getIntent().getStringExtra("parentOrderid");

		// Integer division drops the remainder, so the five tabs can fall a few pixels short of
		// the full width.
		width = ScreenUtils.getScreenWidth(this)/5;
		params = (RelativeLayout.LayoutParams) llIndex.getLayoutParams();
		
		// Example: index 2 with width 216 puts the indicator 432 pixels from the left.
		params.leftMargin = width*index;
		params.width = width;
		
		llIndex.setLayoutParams(params);
		
		fragmentlist = new ArrayList<>();
		
		// The order of these pages fixes which status each tab shows: positions 0 to 4 get "1",
		// "2", "7", "9" and "8".
		fragmentlist.add(OrderFragment.newInstance("1"));
		fragmentlist.add(OrderFragment.newInstance("2"));
		fragmentlist.add(OrderFragment.newInstance("7"));
		fragmentlist.add(OrderFragment.newInstance("9"));
		fragmentlist.add(OrderFragment.newInstance("8"));
		
		orderPageAdapter = new OrderPageAdapter(getSupportFragmentManager(), fragmentlist);
		vpPage.setAdapter(orderPageAdapter);
		vpPage.addOnPageChangeListener(page);
		
		// Jumps to the starting page without animation.
		pickMenu(index, true, false);

	}
	
	private ViewPager.OnPageChangeListener page = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int arg0) {
			// setPage is false because the pager is already on this page.
			pickMenu(arg0,false,true);
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// When no offset is reported, the indicator is left where it is.
			if (positionOffset == 0f || positionOffsetPixels == 0) {
				
			}else{
				// Example: width 216, position 1 and an offset of 540 pixels give 108 + 216 = 324;
				// dividing by 5 matches the tab width only when a page is as wide as the screen.
				params.leftMargin = positionOffsetPixels/5 + width*position;
				llIndex.setLayoutParams(params);
			}
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
	 
	@OnClick({R.id.iv_goback, R.id.tv_all, R.id.tv_notpaying, R.id.tv_notdelivery, R.id.tv_notreceipt, R.id.tv_complete,
			R.id.tv_toaftersales})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.tv_all:
			// Each tab passes its page number and asks for an animated scroll.
			pickMenu(0,true,true);
			break;
		case R.id.tv_notpaying:
			pickMenu(1,true,true);
			break;
		case R.id.tv_notdelivery:
			pickMenu(2,true,true);
			break;
		case R.id.tv_notreceipt:
			pickMenu(3,true,true);
			break;
		case R.id.tv_complete:
			pickMenu(4,true,true);
			break;
		case R.id.tv_toaftersales:

			Intent intent = new Intent(this,AfterSaleOrderActivity.class);

			intent.putExtra("index", 0);

			startActivity(intent);

			break;
		default:
			break;
		}
	}
	
	/**
	 * 
	 * @param index
	 * @param setPage
	 *            vp_page是否跳换页
	 */
	private void pickMenu(int index, boolean setPage, boolean smoothScroll) {

		// An index outside 0 to 4 still reaches setCurrentItem when setPage is true, but then no
		// tab is recoloured.
		if (setPage) {
			vpPage.setCurrentItem(index, smoothScroll);
		}

		// The selected tab gets the one distinct colour and the other four share the other colour.
		switch (index) {
		case 0:
			setMenuColor(0xff3c8a8e, 0xff606060,0xff606060, 0xff606060, 0xff606060);
			break;
		case 1:
			setMenuColor(0xff606060, 0xff3c8a8e,0xff606060, 0xff606060, 0xff606060);
			break;
		case 2:
			setMenuColor(0xff606060, 0xff606060,0xff3c8a8e, 0xff606060, 0xff606060);
			break;
		case 3:
			setMenuColor(0xff606060, 0xff606060,0xff606060, 0xff3c8a8e, 0xff606060);
			break;
		case 4:
			setMenuColor(0xff606060, 0xff606060,0xff606060, 0xff606060, 0xff3c8a8e);
			break;

		default:
			break;
		}

	}

	/**
	 * 设置标题颜色
	 */
	private void setMenuColor(int allColor, int notpayingColor, int notdeliveryColor, int notreceiptColor, int completeColor) {
		tvAll.setTextColor(allColor);
		tvNotpaying.setTextColor(notpayingColor);
		tvNotdelivery.setTextColor(notdeliveryColor);
		tvNotreceipt.setTextColor(notreceiptColor);
		tvComplete.setTextColor(completeColor);
	}
	
}
