/*
 * Connects a HotActivityAdapter.ViewHolder's six view fields to the views of an inflated row, and
 * later clears them. The constructor looks up each field by resource ID in the source view and
 * casts it to the declared type. unbind nulls the same six fields and detaches from the holder,
 * and it can succeed only once.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class HotActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotActivityAdapter.ViewHolder target;

  @UiThread
  public HotActivityAdapter$ViewHolder_ViewBinding(HotActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the ID is absent or the view
    // has another type. The row layout must therefore contain all six IDs with these view classes.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTostore = Utils.findRequiredViewAsType(source, R.id.tv_tostore, "field 'tvTostore'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpAdvertising = Utils.findRequiredViewAsType(source, R.id.vp_advertising, "field 'vpAdvertising'", ViewPager.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivityAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTostore = null;
    target.tvTitle = null;
    target.vpAdvertising = null;
    target.rvIndex = null;
    target.rlBanner = null;
  }
}
