/*
 * Wires BiddingFragment's views from the inflated layout. Each required view is found and
 * type-checked, and the search icon and save text get click listeners that both forward to the
 * fragment's onClick. The two clickable views are also kept in fields, so unbind can remove their
 * listeners after clearing the fragment's fields.
 */
package com.yx.Pharmacy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;

public class BiddingFragment_ViewBinding implements Unbinder {
  private BiddingFragment target;

  private View ivSearchView;

  private View tvSaveView;

  @UiThread
  public BiddingFragment_ViewBinding(final BiddingFragment target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the click binding, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // triggers one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.lvList = null;
    target.tvSave = null;
    target.ll_null = null;
    target.refreshView = null;

    // Removing the listeners stops later clicks from calling onClick on a fragment whose view
    // fields are now null.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
