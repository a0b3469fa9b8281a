/*
 * Finds MyShopActivity's back button, title, store list, empty-state layout and add button under a
 * root view, and assigns them to the activity's fields. The back and add views both call the
 * activity's onClick(View), which switches on the view id. unbind() clears the five fields, then
 * detaches both listeners, and throws if it is called again.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

/**
 * Binds the store list screen; back and the add button share onClick(View).
 */
public class MyShopActivity_ViewBinding implements Unbinder {
  private MyShopActivity target;

  /**
   * The clickable views are held here so their listeners can be removed after the target's fields
   * are nulled.
   */
  private View rlBackView;

  private View tvAddView;

  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    // Same pattern as the back button: a required lookup whose error message names both the field
    // and the onClick method that need this view.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind() into an IllegalStateException.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.lvList = null;
    target.llNull = null;
    target.tvAdd = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
