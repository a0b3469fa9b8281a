/*
 * Connects AfterSaleOrderActivity's annotated fields and its onClick handler to the views in the
 * layout. The constructor finds each required view under a root view. It casts the view to the
 * field's type, assigns it, and sends clicks on the back button and the five tabs to
 * target.onClick through debouncing listeners. unbind clears every field and detaches every
 * listener, and it can run only once per binding.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class AfterSaleOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private AfterSaleOrderActivity target;

  /**
   * This field and the five after it keep the clickable views so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View ivGobackView;

  private View tvAllView;

  private View tvNotpayingView;

  private View tvNotdeliveryView;

  private View tvNotreceiptView;

  private View tvCompleteView;

  @UiThread
  public AfterSaleOrderActivity_ViewBinding(AfterSaleOrderActivity target) {
    // With no root given, lookups start from the window's decor view, so every id in the
    // activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleOrderActivity_ViewBinding(final AfterSaleOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method if the id is missing
    // from the layout, so binding stops there instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    ivGobackView = view;
    // Back and tab clicks all reach the same onClick, which dispatches on the view id; debouncing
    // drops rapid repeat taps so one tap switches the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast, so no reference to them is kept
    // here.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // vFg is typed as a plain View, so no cast is needed.
    target.vFg = Utils.findRequiredView(source, R.id.v_fg, "field 'vFg'");
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notpaying, "field 'tvNotpaying' and method 'onClick'");
    target.tvNotpaying = Utils.castView(view, R.id.tv_notpaying, "field 'tvNotpaying'", TextView.class);
    tvNotpayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notdelivery, "field 'tvNotdelivery' and method 'onClick'");
    target.tvNotdelivery = Utils.castView(view, R.id.tv_notdelivery, "field 'tvNotdelivery'", TextView.class);
    tvNotdeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notreceipt, "field 'tvNotreceipt' and method 'onClick'");
    target.tvNotreceipt = Utils.castView(view, R.id.tv_notreceipt, "field 'tvNotreceipt'", TextView.class);
    tvNotreceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
    // The pager is bound last, but it is bound before the constructor returns, so it is set before
    // the activity's init uses it.
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleOrderActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the layout.
    target.ivGoback = null;
    target.rlTop = null;
    target.vFg = null;
    target.tvAll = null;
    target.tvNotpaying = null;
    target.tvNotdelivery = null;
    target.tvNotreceipt = null;
    target.tvComplete = null;
    target.llMenu = null;
    target.llIndex = null;
    target.vpPage = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    ivGobackView.setOnClickListener(null);
    ivGobackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvNotpayingView.setOnClickListener(null);
    tvNotpayingView = null;
    tvNotdeliveryView.setOnClickListener(null);
    tvNotdeliveryView = null;
    tvNotreceiptView.setOnClickListener(null);
    tvNotreceiptView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
