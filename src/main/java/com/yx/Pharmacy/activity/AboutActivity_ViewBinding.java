/*
 * Connects AboutActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view under a root view, assigns the fields and attaches
 * listeners that forward clicks to target.click. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvPrivacypolicyView;

  private View rlBackView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no root given, lookups start from the activity window's decor view, which covers the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A single lookup feeds both the field and the click listener, and the view is also kept so
    // unbind can detach that listener later.
    view = Utils.findRequiredView(source, R.id.tv_privacypolicy, "field 'tvPrivacypolicy' and method 'click'");
    target.tvPrivacypolicy = Utils.castView(view, R.id.tv_privacypolicy, "field 'tvPrivacypolicy'", TextView.class);
    tvPrivacypolicyView = view;
    // The debouncing listener drops clicks that arrive too soon after another, so a double tap
    // gives one call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call fails
    // here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvPrivacypolicy = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes, which capture target.
    tvPrivacypolicyView.setOnClickListener(null);
    tvPrivacypolicyView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
