/*
 * Binds OrderDatailsActivity's views for ButterKnife. The constructor finds each view by id under
 * a root view, casts it to its field type and stores it on the activity. It also gives rl_back,
 * ll_all and tv_save a debouncing click listener that forwards to the activity's onClick. Those
 * three views are kept here too, so unbind can detach their listeners. unbind nulls every field
 * and listener and may run only once: it clears target first and throws on a later call.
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

public class OrderDatailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which is what the repeated-call check tests.
   */
  private OrderDatailsActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the same holds for the
   * next two fields.
   */
  private View rlBackView;

  private View llAllView;

  private View tvSaveView;

  @UiThread
  public OrderDatailsActivity_ViewBinding(OrderDatailsActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDatailsActivity_ViewBinding(final OrderDatailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // For clickable views, the view is fetched once, stored on the activity and in rlBackView, and
    // only then given its listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvOldtotleprice = Utils.findRequiredViewAsType(source, R.id.tv_oldtotleprice, "field 'tvOldtotleprice'", TextView.class);
    target.tvPreferentialtotleprice = Utils.findRequiredViewAsType(source, R.id.tv_preferentialtotleprice, "field 'tvPreferentialtotleprice'", TextView.class);
    target.tvTotleprice = Utils.findRequiredViewAsType(source, R.id.tv_totleprice, "field 'tvTotleprice'", TextView.class);
    target.tvWalletdeduction = Utils.findRequiredViewAsType(source, R.id.tv_walletdeduction, "field 'tvWalletdeduction'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrdersn = Utils.findRequiredViewAsType(source, R.id.tv_ordersn, "field 'tvOrdersn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    // Same lookup, store and listener steps as for rl_back.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTologistics = Utils.findRequiredViewAsType(source, R.id.ll_tologistics, "field 'llTologistics'", LinearLayout.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", MyListView.class);
    // Same steps again for the action button.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDatailsActivity target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.ivMore = null;
    target.rlMore = null;
    target.tvState = null;
    target.tvPrompt = null;
    target.ivAddress = null;
    target.tvConsignee = null;
    target.tvOldtotleprice = null;
    target.tvPreferentialtotleprice = null;
    target.tvTotleprice = null;
    target.tvWalletdeduction = null;
    target.tvPrice = null;
    target.tvOrdersn = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.tvOpen = null;
    target.ivOpen = null;
    target.llAll = null;
    target.llTologistics = null;
    target.lvGoods = null;
    target.tvSave = null;
    target.tvAddress = null;
    target.tvLogistics = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
