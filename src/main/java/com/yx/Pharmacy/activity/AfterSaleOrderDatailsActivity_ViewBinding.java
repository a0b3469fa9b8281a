/*
 * Connects AfterSaleOrderDatailsActivity's annotated fields and its onClick method to the views of
 * its layout. The constructor looks up each view by id in the given root and assigns it to the
 * matching field. For rl_back, ll_all and tv_save it also installs a click listener that forwards
 * to target.onClick, and it keeps those three views so unbind can detach the listeners again.
 * unbind reverses all of this once and rejects a second call.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyListView;

public class AfterSaleOrderDatailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private AfterSaleOrderDatailsActivity target;

  private View rlBackView;

  private View llAllView;

  private View tvSaveView;

  @UiThread
  public AfterSaleOrderDatailsActivity_ViewBinding(AfterSaleOrderDatailsActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleOrderDatailsActivity_ViewBinding(final AfterSaleOrderDatailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent or the
    // view has another type. A layout change therefore fails at bind time rather than on first
    // use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops further clicks until its pending re-enable runs on the main
    // thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvOrderid1 = Utils.findRequiredViewAsType(source, R.id.tv_orderid1, "field 'tvOrderid1'", TextView.class);
    target.tvOrderid2 = Utils.findRequiredViewAsType(source, R.id.tv_orderid2, "field 'tvOrderid2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvWhy = Utils.findRequiredViewAsType(source, R.id.tv_why, "field 'tvWhy'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.llTologistics = Utils.findRequiredViewAsType(source, R.id.ll_tologistics, "field 'llTologistics'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    // ll_all is bound even when initView later hides it; a hidden view receives no clicks.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same forwarding listener as for rl_back; the activity's switch on the view id decides what
    // runs.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleOrderDatailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    // After this the activity no longer holds references to these views.
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.ivMore = null;
    target.rlMore = null;
    target.tvState = null;
    target.tvPrompt = null;
    target.tvOrderid1 = null;
    target.tvOrderid2 = null;
    target.tvTime = null;
    target.tvWay = null;
    target.tvWhy = null;
    target.tvPrice = null;
    target.tvLogistics = null;
    target.llTologistics = null;
    target.tvNumber = null;
    target.lvGoods = null;
    target.tvOpen = null;
    target.ivOpen = null;
    target.llAll = null;
    target.tvSave = null;

    // Removing the listeners breaks the link from each view back to the activity through target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
