/*
 * Binds the seven views of an OrderCouponsAdapter.ViewHolder by resource id when it is
 * constructed, and clears them again in unbind. The constructor and unbind touch the same fields,
 * so a field added to the holder needs both a lookup here and a matching null assignment.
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

public class OrderCouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private OrderCouponsAdapter.ViewHolder target;

  @UiThread
  public OrderCouponsAdapter$ViewHolder_ViewBinding(OrderCouponsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name appears in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCouponcontent = Utils.findRequiredViewAsType(source, R.id.tv_couponcontent, "field 'tvCouponcontent'", TextView.class);
    target.tvCouponovertime = Utils.findRequiredViewAsType(source, R.id.tv_couponovertime, "field 'tvCouponovertime'", TextView.class);
    target.tvCouponscene = Utils.findRequiredViewAsType(source, R.id.tv_couponscene, "field 'tvCouponscene'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", LinearLayout.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCouponsAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvCouponcontent = null;
    target.tvCouponovertime = null;
    target.tvCouponscene = null;
    target.tvReceive = null;
    target.rl_item = null;
    target.tv_integral = null;
  }
}
