/*
 * Fills the one TextView field of a Conditions1Adapter.ViewHolder from an inflated row and clears
 * it on unbind. A missing or mistyped tv_specification view throws during construction, and a
 * second unbind throws because target is already null.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class Conditions1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Conditions1Adapter.ViewHolder target;

  @UiThread
  public Conditions1Adapter$ViewHolder_ViewBinding(Conditions1Adapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Conditions1Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecification = null;
  }
}
