/*
 * Connects a ProductDatailsActivity to the views of its layout and later disconnects it. The
 * two-argument constructor finds every required view under the source view and stores it in the
 * activity's field. Eleven of those views (ll_coupons, ll_instructions, ll_tostore, tv_buy,
 * iv_goback, iv_more, iv_collection, ll_promotion, ll_service, ll_storehome, ll_cat) also get a
 * debouncing listener that forwards to the activity's single onClick. References to those eleven
 * are kept in this class's View fields so that unbind can null the activity's fields and then
 * detach each listener, and unbind may run only once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.LoadingLayout;
import com.yx.Pharmacy.view.MyGridView;
import com.yx.Pharmacy.view.MyListView;

/**
 * Holds the bound activity until unbind and one reference per clickable view, so each listener set
 * in the constructor can be removed later.
 */
public class ProductDatailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already released and throws.
   */
  private ProductDatailsActivity target;

  /**
   * This field and the ten View fields after it each keep one clickable view from the constructor
   * to unbind; nothing else reads them.
   */
  private View view2131231151;

  private View view2131231167;

  private View view2131231237;

  private View view2131231607;

  private View view2131231032;

  private View view2131231063;

  private View view2131231024;

  private View view2131231220;

  private View view2131231226;

  private View view2131231232;

  private View view2131231144;

  @UiThread
  public ProductDatailsActivity_ViewBinding(ProductDatailsActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already be set;
    // a missing id makes binding throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDatailsActivity_ViewBinding(final ProductDatailsActivity target, View source) {
    this.target = target;

    // view is scratch for the clickable views: each one is found, cast into the activity's field,
    // saved in a field here, and then given a listener, after which view is reused for the next.
    View view;
    // Each typed lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted text only names the field in that error message.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.pb_jd = Utils.findRequiredViewAsType(source, R.id.pb_jd, "field 'pb_jd'", ProgressBar.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.rlSnapup = Utils.findRequiredViewAsType(source, R.id.rl_snapup, "field 'rlSnapup'", RelativeLayout.class);
    target.tvProductname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tvProductname'", TextView.class);
    target.ivDs = Utils.findRequiredViewAsType(source, R.id.iv_ds, "field 'ivDs'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvInstock = Utils.findRequiredViewAsType(source, R.id.tv_instock, "field 'tvInstock'", TextView.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    // The views bound so far get no listener; ll_coupons below is the first one that reacts to
    // taps.
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    // Found untyped first so the same View can be stored in the activity and kept here; castView
    // then fails if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons' and method 'onClick'");
    target.llCoupons = Utils.castView(view, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    view2131231151 = view;
    // All eleven listeners forward to the one target.onClick, so the activity can tell taps apart
    // only by the view it receives; the debouncing base class collapses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter rather than this.target, so nulling
        // this.target in unbind does not silence the listener; only detaching it from the view
        // does.
        target.onClick(v);
      }
    });
    // MyListView and, further down, MyGridView and LoadingLayout are project classes; the lookup
    // accepts the view only if it is an instance of that class.
    target.lvPromotion = Utils.findRequiredViewAsType(source, R.id.lv_promotion, "field 'lvPromotion'", MyListView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_instructions, "field 'llInstructions' and method 'onClick'");
    target.llInstructions = Utils.castView(view, R.id.ll_instructions, "field 'llInstructions'", LinearLayout.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvG1 = Utils.findRequiredViewAsType(source, R.id.tv_g1, "field 'tvG1'", TextView.class);
    target.tvGeneralname = Utils.findRequiredViewAsType(source, R.id.tv_generalname, "field 'tvGeneralname'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvApproval = Utils.findRequiredViewAsType(source, R.id.tv_approval, "field 'tvApproval'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvG2 = Utils.findRequiredViewAsType(source, R.id.tv_g2, "field 'tvG2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tvStorename'", TextView.class);
    target.ivProprietary = Utils.findRequiredViewAsType(source, R.id.iv_proprietary, "field 'ivProprietary'", ImageView.class);
    target.tvStorenumber = Utils.findRequiredViewAsType(source, R.id.tv_storenumber, "field 'tvStorenumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tostore, "field 'llTostore' and method 'onClick'");
    target.llTostore = Utils.castView(view, R.id.ll_tostore, "field 'llTostore'", LinearLayout.class);
    view2131231237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // wbGoodsdatails is stored like any other view; this binding sets no WebView options.
    target.wbGoodsdatails = Utils.findRequiredViewAsType(source, R.id.wb_goodsdatails, "field 'wbGoodsdatails'", WebView.class);
    target.ivGoodsmore = Utils.findRequiredViewAsType(source, R.id.iv_goodsmore, "field 'ivGoodsmore'", ImageView.class);
    target.gvHot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gvHot'", MyGridView.class);
    // tv_buy is a TextView rather than a layout, so it is cast to TextView before its listener is
    // set.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131231607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
    target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_more gets a click listener here, unlike the display-only icons such as ivDs and ivLogo
    // above.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each remaining clickable view follows the same four steps, and each adds one View field that
    // unbind must clear.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onClick'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion' and method 'onClick'");
    target.llPromotion = Utils.castView(view, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    view2131231220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_storehome, "field 'llStorehome' and method 'onClick'");
    target.llStorehome = Utils.castView(view, R.id.ll_storehome, "field 'llStorehome'", LinearLayout.class);
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cat, "field 'llCat' and method 'onClick'");
    target.llCat = Utils.castView(view, R.id.ll_cat, "field 'llCat'", LinearLayout.class);
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here on are display-only and bound after the clickable ones; each lookup is
    // independent under source, so the order only decides which missing id is reported first.
    target.tvOrdinaryprice1 = Utils.findRequiredViewAsType(source, R.id.tv_ordinaryprice1, "field 'tvOrdinaryprice1'", TextView.class);
    target.tvOrdinaryprice2 = Utils.findRequiredViewAsType(source, R.id.tv_ordinaryprice2, "field 'tvOrdinaryprice2'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.rlOrdinary = Utils.findRequiredViewAsType(source, R.id.rl_ordinary, "field 'rlOrdinary'", RelativeLayout.class);
    target.rlAnnouncement = Utils.findRequiredViewAsType(source, R.id.rl_announcement, "field 'rlAnnouncement'", RelativeLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    // After the last lookup every field that unbind clears is non-null, since each required lookup
    // throws rather than returning null.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDatailsActivity target = this.target;
    // Throws on a second call because the first call nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field drops the activity's references to the view tree; code that
    // touches these fields after unbind sees null.
    target.vpBanner = null;
    target.pb_jd = null;
    target.tvPage = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvPercentage = null;
    target.rlProgress = null;
    target.tvUnit = null;
    target.tvSales = null;
    target.tvCountdown = null;
    target.rlSnapup = null;
    target.tvProductname = null;
    target.ivDs = null;
    target.tvCompany = null;
    target.tvInstock = null;
    target.tvAnnouncement = null;
    target.llLabel = null;
    target.llCoupons = null;
    target.lvPromotion = null;
    target.tvInstructions = null;
    target.llInstructions = null;
    target.tvG1 = null;
    target.tvGeneralname = null;
    target.tvSpecifications = null;
    target.tvManufacturer = null;
    target.tvApproval = null;
    target.tvDate = null;
    target.tvG2 = null;
    target.tvTime = null;
    target.ivLogo = null;
    target.tvStorename = null;
    target.ivProprietary = null;
    target.tvStorenumber = null;
    target.llTostore = null;
    target.wbGoodsdatails = null;
    target.ivGoodsmore = null;
    target.gvHot = null;
    target.tvBuy = null;
    target.loadinglayout = null;
    target.ivGoback = null;
    // ivMore is one of the clickable views, so besides this field its listener is removed below
    // through view2131231063.
    target.ivMore = null;
    target.ivCollection = null;
    target.llPromotion = null;
    target.llService = null;
    target.llStorehome = null;
    target.llCat = null;
    target.tvOrdinaryprice1 = null;
    target.tvOrdinaryprice2 = null;
    target.tvPrice3 = null;
    target.llVip = null;
    target.rlOrdinary = null;
    target.rlAnnouncement = null;
    target.rlBanner = null;
    target.rlWeb = null;
    target.ivBanner = null;

    // Listeners are detached after the fields are nulled, using the references kept here, because
    // the anonymous listeners hold the activity through the captured parameter.
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
    view2131231607.setOnClickListener(null);
    view2131231607 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231144.setOnClickListener(null);
    // After this every reference the binding held is null, so it keeps nothing alive and any
    // further unbind call throws.
    view2131231144 = null;
  }
}
