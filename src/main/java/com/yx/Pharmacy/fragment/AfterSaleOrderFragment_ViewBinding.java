/*
 * Fills AfterSaleOrderFragment's lvList from the inflated view by finding R.id.lv_list and
 * checking that it is a ListView. unbind clears that field and can run only once.
 */
package com.yx.Pharmacy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class AfterSaleOrderFragment_ViewBinding implements Unbinder {
  private AfterSaleOrderFragment target;

  @UiThread
  public AfterSaleOrderFragment_ViewBinding(AfterSaleOrderFragment target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleOrderFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
  }
}
