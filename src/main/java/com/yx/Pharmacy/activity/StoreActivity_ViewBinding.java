/*
 * Connects StoreActivity to its layout. The constructor looks up each view by id under a root view
 * and stores it in the activity's matching field. Eight of those views also get a click listener
 * that forwards to the activity's single onClick(View), and each of the eight is kept in a private
 * field here so unbind can later remove its listener. unbind may run only once, and it sets the
 * activity's view fields back to null.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.view.VerticalViewPager;

/**
 * Holds the activity while bound; unbind sets it to null and uses that null to detect a second
 * call.
 */
public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  /**
   * Keeps the back view that received a listener; this field and the seven below exist only so
   * unbind can detach each listener and drop the reference.
   */
  private View view7f0902a7;

  private View view7f090299;

  private View view7f09029c;

  private View view7f09029b;

  private View view7f090305;

  private View view7f0902db;

  private View view7f0902dd;

  private View view7f0902df;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * current content. Call it after the layout has been set, or the lookups fail.
   */
  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // Clickable views take two steps: find the view as a plain View, then cast it for the field,
    // so the same object is both stored and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view7f0902a7 = view;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks. Every clickable view here calls the same onClick with the tapped view, so onClick
    // must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cat, "field 'llCat' and method 'onClick'");
    target.llCat = Utils.castView(view, R.id.ll_cat, "field 'llCat'", LinearLayout.class);
    view7f09029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.llLabel2 = Utils.findRequiredViewAsType(source, R.id.ll_label2, "field 'llLabel2'", LinearLayout.class);
    target.ivKb = Utils.findRequiredViewAsType(source, R.id.iv_kb, "field 'ivKb'", ImageView.class);
    target.vpNotice = Utils.findRequiredViewAsType(source, R.id.vp_notice, "field 'vpNotice'", VerticalViewPager.class);
    // vG is bound as a plain View with no cast, so any view class in the layout satisfies it.
    target.vG = Utils.findRequiredView(source, R.id.v_g, "field 'vG'");
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.llLabel3 = Utils.findRequiredViewAsType(source, R.id.ll_label3, "field 'llLabel3'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'tvMenu1'", TextView.class);
    target.vMenu1 = Utils.findRequiredView(source, R.id.v_menu1, "field 'vMenu1'");
    view = Utils.findRequiredView(source, R.id.rl_meu1, "field 'rlMeu1' and method 'onClick'");
    target.rlMeu1 = Utils.castView(view, R.id.rl_meu1, "field 'rlMeu1'", RelativeLayout.class);
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
    target.vMenu2 = Utils.findRequiredView(source, R.id.v_menu2, "field 'vMenu2'");
    view = Utils.findRequiredView(source, R.id.rl_meu2, "field 'rlMeu2' and method 'onClick'");
    target.rlMeu2 = Utils.castView(view, R.id.rl_meu2, "field 'rlMeu2'", RelativeLayout.class);
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_menu3, "field 'tvMenu3'", TextView.class);
    target.vMenu3 = Utils.findRequiredView(source, R.id.v_menu3, "field 'vMenu3'");
    view = Utils.findRequiredView(source, R.id.rl_meu3, "field 'rlMeu3' and method 'onClick'");
    target.rlMeu3 = Utils.castView(view, R.id.rl_meu3, "field 'rlMeu3'", RelativeLayout.class);
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.flPage = Utils.findRequiredViewAsType(source, R.id.fl_page, "field 'flPage'", FrameLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // Reads and clears target first, so a repeated call finds null and throws
    // IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity keeps no reference to the old
    // view tree after unbinding.
    target.ivBanner = null;
    target.ivGoback = null;
    target.llSearch = null;
    target.llCat = null;
    target.rlTop = null;
    target.tvCompany = null;
    target.llPhone = null;
    target.llLabel = null;
    target.llLabel2 = null;
    target.ivKb = null;
    target.vpNotice = null;
    target.vG = null;
    target.tvMore = null;
    target.rlInfo = null;
    target.ivLogo = null;
    target.tvDiscount = null;
    target.llLabel3 = null;
    target.rlNotice = null;
    target.tvMenu1 = null;
    target.vMenu1 = null;
    target.rlMeu1 = null;
    target.tvMenu2 = null;
    target.vMenu2 = null;
    target.rlMeu2 = null;
    target.tvMenu3 = null;
    target.vMenu3 = null;
    target.rlMeu3 = null;
    target.llMenu = null;
    target.flPage = null;
    target.refreshView = null;

    // Removing each listener drops the anonymous listener that captured the activity as target, so
    // the view no longer points back to it; the field is then cleared as well.
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
  }
}
