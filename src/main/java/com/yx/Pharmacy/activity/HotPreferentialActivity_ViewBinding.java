/*
 * Connects HotPreferentialActivity's three view fields to views found in its layout and sends
 * clicks on the back image to its onClick method. unbind undoes this, clearing the fields and the
 * listener.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableList2View;

public class HotPreferentialActivity_ViewBinding implements Unbinder {
  private HotPreferentialActivity target;

  private View view2131231032;

  @UiThread
  public HotPreferentialActivity_ViewBinding(HotPreferentialActivity target) {
    // The one-argument form searches the window's decor view, so it works only once the activity's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotPreferentialActivity_ViewBinding(final HotPreferentialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view2131231032 = view;
    // DebouncingOnClickListener ignores repeat clicks until the current one has been handled, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullableList2View.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPreferentialActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoback = null;
    target.lvList = null;
    target.refreshView = null;

    // Removing the listener drops the anonymous listener's reference back to the activity.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
  }
}
