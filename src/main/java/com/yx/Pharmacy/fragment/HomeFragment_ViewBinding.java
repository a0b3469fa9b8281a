/*
 * Fills HomeFragment's view fields from its layout and sends clicks on seven views to its single
 * onClick, which must tell them apart by view id. The constructor does every lookup and listener
 * setup in one pass. unbind sets the fields to null, detaches the listeners, and throws if it is
 * called a second time.
 */
package com.yx.Pharmacy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.yx.Pharmacy.view.MyGridView;
import com.yx.Pharmacy.view.MyListView;
import com.yx.Pharmacy.view.VerticalViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; that is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * One field for each clickable view: llVr, llSearch, llMsg, tvMore, ivAdv1, llKillmore and
   * ivHotmore. They stay set after the fragment's fields are cleared, so unbind can still reach
   * these views to remove their listeners.
   */
  private View llVrView;
  private View llSearchView;
  private View llMsgView;
  private View tvMoreView;
  private View ivAdv1View;
  private View llKillmoreView;
  private View ivHotmoreView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivTopbg = Utils.findRequiredViewAsType(source, R.id.iv_topbg, "field 'ivTopbg'", ImageView.class);
    // Clickable views are found as plain View and then cast, so one reference can be stored for
    // unbind and also given a listener. A view of the wrong type fails in castView.
    view = Utils.findRequiredView(source, R.id.ll_vr, "field 'llVr' and method 'onClick'");
    target.llVr = Utils.castView(view, R.id.ll_vr, "field 'llVr'", LinearLayout.class);
    llVrView = view;
    // Debounced, so a quick double tap reaches onClick only once. All seven listeners forward to
    // the same method, with the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onClick'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are looked up and cast in a single step, and are only
    // stored in the fragment.
    target.vpAdvertising = Utils.findRequiredViewAsType(source, R.id.vp_advertising, "field 'vpAdvertising'", ViewPager.class);
    target.ivMenubg = Utils.findRequiredViewAsType(source, R.id.iv_menubg, "field 'ivMenubg'", ImageView.class);
    target.gvMenu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gvMenu'", MyGridView.class);
    target.ivKb = Utils.findRequiredViewAsType(source, R.id.iv_kb, "field 'ivKb'", ImageView.class);
    target.vpNotice = Utils.findRequiredViewAsType(source, R.id.vp_notice, "field 'vpNotice'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivAdv1 is an ImageView with its own click handler, unlike gvAdv2 below, which is bound
    // without one.
    view = Utils.findRequiredView(source, R.id.iv_adv1, "field 'ivAdv1' and method 'onClick'");
    target.ivAdv1 = Utils.castView(view, R.id.iv_adv1, "field 'ivAdv1'", ImageView.class);
    ivAdv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvAdv2 = Utils.findRequiredViewAsType(source, R.id.gv_adv2, "field 'gvAdv2'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_killmore, "field 'llKillmore' and method 'onClick'");
    target.llKillmore = Utils.castView(view, R.id.ll_killmore, "field 'llKillmore'", LinearLayout.class);
    llKillmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvKill = Utils.findRequiredViewAsType(source, R.id.lv_kill, "field 'lvKill'", MyListView.class);
    target.lvStore = Utils.findRequiredViewAsType(source, R.id.lv_store, "field 'lvStore'", MyListView.class);
    target.gvHot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gvHot'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_hotmore, "field 'ivHotmore' and method 'onClick'");
    target.ivHotmore = Utils.castView(view, R.id.iv_hotmore, "field 'ivHotmore'", ImageView.class);
    ivHotmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSys = Utils.findRequiredViewAsType(source, R.id.iv_sys, "field 'ivSys'", ImageView.class);
    target.ivTz = Utils.findRequiredViewAsType(source, R.id.iv_tz, "field 'ivTz'", ImageView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    // vG is bound as a plain View, so no cast is done and any view type under that id is accepted.
    target.vG = Utils.findRequiredView(source, R.id.v_g, "field 'vG'");
    // Only the view lookup for refreshView happens here; any refresh listener must be set by
    // HomeFragment itself.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.rlTt = Utils.findRequiredViewAsType(source, R.id.rl_tt, "field 'rlTt'", RelativeLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.rlMrbq = Utils.findRequiredViewAsType(source, R.id.rl_mrbq, "field 'rlMrbq'", RelativeLayout.class);
    target.ll_snapup = Utils.findRequiredViewAsType(source, R.id.ll_snapup, "field 'll_snapup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only target is checked for null. The seven listener fields are used without checks, which
    // holds because the constructor either assigns all of them or throws before an Unbinder
    // exists.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared in the same order they were bound, and the listeners
    // are removed after that.
    target.ivTopbg = null;
    target.llVr = null;
    target.llSearch = null;
    target.llMsg = null;
    target.vpAdvertising = null;
    target.ivMenubg = null;
    target.gvMenu = null;
    target.ivKb = null;
    target.vpNotice = null;
    target.tvMore = null;
    target.ivAdv1 = null;
    target.gvAdv2 = null;
    target.llKillmore = null;
    target.lvKill = null;
    target.lvStore = null;
    target.gvHot = null;
    target.ivHotmore = null;
    target.ivSys = null;
    target.ivTz = null;
    target.rvIndex = null;
    target.vG = null;
    target.refreshView = null;
    target.rlTt = null;
    target.rlBanner = null;
    target.rlMrbq = null;
    target.ll_snapup = null;

    // Removing each listener drops the anonymous class that holds the fragment. The stored view is
    // then released so this object no longer keeps it alive.
    llVrView.setOnClickListener(null);
    llVrView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivAdv1View.setOnClickListener(null);
    ivAdv1View = null;
    llKillmoreView.setOnClickListener(null);
    llKillmoreView = null;
    ivHotmoreView.setOnClickListener(null);
    ivHotmoreView = null;
  }
}
