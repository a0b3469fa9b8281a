/*
 * Finds the name label, the more link and the goods RecyclerView of an activity row by id and
 * assigns them to the row holder; unbind nulls them again and may run only once.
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

public class ActivityProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityProductAdapter.ViewHolder target;

  @UiThread
  public ActivityProductAdapter$ViewHolder_ViewBinding(ActivityProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is of another
    // type.
    target.tvActname = Utils.findRequiredViewAsType(source, R.id.tv_actname, "field 'tvActname'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling fields makes a repeated unbind throw on its check.
    this.target = null;

    target.tvActname = null;
    target.llMore = null;
    target.rvGoods = null;
  }
}
