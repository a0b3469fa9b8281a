/*
 * Binds the single text view of a ProductPromotionAdapter.ViewHolder on construction and clears it
 * on unbind, which can run only once.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class ProductPromotionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductPromotionAdapter.ViewHolder target;

  @UiThread
  public ProductPromotionAdapter$ViewHolder_ViewBinding(ProductPromotionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_cen is missing from the row or is not a TextView.
    target.tvCen = Utils.findRequiredViewAsType(source, R.id.tv_cen, "field 'tvCen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPromotionAdapter.ViewHolder target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCen = null;
  }
}
