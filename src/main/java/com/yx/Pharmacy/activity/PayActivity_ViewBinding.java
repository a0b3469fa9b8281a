/*
 * Connects a PayActivity to the views of its layout and later disconnects it. The two-argument
 * constructor finds each required view under the source view and stores it in the activity's
 * field. Six of those views (rl_back, rl_wechat_pay, rl_alipay, rl_public_pay, rl_another_pay and
 * tv_to_pay) also get a debouncing listener that forwards to the activity's single onClick. This
 * class keeps those six views in its own fields so that unbind can null the activity's fields and
 * then detach each listener, and unbind may run only once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already released and throws.
   */
  private PayActivity target;

  /**
   * This field and the five View fields after it each keep one clickable view from the constructor
   * until unbind, where its listener is removed.
   */
  private View view2131231424;

  private View view2131231477;

  private View view2131231421;

  private View view2131231462;

  private View view2131231423;

  private View view2131231803;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already be set;
    // a missing id makes binding throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // view is scratch for the clickable views: each one is found, cast into the activity's field,
    // saved in a field here, then given a listener.
    View view;
    // A typed lookup throws if the id is absent under source or the view has another class; the
    // quoted text only names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131231424 = view;
    // Every listener here calls the same target.onClick, so the activity can tell the taps apart
    // only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, not this.target, so nulling this.target in unbind
        // does not silence this listener; only detaching it does.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    // The select icons get no listener; only the rows around them react to taps.
    target.ivSelectWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat_pay, "field 'ivSelectWechatPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'onClick'");
    target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSelectAlipay = Utils.findRequiredViewAsType(source, R.id.iv_select_alipay, "field 'ivSelectAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSelectPublicPay = Utils.findRequiredViewAsType(source, R.id.iv_select_public_pay, "field 'ivSelectPublicPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_public_pay, "field 'rlPublicPay' and method 'onClick'");
    target.rlPublicPay = Utils.castView(view, R.id.rl_public_pay, "field 'rlPublicPay'", RelativeLayout.class);
    view2131231462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSelectAnotherPay = Utils.findRequiredViewAsType(source, R.id.iv_select_another_pay, "field 'ivSelectAnotherPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_another_pay, "field 'rlAnotherPay' and method 'onClick'");
    target.rlAnotherPay = Utils.castView(view, R.id.rl_another_pay, "field 'rlAnotherPay'", RelativeLayout.class);
    view2131231423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onClick'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    view2131231803 = view;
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
    PayActivity target = this.target;
    // A second call throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; reading them after
    // unbind gives null.
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.ivMore = null;
    target.rlMore = null;
    target.ivSelectWechatPay = null;
    target.rlWechatPay = null;
    target.ivSelectAlipay = null;
    target.rlAlipay = null;
    target.ivSelectPublicPay = null;
    target.rlPublicPay = null;
    target.ivSelectAnotherPay = null;
    target.rlAnotherPay = null;
    target.tvPrompt = null;
    target.tvToPay = null;

    // Listeners are detached explicitly because they hold the activity through the captured
    // parameter, independent of this.target.
    view2131231424.setOnClickListener(null);
    view2131231424 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131231803.setOnClickListener(null);
    view2131231803 = null;
  }
}
