/*
 * Connects seventeen view fields of AfterSalesActivity to views under a root view and routes taps
 * on four of them (rl_back, ll_all_select, tv_commit, ll_reason) to the activity's onClick(View),
 * passing the tapped view so one method serves all four. unbind reverses everything: it clears
 * each field, removes the four listeners and drops the target. The one-argument constructor uses
 * the window's decor view as the root; the two-argument form accepts any root view. Each binding
 * object can be unbound once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyListView;

public class AfterSalesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private AfterSalesActivity target;

  /**
   * Each of the four view fields here keeps a clickable view so unbind can remove its listener
   * after the target's own fields are nulled.
   */
  private View rlBackView;

  private View llAllSelectView;

  private View tvCommitView;

  private View llReasonView;

  @UiThread
  public AfterSalesActivity_ViewBinding(AfterSalesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesActivity_ViewBinding(final AfterSalesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts in one step, throwing if the view is
    // missing or of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Clickable views are fetched first as plain Views so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores further clicks until the next frame, so a double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    // The radio group and its two buttons are bound separately; no listener is attached to them
    // here.
    target.rgSaleAfterType = Utils.findRequiredViewAsType(source, R.id.rg_sale_after_type, "field 'rgSaleAfterType'", RadioGroup.class);
    target.rbTkth = Utils.findRequiredViewAsType(source, R.id.rb_tkth, "field 'rbTkth'", RadioButton.class);
    target.rbJtk = Utils.findRequiredViewAsType(source, R.id.rb_jtk, "field 'rbJtk'", RadioButton.class);
    target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect' and method 'onClick'");
    target.llAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
    llAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reason, "field 'llReason' and method 'onClick'");
    // The view with id ll_reason is cast to RelativeLayout, so the layout must declare it as one
    // or binding throws.
    target.llReason = Utils.castView(view, R.id.ll_reason, "field 'llReason'", RelativeLayout.class);
    llReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etTxt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'etTxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.ivMore = null;
    target.rlMore = null;
    target.rgSaleAfterType = null;
    target.rbTkth = null;
    target.rbJtk = null;
    target.ivAllSelect = null;
    target.llAllSelect = null;
    target.tvCommit = null;
    target.lvGoods = null;
    target.tvReason = null;
    target.llReason = null;
    target.tvNumber = null;
    target.etTxt = null;

    // Listeners are removed after the fields are cleared; each listener captures target, so
    // leaving them would keep the activity reachable from its views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llAllSelectView.setOnClickListener(null);
    llAllSelectView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llReasonView.setOnClickListener(null);
    llReasonView = null;
  }
}
