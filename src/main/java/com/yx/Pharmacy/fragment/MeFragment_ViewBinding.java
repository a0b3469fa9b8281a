/*
 * Connects a MeFragment to the views of its layout and releases them again. The constructor looks
 * up each required view by id in the given source view, casts it to the field's type and stores it
 * on the fragment. Twenty-two of those views also get a debouncing click listener that forwards to
 * the fragment's single onclick method. Each clickable view is kept in a field of this class so
 * unbind can detach its listener. unbind nulls every bound fragment field, removes all listeners
 * and may run only once per binding.
 */
package com.yx.Pharmacy.fragment;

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
import com.yx.Pharmacy.view.RoundImageView;

/**
 * Holds the bound fragment plus one reference per clickable view, so it can undo exactly what its
 * constructor attached.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  private MeFragment target;

  /**
   * Click-view fields are separate from the fragment's own fields because unbind nulls the
   * fragment fields first and still needs these references to remove the listeners afterwards.
   */
  private View rlSettingClickView;

  private View rlUserHeadClickView;

  private View tvUserNameClickView;

  private View llMyCollectClickView;

  private View llMyIntegralClickView;

  private View llMyWalletClickView;

  private View llMyCouponsClickView;

  private View rlMyOrderClickView;

  private View llWaittoPayClickView;

  private View llWaittoSendClickView;

  private View llWaittoReceiveClickView;

  private View llCompletedClickView;

  private View llAfterSalesClickView;

  private View llMyErweimaClickView;

  private View llYoujiangTaskClickView;

  private View llHaveNeedClickView;

  private View llAccoutSecurityClickView;

  private View llQiyezizhiClickView;

  private View llMyStoreClickView;

  private View llFeedbackClickView;

  private View llAboutClickView;

  private View ivSwitchClickView;

  /**
   * Precondition: source must contain a view for every id used below, with a matching class. A
   * failed lookup or cast throws partway through, leaving earlier fields already assigned on the
   * target.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message and names both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onclick'");
    // castView throws when the found view is not a RelativeLayout, e.g. if rl_setting were a
    // LinearLayout in the layout, and the message names field 'rlSetting'.
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    // Saved here because the local variable view is reused for every following lookup.
    rlSettingClickView = view;
    // The anonymous listener captures the final target parameter, so the view keeps a path to the
    // fragment until the listener is cleared in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this same onclick; a tap on ll_my_wallet, for instance,
        // arrives with that LinearLayout as v, so onclick itself must tell the views apart.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_head, "field 'rlUserHead' and method 'onclick'");
    // The user head view is cast to the custom RoundImageView class, so the layout element for
    // rl_user_head has to be that class or a subclass.
    target.rlUserHead = Utils.castView(view, R.id.rl_user_head, "field 'rlUserHead'", RoundImageView.class);
    rlUserHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // A text view is made clickable here just like the containers, so a tap on the user name also
    // reaches onclick.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onclick'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Count and value labels such as this one are only looked up and cast in one call; they
    // receive no listener and therefore have no click-view field.
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "field 'llMyCollect' and method 'onclick'");
    target.llMyCollect = Utils.castView(view, R.id.ll_my_collect, "field 'llMyCollect'", LinearLayout.class);
    llMyCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'tvMyIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_integral, "field 'llMyIntegral' and method 'onclick'");
    target.llMyIntegral = Utils.castView(view, R.id.ll_my_integral, "field 'llMyIntegral'", LinearLayout.class);
    llMyIntegralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onclick'");
    target.llMyWallet = Utils.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'", LinearLayout.class);
    llMyWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvMyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_my_coupon, "field 'tvMyCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_coupons, "field 'llMyCoupons' and method 'onclick'");
    target.llMyCoupons = Utils.castView(view, R.id.ll_my_coupons, "field 'llMyCoupons'", LinearLayout.class);
    llMyCouponsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "field 'rlMyOrder' and method 'onclick'");
    target.rlMyOrder = Utils.castView(view, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
    rlMyOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Each order-status count label is bound just before its clickable container, giving the
    // pattern label, container, listener that repeats through tv_after_num and ll_after_sales.
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_waitto_pay, "field 'llWaittoPay' and method 'onclick'");
    target.llWaittoPay = Utils.castView(view, R.id.ll_waitto_pay, "field 'llWaittoPay'", LinearLayout.class);
    llWaittoPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_waitto_send, "field 'llWaittoSend' and method 'onclick'");
    target.llWaittoSend = Utils.castView(view, R.id.ll_waitto_send, "field 'llWaittoSend'", LinearLayout.class);
    llWaittoSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvRecieveNum = Utils.findRequiredViewAsType(source, R.id.tv_recieve_num, "field 'tvRecieveNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_waitto_receive, "field 'llWaittoReceive' and method 'onclick'");
    target.llWaittoReceive = Utils.castView(view, R.id.ll_waitto_receive, "field 'llWaittoReceive'", LinearLayout.class);
    llWaittoReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvDoneNum = Utils.findRequiredViewAsType(source, R.id.tv_done_num, "field 'tvDoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_completed, "field 'llCompleted' and method 'onclick'");
    target.llCompleted = Utils.castView(view, R.id.ll_completed, "field 'llCompleted'", LinearLayout.class);
    llCompletedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvAfterNum = Utils.findRequiredViewAsType(source, R.id.tv_after_num, "field 'tvAfterNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_after_sales, "field 'llAfterSales' and method 'onclick'");
    target.llAfterSales = Utils.castView(view, R.id.ll_after_sales, "field 'llAfterSales'", LinearLayout.class);
    llAfterSalesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // From here to ll_about the bindings are clickable containers without a separate label field.
    view = Utils.findRequiredView(source, R.id.ll_my_erweima, "field 'llMyErweima' and method 'onclick'");
    target.llMyErweima = Utils.castView(view, R.id.ll_my_erweima, "field 'llMyErweima'", LinearLayout.class);
    llMyErweimaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_youjiang_task, "field 'llYoujiangTask' and method 'onclick'");
    target.llYoujiangTask = Utils.castView(view, R.id.ll_youjiang_task, "field 'llYoujiangTask'", LinearLayout.class);
    llYoujiangTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_have_need, "field 'llHaveNeed' and method 'onclick'");
    target.llHaveNeed = Utils.castView(view, R.id.ll_have_need, "field 'llHaveNeed'", LinearLayout.class);
    llHaveNeedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accout_security, "field 'llAccoutSecurity' and method 'onclick'");
    target.llAccoutSecurity = Utils.castView(view, R.id.ll_accout_security, "field 'llAccoutSecurity'", LinearLayout.class);
    llAccoutSecurityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qiyezizhi, "field 'llQiyezizhi' and method 'onclick'");
    target.llQiyezizhi = Utils.castView(view, R.id.ll_qiyezizhi, "field 'llQiyezizhi'", LinearLayout.class);
    llQiyezizhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_store, "field 'llMyStore' and method 'onclick'");
    target.llMyStore = Utils.castView(view, R.id.ll_my_store, "field 'llMyStore'", LinearLayout.class);
    llMyStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onclick'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onclick'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The fragment field is named iv_switch with an underscore, so the description strings use
    // that exact name rather than a camel-case form.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onclick'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    ivSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // iv_vip is the last binding and is lookup-only, so unbind nulls its fragment field but has no
    // listener to remove for it.
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target already null and throws, so callers must pair one unbind with one
    // constructor call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the binding is marked as unbound
    // before any further work.
    this.target = null;

    // Nulling the fragment's view fields means code in the fragment that still reads them after
    // unbind gets null rather than a stale view.
    target.rlSetting = null;
    target.rlUserHead = null;
    target.tvUserName = null;
    target.tvCollectNum = null;
    target.llMyCollect = null;
    target.tvMyIntegral = null;
    target.llMyIntegral = null;
    target.tvMyMoney = null;
    target.llMyWallet = null;
    target.tvMyCoupon = null;
    target.llMyCoupons = null;
    target.rlMyOrder = null;
    target.tvPayNum = null;
    target.llWaittoPay = null;
    target.tvSendNum = null;
    target.llWaittoSend = null;
    target.tvRecieveNum = null;
    target.llWaittoReceive = null;
    target.tvDoneNum = null;
    target.llCompleted = null;
    target.tvAfterNum = null;
    target.llAfterSales = null;
    target.llMyErweima = null;
    target.llYoujiangTask = null;
    target.llHaveNeed = null;
    target.llAccoutSecurity = null;
    target.llQiyezizhi = null;
    target.llMyStore = null;
    target.llFeedback = null;
    target.llAbout = null;
    target.iv_switch = null;
    target.iv_vip = null;

    // Setting the listener to null drops the anonymous listener and, with it, the reference from
    // the view back to the captured fragment; the field is then nulled too.
    rlSettingClickView.setOnClickListener(null);
    rlSettingClickView = null;
    rlUserHeadClickView.setOnClickListener(null);
    rlUserHeadClickView = null;
    tvUserNameClickView.setOnClickListener(null);
    tvUserNameClickView = null;
    llMyCollectClickView.setOnClickListener(null);
    llMyCollectClickView = null;
    llMyIntegralClickView.setOnClickListener(null);
    llMyIntegralClickView = null;
    llMyWalletClickView.setOnClickListener(null);
    llMyWalletClickView = null;
    llMyCouponsClickView.setOnClickListener(null);
    llMyCouponsClickView = null;
    rlMyOrderClickView.setOnClickListener(null);
    rlMyOrderClickView = null;
    llWaittoPayClickView.setOnClickListener(null);
    llWaittoPayClickView = null;
    llWaittoSendClickView.setOnClickListener(null);
    llWaittoSendClickView = null;
    llWaittoReceiveClickView.setOnClickListener(null);
    llWaittoReceiveClickView = null;
    llCompletedClickView.setOnClickListener(null);
    llCompletedClickView = null;
    llAfterSalesClickView.setOnClickListener(null);
    llAfterSalesClickView = null;
    llMyErweimaClickView.setOnClickListener(null);
    llMyErweimaClickView = null;
    llYoujiangTaskClickView.setOnClickListener(null);
    llYoujiangTaskClickView = null;
    llHaveNeedClickView.setOnClickListener(null);
    llHaveNeedClickView = null;
    llAccoutSecurityClickView.setOnClickListener(null);
    llAccoutSecurityClickView = null;
    llQiyezizhiClickView.setOnClickListener(null);
    llQiyezizhiClickView = null;
    llMyStoreClickView.setOnClickListener(null);
    llMyStoreClickView = null;
    llFeedbackClickView.setOnClickListener(null);
    llFeedbackClickView = null;
    llAboutClickView.setOnClickListener(null);
    llAboutClickView = null;
    // The last pair mirrors the order of the constructor; iv_vip needs no entry here because it
    // never received a listener.
    ivSwitchClickView.setOnClickListener(null);
    ivSwitchClickView = null;
  }
}
