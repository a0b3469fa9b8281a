/*
 * Connects a SnapUpActivity's fields to the views in a given root: the constructor finds the back
 * button, title text, pullable list and pull-to-refresh layout by id and casts each one to its
 * declared type. Back-button clicks go through a debouncing listener to the activity's onClick.
 * unbind clears all four fields and removes the listener, and can run only once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;

public class SnapUpActivity_ViewBinding implements Unbinder {
  private SnapUpActivity target;

  private View rlBackView;

  @UiThread
  public SnapUpActivity_ViewBinding(SnapUpActivity target) {
    // Without an explicit root view, the ids are looked up in the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnapUpActivity_ViewBinding(final SnapUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The back view is kept so that unbind can still remove its click listener after the target
    // field is nulled.
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullableListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapUpActivity target = this.target;
    // A second unbind call fails here instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.lvList = null;
    target.refreshView = null;

    // The listener holds the activity through the final target, so it is removed to drop that
    // reference.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
