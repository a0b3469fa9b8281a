/*
 * Links a KeywordAdapter.ViewHolder's tvKeyword field to the tv_keyword TextView of a row. It
 * fails with a field-named error if that view is missing or is not a TextView. unbind clears the
 * field and throws IllegalStateException if called again.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class KeywordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeywordAdapter.ViewHolder target;

  @UiThread
  public KeywordAdapter$ViewHolder_ViewBinding(KeywordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKeyword = null;
  }
}
