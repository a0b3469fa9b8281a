/*
 * Connects a ConfirmOrderAdapter.ViewHolder to the fourteen views of one store row. The
 * constructor looks each view up in the row by id and type, and unbind sets every field back to
 * null and drops the holder. Both lists must name the same fields, or a view stays referenced
 * after unbind.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyListView;

public class ConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.ViewHolder target;

  @UiThread
  public ConfirmOrderAdapter$ViewHolder_ViewBinding(ConfirmOrderAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can reach it. Unbind nulls this reference first, so a
    // second call throws instead of clearing twice.
    this.target = target;

    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tvStorename'", TextView.class);
    // The goods list is looked up as MyListView, so the layout's lv_goods must be that class or a
    // subclass, or the lookup throws.
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTotlemoney = Utils.findRequiredViewAsType(source, R.id.tv_totlemoney, "field 'tvTotlemoney'", TextView.class);
    // The message box is typed as EditText to match the holder field, so a plain TextView under
    // et_message would fail here.
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.rl_distribution = Utils.findRequiredViewAsType(source, R.id.rl_distribution, "field 'rl_distribution'", RelativeLayout.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", LinearLayout.class);
    // tv_open and iv_open hold the expand label and arrow icon that ConfirmOrderAdapter flips each
    // time the list is toggled.
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStorename = null;
    target.lvGoods = null;
    target.llAll = null;
    target.tvCoupons = null;
    target.rlCoupons = null;
    target.tvDistribution = null;
    target.tvPostage = null;
    target.tvNumber = null;
    target.tvTotlemoney = null;
    target.etMessage = null;
    target.rl_distribution = null;
    target.ll_store = null;
    target.tv_open = null;
    target.iv_open = null;
  }
}
