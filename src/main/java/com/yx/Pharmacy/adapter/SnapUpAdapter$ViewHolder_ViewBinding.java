/*
 * Connects a SnapUpAdapter.ViewHolder to the widgets of one inflated row and later detaches it.
 * The constructor looks up each of the eighteen widgets under source by resource id and stores it
 * in the holder's matching field. unbind clears the same eighteen fields and drops the holder.
 * Calls must go construct, use, then a single unbind, because a second unbind throws.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.yx.Pharmacy.R;

public class SnapUpAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SnapUpAdapter.ViewHolder target;

  /**
   * Must run on the main thread. Every lookup is required: if source lacks an id, or the view
   * found is not of the given class, the call throws with the quoted field name in its message, so
   * the row layout must contain all eighteen ids.
   */
  @UiThread
  public SnapUpAdapter$ViewHolder_ViewBinding(SnapUpAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.rlTobuy = Utils.findRequiredViewAsType(source, R.id.rl_tobuy, "field 'rlTobuy'", RelativeLayout.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ll_time_bg = Utils.findRequiredViewAsType(source, R.id.ll_time_bg, "field 'll_time_bg'", LinearLayout.class);
    target.tv_time_state = Utils.findRequiredViewAsType(source, R.id.tv_time_state, "field 'tv_time_state'", TextView.class);
    // Two separate countdown widgets are bound here. SnapUpAdapter shows exactly one of them at a
    // time, depending on whether more than a day remains.
    target.cv_countdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'cv_countdownView'", CountdownView.class);
    target.cv_countdownView_day = Utils.findRequiredViewAsType(source, R.id.cv_countdownView_day, "field 'cv_countdownView_day'", CountdownView.class);
    target.pb_jd = Utils.findRequiredViewAsType(source, R.id.pb_jd, "field 'pb_jd'", ProgressBar.class);
  }

  /**
   * Per CallSuper, a subclass that overrides unbind must call this version so these fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SnapUpAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first marks this binding as spent for the check above.
    this.target = null;

    // Nulling each field keeps the holder from keeping the row's views reachable after unbinding.
    target.ivGoods = null;
    target.tvGoodsname = null;
    target.ivCompany = null;
    target.tvCompany = null;
    target.rlTobuy = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvPrice3 = null;
    target.llVip = null;
    target.tvPercentage = null;
    target.rlProgress = null;
    target.tvDetails = null;
    target.rlItem = null;
    target.ll_time_bg = null;
    target.tv_time_state = null;
    target.cv_countdownView = null;
    target.cv_countdownView_day = null;
    target.pb_jd = null;
  }
}
