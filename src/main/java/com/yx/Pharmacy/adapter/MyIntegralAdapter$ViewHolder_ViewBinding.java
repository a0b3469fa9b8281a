/*
 * Fills the four text fields of a MyIntegralAdapter.ViewHolder from a record row and clears them
 * on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class MyIntegralAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyIntegralAdapter.ViewHolder target;

  @UiThread
  public MyIntegralAdapter$ViewHolder_ViewBinding(MyIntegralAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not a TextView, raises an error
    // naming the quoted field.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvNumber = null;
  }
}
