/*
 * Binds the views of ProductListActivity's layout into the activity's fields with ButterKnife, and
 * routes clicks on eleven of them to the activity's onClick(View). The constructor looks up every
 * id under one root view. It stores each view in a target field and keeps each clickable view in a
 * private field. unbind reverses this: it nulls every target field and detaches each stored
 * listener. Call it once per binding.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableGridView;
import com.yx.Pharmacy.view.MyListView;

/**
 * Holds the activity being bound and each view that received a click listener, so that unbind can
 * detach exactly those listeners later.
 */
public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value marks the binding as
   * already released, which is what makes a second unbind fail.
   */
  private ProductListActivity target;

  /**
   * Each of the eleven View fields below keeps one clickable view (this one the ivGoback view)
   * only so that unbind can remove its listener; nothing else reads them.
   */
  private View view2131231032;

  private View view2131231073;

  private View view2131231017;

  private View view2131231609;

  private View view2131231185;

  private View view2131231186;

  private View view2131231187;

  private View view2131231188;

  private View view2131231623;

  private View view2131231768;

  private View view2131231424;

  /**
   * Lookups start from the window's decor view, so the activity's layout must already be in the
   * window, or the first required lookup fails.
   */
  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is fetched once so that the same instance is both cast into the field and given
    // the listener; the quoted text is the description the library reports if the id is missing or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view2131231032 = view;
    // The debouncing listener ignores a click that arrives while an earlier click through any such
    // listener is still pending, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views pass themselves as p0 to the one onClick(View), so the
        // activity's handler must tell them apart, for example by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call; it is used for views that only need
    // a field and get no listener.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'tvMenu1'", TextView.class);
    target.ivMenu1 = Utils.findRequiredViewAsType(source, R.id.iv_menu1, "field 'ivMenu1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu1, "field 'llMenu1' and method 'onClick'");
    target.llMenu1 = Utils.castView(view, R.id.ll_menu1, "field 'llMenu1'", LinearLayout.class);
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
    target.ivMenu2 = Utils.findRequiredViewAsType(source, R.id.iv_menu2, "field 'ivMenu2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu2, "field 'llMenu2' and method 'onClick'");
    target.llMenu2 = Utils.castView(view, R.id.ll_menu2, "field 'llMenu2'", LinearLayout.class);
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_menu3, "field 'tvMenu3'", TextView.class);
    target.ivMenu3 = Utils.findRequiredViewAsType(source, R.id.iv_menu3, "field 'ivMenu3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu3, "field 'llMenu3' and method 'onClick'");
    target.llMenu3 = Utils.castView(view, R.id.ll_menu3, "field 'llMenu3'", LinearLayout.class);
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMenu4 = Utils.findRequiredViewAsType(source, R.id.tv_menu4, "field 'tvMenu4'", TextView.class);
    target.ivMenu4 = Utils.findRequiredViewAsType(source, R.id.iv_menu4, "field 'ivMenu4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu4, "field 'llMenu4' and method 'onClick'");
    target.llMenu4 = Utils.castView(view, R.id.ll_menu4, "field 'llMenu4'", LinearLayout.class);
    view2131231188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here to refreshView are only stored in fields and get no listener, so unbind
    // only has to null them.
    target.pullIcon = Utils.findRequiredViewAsType(source, R.id.pull_icon, "field 'pullIcon'", ImageView.class);
    target.refreshingIcon = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", PullableGridView.class);
    target.pullupIcon = Utils.findRequiredViewAsType(source, R.id.pullup_icon, "field 'pullupIcon'", ImageView.class);
    target.loadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIcon'", ImageView.class);
    target.loadstateTv = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'loadstateTv'", TextView.class);
    target.loadstateIv = Utils.findRequiredViewAsType(source, R.id.loadstate_iv, "field 'loadstateIv'", ImageView.class);
    target.loadmoreView = Utils.findRequiredViewAsType(source, R.id.loadmore_view, "field 'loadmoreView'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.etPrice1 = Utils.findRequiredViewAsType(source, R.id.et_price1, "field 'etPrice1'", EditText.class);
    target.etPrice2 = Utils.findRequiredViewAsType(source, R.id.et_price2, "field 'etPrice2'", EditText.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.i_classifytop = Utils.findRequiredViewAsType(source, R.id.i_classifytop, "field 'i_classifytop'", LinearLayout.class);
    // rl_back follows the same pattern as the views above and also reaches onClick(View) with
    // itself as the argument.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view2131231424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // vFg is fetched without a cast, so whatever view type the layout holds under v_fg is
    // accepted.
    target.vFg = Utils.findRequiredView(source, R.id.v_fg, "field 'vFg'");
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    // tvReset is kept in view2131231768 and tvConfirm in view2131231623; unbind detaches both, so
    // this pairing only matters when editing one of them.
    view2131231768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131231623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.rl_srarchtop = Utils.findRequiredViewAsType(source, R.id.rl_srarchtop, "field 'rl_srarchtop'", RelativeLayout.class);
    target.lv_screening = Utils.findRequiredViewAsType(source, R.id.lv_screening, "field 'lv_screening'", MyListView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    // dlDraw is bound last, after all the views it may contain; every lookup still searches from
    // source, so the order does not change what is found.
    target.dlDraw = Utils.findRequiredViewAsType(source, R.id.dl_draw, "field 'dlDraw'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // Reading target into a local and clearing the field before any other work means even a call
    // that fails partway leaves the binding marked as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the view tree is not
    // kept alive through the activity after unbinding.
    target.ivGoback = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivCancel = null;
    target.tvCancel = null;
    target.tvMenu1 = null;
    target.ivMenu1 = null;
    target.llMenu1 = null;
    target.tvMenu2 = null;
    target.ivMenu2 = null;
    target.llMenu2 = null;
    target.tvMenu3 = null;
    target.ivMenu3 = null;
    target.llMenu3 = null;
    target.tvMenu4 = null;
    target.ivMenu4 = null;
    target.llMenu4 = null;
    target.pullIcon = null;
    target.refreshingIcon = null;
    target.stateTv = null;
    target.stateIv = null;
    target.headView = null;
    target.gvList = null;
    target.pullupIcon = null;
    target.loadingIcon = null;
    target.loadstateTv = null;
    target.loadstateIv = null;
    target.loadmoreView = null;
    target.refreshView = null;
    target.etPrice1 = null;
    target.etPrice2 = null;
    target.llPrice = null;
    target.i_classifytop = null;
    target.rl_back = null;
    target.tv_title = null;
    target.vFg = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.llBtn = null;
    target.rl_srarchtop = null;
    target.lv_screening = null;
    target.ll_null = null;
    target.dlDraw = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // activity and stops later clicks from calling onClick on a released activity.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231609.setOnClickListener(null);
    view2131231609 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231188.setOnClickListener(null);
    view2131231188 = null;
    view2131231424.setOnClickListener(null);
    view2131231424 = null;
    view2131231768.setOnClickListener(null);
    view2131231768 = null;
    view2131231623.setOnClickListener(null);
    view2131231623 = null;
  }
}
