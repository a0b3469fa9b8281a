/*
 * Fills the three text fields of a cart prompt row's holder by id when constructed, and nulls them
 * in unbind. A missing id or a view of the wrong type throws during construction. A second unbind
 * throws because target is already cleared.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class CartPromptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartPromptAdapter.ViewHolder target;

  @UiThread
  public CartPromptAdapter$ViewHolder_ViewBinding(CartPromptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvConpany = Utils.findRequiredViewAsType(source, R.id.tv_conpany, "field 'tvConpany'", TextView.class);
    target.tvLimitprice = Utils.findRequiredViewAsType(source, R.id.tv_limitprice, "field 'tvLimitprice'", TextView.class);
    target.tvNeedaddprice = Utils.findRequiredViewAsType(source, R.id.tv_needaddprice, "field 'tvNeedaddprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartPromptAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes unbind work only once.
    this.target = null;

    target.tvConpany = null;
    target.tvLimitprice = null;
    target.tvNeedaddprice = null;
  }
}
