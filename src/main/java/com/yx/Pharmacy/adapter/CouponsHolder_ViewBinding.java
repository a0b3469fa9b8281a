/*
 * Fills a CouponsHolder's four view fields from a coupon cell and clears them on unbind. The
 * holder reference is dropped at the same time, so each binding can be unbound only once.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class CouponsHolder_ViewBinding implements Unbinder {
  private CouponsHolder target;

  @UiThread
  public CouponsHolder_ViewBinding(CouponsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the cell lacks the id or the view has another type, so
    // item_storecoupon must keep all four ids with these types.
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRmb = null;
    target.tvMoney = null;
    target.tvDesc = null;
    target.rlItem = null;
  }
}
