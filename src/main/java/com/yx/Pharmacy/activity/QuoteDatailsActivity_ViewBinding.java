/*
 * Binds QuoteDatailsActivity's views with ButterKnife: it stores seven views in the activity's
 * fields and sends clicks on iv_goback to the activity's no-argument onClick. Only the back button
 * gets a listener. unbind nulls the fields and detaches that listener, and it may run only once
 * per binding.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.RoundImageView;

/**
 * Keeps the bound activity and the one clickable view, so that unbind can clear the fields and
 * remove the listener it set.
 */
public class QuoteDatailsActivity_ViewBinding implements Unbinder {
  private QuoteDatailsActivity target;

  /**
   * Holds the iv_goback view only so that unbind can remove the click listener set on it.
   */
  private View view2131231032;

  @UiThread
  public QuoteDatailsActivity_ViewBinding(QuoteDatailsActivity target) {
    // Lookups search the window's decor view, so the activity's layout must already be in place,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteDatailsActivity_ViewBinding(final QuoteDatailsActivity target, View source) {
    this.target = target;

    View view;
    // A layout without any of these ids stops binding with an exception; the quoted text is what
    // the library reports in that case.
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because the activity's onClick takes no argument; its
        // back button only needs to finish the screen.
        target.onClick();
      }
    });
    // The remaining six views only receive fields, with no listener, so unbind just nulls them.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteDatailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoback = null;
    target.rlTop = null;
    target.rvImg = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvNumber = null;
    target.lvList = null;

    // The listener captures target; removing it stops a later click from calling onClick after the
    // binding was released.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
  }
}
