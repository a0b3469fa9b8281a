/*
 * Binds the views of an OrderListActivity layout to the activity's fields and sends clicks on
 * seven of them to its onClick method. The constructor looks up each required id under a root
 * view, casts it to the field's type, stores it on the activity and, for clickable views, attaches
 * a debouncing listener. unbind reverses this by nulling the activity's fields, detaching the
 * listeners and dropping the stored views. It should run once after the layout is set, and unbind
 * may be called only once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private OrderListActivity target;

  /**
   * Each stored clicked view lets unbind remove its listener without searching for the id again.
   */
  private View view2131231032;

  private View view2131231601;

  private View view2131231804;

  private View view2131231723;

  private View view2131231724;

  private View view2131231725;

  private View view2131231620;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view2131231032 = view;
    // The debouncing listener drops rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share this handler, so the activity must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toaftersales, "field 'tvToaftersales' and method 'onClick'");
    target.tvToaftersales = Utils.castView(view, R.id.tv_toaftersales, "field 'tvToaftersales'", TextView.class);
    view2131231804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131231601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notpaying, "field 'tvNotpaying' and method 'onClick'");
    target.tvNotpaying = Utils.castView(view, R.id.tv_notpaying, "field 'tvNotpaying'", TextView.class);
    view2131231724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notdelivery, "field 'tvNotdelivery' and method 'onClick'");
    target.tvNotdelivery = Utils.castView(view, R.id.tv_notdelivery, "field 'tvNotdelivery'", TextView.class);
    view2131231723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notreceipt, "field 'tvNotreceipt' and method 'onClick'");
    target.tvNotreceipt = Utils.castView(view, R.id.tv_notreceipt, "field 'tvNotreceipt'", TextView.class);
    view2131231725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view2131231620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views get no listener, so there is no stored view field for them, and unbind
    // only nulls them.
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.ivGoback = null;
    target.tvToaftersales = null;
    target.tvAll = null;
    target.tvNotpaying = null;
    target.tvNotdelivery = null;
    target.tvNotreceipt = null;
    target.tvComplete = null;
    target.llMenu = null;
    target.llIndex = null;
    target.vpPage = null;

    // Removing each listener drops the anonymous listener objects, which capture the activity, so
    // the views no longer reference it.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231804.setOnClickListener(null);
    view2131231804 = null;
    view2131231601.setOnClickListener(null);
    view2131231601 = null;
    view2131231724.setOnClickListener(null);
    view2131231724 = null;
    view2131231723.setOnClickListener(null);
    view2131231723 = null;
    view2131231725.setOnClickListener(null);
    view2131231725 = null;
    view2131231620.setOnClickListener(null);
    view2131231620 = null;
  }
}
