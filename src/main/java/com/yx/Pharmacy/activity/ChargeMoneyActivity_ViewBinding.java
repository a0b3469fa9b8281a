/*
 * Binds the charge screen's views to the activity's fields. Clicks on four of them (back, WeChat
 * pay row, Alipay row and the charge button) all go to the activity's single onClick. The
 * constructor looks up each view by ID, casts it to the field's type and keeps the four clickable
 * views so unbind can remove their listeners. Binding must happen after the activity's layout is
 * set, and unbind may run only once, leaving the activity's fields null.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyGridView;

public class ChargeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already released.
   */
  private ChargeMoneyActivity target;

  /**
   * Holds the back button so unbind can detach its listener; the other three view fields do the
   * same for their clickable views.
   */
  private View view2131231032;

  private View view2131231477;

  private View view2131231421;

  private View view2131231802;

  @UiThread
  public ChargeMoneyActivity_ViewBinding(ChargeMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeMoneyActivity_ViewBinding(final ChargeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout has no view with this ID, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view2131231032 = view;
    // The debouncing listener drops clicks that arrive right after another, so a double tap
    // reaches onClick once; onClick tells the four sources apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTs = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tvTs'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", MyGridView.class);
    target.ivSelectWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat_pay, "field 'ivSelectWechatPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'onClick'");
    target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelectAlipay = Utils.findRequiredViewAsType(source, R.id.iv_select_alipay, "field 'ivSelectAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_chongzhi, "field 'tvToChongzhi' and method 'onClick'");
    target.tvToChongzhi = Utils.castView(view, R.id.tv_to_chongzhi, "field 'tvToChongzhi'", TextView.class);
    view2131231802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeMoneyActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of running on
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoback = null;
    target.tvTs = null;
    target.etNumber = null;
    target.tvRmb = null;
    target.gvList = null;
    target.ivSelectWechatPay = null;
    target.rlWechatPay = null;
    target.ivSelectAlipay = null;
    target.rlAlipay = null;
    target.tvToChongzhi = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231802.setOnClickListener(null);
    view2131231802 = null;
  }
}
