/*
 * Connects MyShopAddActivity's fields to views in its layout. Clicks on four of those views (back,
 * area, type and save) go to the activity's single onClick(View). Every lookup is required and
 * throws if the id is missing, so the constructor must run after the layout is set. unbind() later
 * clears the fields and listeners, and it may be called only once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyGridView;

/**
 * Binds the store form; back, the area and type pickers and save share onClick(View).
 */
public class MyShopAddActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() and null afterwards, which is how a second unbind() is detected.
   */
  private MyShopAddActivity target;

  /**
   * The four *View fields keep the clickable views so unbind() can still remove their listeners
   * after the target's fields are nulled.
   */
  private View rlBackView;

  private View tvAreaView;

  private View tvTypeView;

  private View tvSaveView;

  @UiThread
  public MyShopAddActivity_ViewBinding(MyShopAddActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopAddActivity_ViewBinding(final MyShopAddActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView rather than findRequiredViewAsType because the untyped
    // View is also kept for listener removal; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap is not delivered
    // to onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatusnote = Utils.findRequiredViewAsType(source, R.id.tv_statusnote, "field 'tvStatusnote'", TextView.class);
    target.etStorename = Utils.findRequiredViewAsType(source, R.id.et_storename, "field 'etStorename'", EditText.class);
    target.etTruename = Utils.findRequiredViewAsType(source, R.id.et_truename, "field 'etTruename'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etStorelicense = Utils.findRequiredViewAsType(source, R.id.et_storelicense, "field 'etStorelicense'", EditText.class);
    // gvPic is bound but gets no listener from this binding.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gvPic'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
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
    MyShopAddActivity target = this.target;
    // The first call nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields from the activity fails with a NullPointerException
    // instead of touching views from a released layout.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvStatusnote = null;
    target.etStorename = null;
    target.etTruename = null;
    target.etMobile = null;
    target.tvArea = null;
    target.etAddress = null;
    target.tvType = null;
    target.etStorelicense = null;
    target.gvPic = null;
    target.tvSave = null;

    // Each anonymous listener captures target, so listeners are removed to stop the views from
    // keeping the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
