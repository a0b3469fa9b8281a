/*
 * Connects DemandFragment's view fields to the views in its layout. It routes clicks on the
 * select-all row and on the submit and cancel buttons to the fragment's onClick. The constructor
 * fills the fields and installs the listeners, and unbind undoes both; unbind may run only once.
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
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;

public class DemandFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private DemandFragment target;

  /**
   * These three clickable views are kept so unbind can still remove their listeners after the
   * fragment's own fields have been cleared.
   */
  private View llAllpickView;
  private View tvSubmitView;
  private View tvCancleView;

  @UiThread
  public DemandFragment_ViewBinding(final DemandFragment target, View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullableListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.ivAllpick = Utils.findRequiredViewAsType(source, R.id.iv_allpick, "field 'ivAllpick'", ImageView.class);
    // The view is first found as a plain View and then cast, so the same reference can be stored
    // for unbind and also given a listener.
    view = Utils.findRequiredView(source, R.id.ll_allpick, "field 'llAllpick' and method 'onClick'");
    target.llAllpick = Utils.castView(view, R.id.ll_allpick, "field 'llAllpick'", LinearLayout.class);
    llAllpickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.refreshView = null;
    target.ivAllpick = null;
    target.llAllpick = null;
    target.tvSubmit = null;
    target.tvCancle = null;
    target.rlBtn = null;
    target.ll_null = null;

    llAllpickView.setOnClickListener(null);
    llAllpickView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
