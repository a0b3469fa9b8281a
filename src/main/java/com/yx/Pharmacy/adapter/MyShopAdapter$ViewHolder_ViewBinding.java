/*
 * Fills the seven fields of a MyShopAdapter.ViewHolder, two ImageViews and five TextViews, from a
 * store row. unbind nulls them again. ButterKnife.bind in the holder's constructor creates it.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class MyShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyShopAdapter.ViewHolder target;

  @UiThread
  public MyShopAdapter$ViewHolder_ViewBinding(MyShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id is required and must match the declared view class; otherwise the lookup raises an
    // error naming the quoted field.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tv_cut, "field 'tvCut'", TextView.class);
    target.tvModifi = Utils.findRequiredViewAsType(source, R.id.tv_modifi, "field 'tvModifi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds. target is null afterwards, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvName = null;
    target.ivState = null;
    target.tvBusiness = null;
    target.tvAddress = null;
    target.tvCut = null;
    target.tvModifi = null;
  }
}
