/*
 * Connects HHActivity's title bar views and its web container to the activity's fields by looking
 * each id up under a root view, then releases them again in unbind(). A missing view or a view of
 * the wrong type makes Utils throw during construction, not later on first use. The back button is
 * the only view given a listener. unbind() may run only once, because it clears target before
 * doing anything else.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

/**
 * Binds the H5 screen's native title bar and the web view container; the back button calls
 * onClick(View). HHActivity binds itself in createViews(), after its layout is set.
 */
public class HHActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); a null value here is how a repeated
   * unbind() is detected.
   */
  private HHActivity target;

  /**
   * Held apart from target.rlBack so the listener can still be removed after unbind() has nulled
   * that field.
   */
  private View rlBackView;

  @UiThread
  public HHActivity_ViewBinding(HHActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be in place or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HHActivity_ViewBinding(final HHActivity target, View source) {
    this.target = target;

    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The click goes through ButterKnife's debouncing listener and reaches target.onClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HHActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second call fail at once
    // instead of touching the activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.rlBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.flWeb = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
