/*
 * Connects a ChargePagAdapter.ViewHolder to the views of one inflated charge row. The constructor
 * fills the holder's three view fields from that row, and unbind empties them again. The binding
 * keeps the holder only until unbind runs.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class ChargePagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChargePagAdapter.ViewHolder target;

  @UiThread
  public ChargePagAdapter$ViewHolder_ViewBinding(ChargePagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type, so item_chargepag
    // must keep all three ids with these types.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvInstructions = null;
    target.llItem = null;
  }
}
