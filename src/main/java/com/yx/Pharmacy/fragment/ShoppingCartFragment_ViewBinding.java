/*
 * Wires a ShoppingCartFragment to its layout. The constructor finds each required view under
 * source by id and writes it into the fragment's fields. Four of those views (edit, select all,
 * delete, settlement) also get a click listener that forwards to the fragment's single onClick,
 * which has to tell them apart by the clicked view. The four are also kept in this object's own
 * fields so that unbind can detach their listeners after nulling the fragment's fields. unbind may
 * run once; a second call throws.
 */
package com.yx.Pharmacy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.LoadingLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment's tvEdit field is nulled separately.
   */
  private View tvEditView;

  private View llAllpickView;

  private View tvDeleteView;

  private View tvSettlementView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so the listener can be attached to it; castView then
    // checks that it is a TextView and throws with the description string if it is not.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", ListView.class);
    target.ivAllpick = Utils.findRequiredViewAsType(source, R.id.iv_allpick, "field 'ivAllpick'", ImageView.class);
    // The select-all click is taken by the row llAllpick, not by the ImageView ivAllpick inside
    // it, which gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_allpick, "field 'llAllpick' and method 'onClick'");
    target.llAllpick = Utils.castView(view, R.id.ll_allpick, "field 'llAllpick'", LinearLayout.class);
    llAllpickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlType1 = Utils.findRequiredViewAsType(source, R.id.rl_type1, "field 'rlType1'", RelativeLayout.class);
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onClick'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.swipe_ly = Utils.findRequiredViewAsType(source, R.id.swipe_ly, "field 'swipe_ly'", SwipeRefreshLayout.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // Without this guard a double unbind would reach the already-nulled listener views below and
    // fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.ivGoback = null;
    target.rlTop = null;
    target.lvProduct = null;
    target.ivAllpick = null;
    target.llAllpick = null;
    target.tvCollection = null;
    target.tvDelete = null;
    target.rlType1 = null;
    target.llType2 = null;
    target.tvTotalprice = null;
    target.tvPreferential = null;
    target.tvSettlement = null;
    target.rlBtn = null;
    target.swipe_ly = null;
    target.loadinglayout = null;

    // Detaching the listeners drops the views' reference to the anonymous classes, which capture
    // the fragment, so the views no longer keep it reachable.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llAllpickView.setOnClickListener(null);
    llAllpickView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
  }
}
