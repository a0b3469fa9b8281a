/*
 * Connects StoreHomeFragment's annotated view fields to the views of its inflated layout through
 * ButterKnife. It routes clicks on the flash-sale "more" view and the hot "more" image to the
 * fragment's onClick. The constructor does all lookups at once, and unbind clears every field and
 * listener so the views can be released.
 */
package com.yx.Pharmacy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyGridView;
import com.yx.Pharmacy.view.MyListView;

public class StoreHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeFragment target;

  /**
   * Kept only so that unbind can remove the click listeners these views got.
   */
  private View llKillmoreView;
  private View ivHotmoreView;

  @UiThread
  public StoreHomeFragment_ViewBinding(final StoreHomeFragment target, View source) {
    this.target = target;

    View view;
    target.vpAdvertising = Utils.findRequiredViewAsType(source, R.id.vp_advertising, "field 'vpAdvertising'", ViewPager.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_killmore, "field 'llKillmore' and method 'onClick'");
    target.llKillmore = Utils.castView(view, R.id.ll_killmore, "field 'llKillmore'", LinearLayout.class);
    llKillmoreView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_ms = Utils.findRequiredViewAsType(source, R.id.ll_ms, "field 'll_ms'", LinearLayout.class);
    target.rlMrbq = Utils.findRequiredViewAsType(source, R.id.rl_mrbq, "field 'rlMrbq'", RelativeLayout.class);
    target.lvKill = Utils.findRequiredViewAsType(source, R.id.lv_kill, "field 'lvKill'", MyListView.class);
    target.lvActivity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'lvActivity'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.iv_hotmore, "field 'ivHotmore' and method 'onClick'");
    target.ivHotmore = Utils.castView(view, R.id.iv_hotmore, "field 'ivHotmore'", ImageView.class);
    ivHotmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvHot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gvHot'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of nulling fields twice.
    StoreHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpAdvertising = null;
    target.rvIndex = null;
    target.rlBanner = null;
    target.rvCoupons = null;
    target.llKillmore = null;
    target.ll_ms = null;
    target.rlMrbq = null;
    target.lvKill = null;
    target.lvActivity = null;
    target.ivHotmore = null;
    target.gvHot = null;

    // Listeners are removed so the detached views no longer hold this fragment.
    llKillmoreView.setOnClickListener(null);
    llKillmoreView = null;
    ivHotmoreView.setOnClickListener(null);
    ivHotmoreView = null;
  }
}
