/*
 * Binds StoreProductFragment's gvList to R.id.gv_list when constructed and clears it in unbind; a
 * second unbind throws IllegalStateException because target is set to null after the first.
 */
package com.yx.Pharmacy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyGridView;

public class StoreProductFragment_ViewBinding implements Unbinder {
  private StoreProductFragment target;

  @UiThread
  public StoreProductFragment_ViewBinding(StoreProductFragment target, View source) {
    this.target = target;

    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvList = null;
  }
}
