/*
 * Binds the views of one order row to the fields of OrderAdapter.ViewHolder and later clears them.
 * The constructor finds each field's view under the given source view by its resource id and
 * stores it into the holder. unbind then sets the same fields back to null. The calls must come in
 * that order, and unbind works once per binding, since the first call drops the reference to the
 * holder.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; non-null from construction until the first unbind, and the only state
   * unbind checks.
   */
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view tree by id and casts the result to the given class.
    // Butter Knife throws when the id is absent or the view has another type, and the quoted
    // description names the field. A layout mismatch therefore fails at bind time rather than at
    // first use.
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvOrdersn = Utils.findRequiredViewAsType(source, R.id.tv_ordersn, "field 'tvOrdersn'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotleprice = Utils.findRequiredViewAsType(source, R.id.tv_totleprice, "field 'tvTotleprice'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTopay = Utils.findRequiredViewAsType(source, R.id.tv_topay, "field 'tvTopay'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_screenshots = Utils.findRequiredViewAsType(source, R.id.tv_screenshots, "field 'tv_screenshots'", TextView.class);
    target.ll_log = Utils.findRequiredViewAsType(source, R.id.ll_log, "field 'll_log'", LinearLayout.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    target.ll_child = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'll_child'", LinearLayout.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    target.tv_procurement = Utils.findRequiredViewAsType(source, R.id.tv_procurement, "field 'tv_procurement'", TextView.class);
    target.tv_aftersales = Utils.findRequiredViewAsType(source, R.id.tv_aftersales, "field 'tv_aftersales'", TextView.class);
    // v_fg is kept as a plain View, so this lookup does no cast.
    target.v_fg = Utils.findRequiredView(source, R.id.v_fg, "field 'v_fg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding holds no reference to the holder once unbind
    // returns.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; later access through
    // this holder sees null.
    target.tvStore = null;
    target.llStore = null;
    target.tvState = null;
    target.rvGoods = null;
    target.tvOrdersn = null;
    target.tvNum = null;
    target.tvTotleprice = null;
    target.tvCancel = null;
    target.tvTopay = null;
    target.tv_copy = null;
    target.tv_remind = null;
    target.tv_screenshots = null;
    target.ll_log = null;
    target.ll_item = null;
    target.ll_btn = null;
    target.ll_group = null;
    target.ll_child = null;
    target.tv_confirm = null;
    target.tv_logistics = null;
    target.tv_procurement = null;
    target.tv_aftersales = null;
    target.v_fg = null;
  }
}
