/*
 * Assigns the fragment's two ListView fields from the inflated view by id, failing at bind time
 * with a message naming the field if a view is missing or of another type, and clears them again
 * on unbind.
 */
package com.yx.Pharmacy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

/**
 * Binds the two category lists by id.
 */
public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.lvType1 = Utils.findRequiredViewAsType(source, R.id.lv_type1, "field 'lvType1'", ListView.class);
    target.lvType2 = Utils.findRequiredViewAsType(source, R.id.lv_type2, "field 'lvType2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvType1 = null;
    target.lvType2 = null;
  }
}
