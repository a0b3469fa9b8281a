/*
 * Wires ConfirmOrderActivity's fields to the views in its layout using ButterKnife.
 * findRequiredView and findRequiredViewAsType fail at bind time if an id is missing or has the
 * wrong type. Three views get DebouncingOnClickListeners that call the activity's onClick: the
 * back button, the coupon row and the submit button. Those three views are kept in fields so
 * unbind can remove their listeners along with the field references.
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

import com.suke.widget.SwitchButton;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyListView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view; the other two view fields
   * below serve the same purpose.
   */
  private View view2131231032;

  private View view2131231151;

  private View view2131231792;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View, then cast, because the same view is stored as a field and also
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view2131231032 = view;
    // The debouncing listener drops a click that follows another too quickly, which keeps a fast
    // double tap from, for example, submitting the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clicked are found and cast in one call.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
    target.tvTotalnumber = Utils.findRequiredViewAsType(source, R.id.tv_totalnumber, "field 'tvTotalnumber'", TextView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.tvTotalprice2 = Utils.findRequiredViewAsType(source, R.id.tv_totalprice2, "field 'tvTotalprice2'", TextView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons' and method 'onClick'");
    target.llCoupons = Utils.castView(view, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvJfdk = Utils.findRequiredViewAsType(source, R.id.tv_jfdk, "field 'tvJfdk'", TextView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.switchIntegral = Utils.findRequiredViewAsType(source, R.id.switch_integral, "field 'switchIntegral'", SwitchButton.class);
    target.tvIntegralprice = Utils.findRequiredViewAsType(source, R.id.tv_integralprice, "field 'tvIntegralprice'", TextView.class);
    target.switchWallet = Utils.findRequiredViewAsType(source, R.id.switch_wallet, "field 'switchWallet'", SwitchButton.class);
    target.tvWalletprice = Utils.findRequiredViewAsType(source, R.id.tv_walletprice, "field 'tvWalletprice'", TextView.class);
    target.tvTotalamount2 = Utils.findRequiredViewAsType(source, R.id.tv_totalamount2, "field 'tvTotalamount2'", TextView.class);
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", TextView.class);
    target.llTotalamount = Utils.findRequiredViewAsType(source, R.id.ll_totalamount, "field 'llTotalamount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_coupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rl_coupons'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call to unbind fails here instead of silently clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the activity from holding views after unbinding.
    target.ivGoback = null;
    target.rlTop = null;
    target.ivAddress = null;
    target.tvConsignee = null;
    target.tvAddress = null;
    target.lvList = null;
    target.tvTotalnumber = null;
    target.tvTotalprice = null;
    target.tvTotalprice2 = null;
    target.tvCoupons = null;
    target.llCoupons = null;
    target.tvPostage = null;
    target.tvJfdk = null;
    target.tvInstructions = null;
    target.switchIntegral = null;
    target.tvIntegralprice = null;
    target.switchWallet = null;
    target.tvWalletprice = null;
    target.tvTotalamount2 = null;
    target.tvTotalamount = null;
    target.llTotalamount = null;
    target.tvSubmit = null;
    target.rl_coupons = null;

    // Removing each listener drops its reference to the activity before the view field is cleared.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231792.setOnClickListener(null);
    view2131231792 = null;
  }
}
