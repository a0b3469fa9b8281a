/*
 * Connects DeliveryDetailsActivity's back bar, title, ListView and empty-state layout to views
 * under a root view, and makes a tap on rl_back call onClick(). unbind clears the four fields and
 * the single listener; it throws if the bindings were already cleared.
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

public class DeliveryDetailsActivity_ViewBinding implements Unbinder {
  private DeliveryDetailsActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View rlBackView;

  @UiThread
  public DeliveryDetailsActivity_ViewBinding(DeliveryDetailsActivity target) {
    // Searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDetailsActivity_ViewBinding(final DeliveryDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Missing or mistyped views cause the lookup or cast to throw, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // llNull is the view the activity toggles for an empty list.
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.lvList = null;
    target.llNull = null;

    // Detaching the listener breaks its link to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
