/*
 * Fills the seven view fields of a MyCouponsAdapter.ViewHolder from one coupon row, and clears
 * them again on unbind. ButterKnife.bind, called in the holder's constructor, creates this object.
 * Its constructor looks up every id inside the given row view. unbind drops those references so
 * the row's views are no longer held by the holder.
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

public class MyCouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponsAdapter.ViewHolder target;

  @UiThread
  public MyCouponsAdapter$ViewHolder_ViewBinding(MyCouponsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. An id that is absent, or a view of another class, raises an error
    // naming the quoted field. Here rl_item has to be a LinearLayout.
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
    MyCouponsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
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
