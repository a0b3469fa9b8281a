/*
 * Binds the child order screen's views to ChildOrderActivity's fields. Clicks on the back button
 * and the after-sales view go to its onClick through debouncing listeners. The two clickable views
 * are kept so unbind can detach their listeners. unbind then sets the activity's four view fields
 * to null and can be called only once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class ChildOrderActivity_ViewBinding implements Unbinder {
  private ChildOrderActivity target;

  private View view2131231032;

  private View view2131231804;

  @UiThread
  public ChildOrderActivity_ViewBinding(ChildOrderActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildOrderActivity_ViewBinding(final ChildOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws with the field name in the message rather than leaving the field null.
    target.ivTopbg = Utils.findRequiredViewAsType(source, R.id.iv_topbg, "field 'ivTopbg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toaftersales, "field 'tvToaftersales' and method 'onClick'");
    target.tvToaftersales = Utils.castView(view, R.id.tv_toaftersales, "field 'tvToaftersales'", TextView.class);
    view2131231804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildOrderActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbg = null;
    target.ivGoback = null;
    target.tvToaftersales = null;
    target.lvGoods = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // classes.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231804.setOnClickListener(null);
    view2131231804 = null;
  }
}
