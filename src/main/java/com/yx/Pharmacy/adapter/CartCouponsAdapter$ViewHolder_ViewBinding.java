/*
 * Links the seven widget fields of CartCouponsAdapter.ViewHolder to views found by id under a
 * coupon row, and unlinks them on unbind. The constructor fills all of them in one pass. unbind
 * works once and throws IllegalStateException if it is called again.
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

public class CartCouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartCouponsAdapter.ViewHolder target;

  @UiThread
  public CartCouponsAdapter$ViewHolder_ViewBinding(CartCouponsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCouponcontent = Utils.findRequiredViewAsType(source, R.id.tv_couponcontent, "field 'tvCouponcontent'", TextView.class);
    target.tvCouponovertime = Utils.findRequiredViewAsType(source, R.id.tv_couponovertime, "field 'tvCouponovertime'", TextView.class);
    target.tvCouponscene = Utils.findRequiredViewAsType(source, R.id.tv_couponscene, "field 'tvCouponscene'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    // rl_item is looked up as a LinearLayout, so a view of another type under that id makes the
    // lookup throw.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", LinearLayout.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartCouponsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks these bindings as spent for the check above.
    this.target = null;

    // Releasing the references lets the holder outlive the row without retaining its views.
    target.tvPrice = null;
    target.tvCouponcontent = null;
    target.tvCouponovertime = null;
    target.tvCouponscene = null;
    target.tvReceive = null;
    target.rl_item = null;
    target.tv_integral = null;
  }
}
