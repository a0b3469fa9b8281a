/*
 * Binds StoreQualificationFragment's views when constructed and clears them in unbind. Each of the
 * three thumbnail views is looked up once, assigned to its ImageView field and given a click
 * listener that forwards to the fragment's onClick. The other seven fields are plain typed
 * lookups. unbind nulls every field and removes the three listeners, and it may run only once per
 * binding.
 */
package com.yx.Pharmacy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class StoreQualificationFragment_ViewBinding implements Unbinder {
  private StoreQualificationFragment target;

  /**
   * The three thumbnail views are kept only so unbind can remove their listeners.
   */
  private View ivImg1View;

  private View ivImg2View;

  private View ivImg3View;

  @UiThread
  public StoreQualificationFragment_ViewBinding(final StoreQualificationFragment target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and then both cast into the field and given the click listener; the
    // message names the field and the method for the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_img1, "field 'ivImg1' and method 'onClick'");
    target.ivImg1 = Utils.castView(view, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    ivImg1View = view;
    // DebouncingOnClickListener drops extra taps that come right after one it has passed on, so a
    // fast double tap opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img2, "field 'ivImg2' and method 'onClick'");
    target.ivImg2 = Utils.castView(view, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    ivImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img3, "field 'ivImg3' and method 'onClick'");
    target.ivImg3 = Utils.castView(view, R.id.iv_img3, "field 'ivImg3'", ImageView.class);
    ivImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wbIntroduction = Utils.findRequiredViewAsType(source, R.id.wb_introduction, "field 'wbIntroduction'", WebView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.tv_jj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tv_jj'", TextView.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.rl_img2 = Utils.findRequiredViewAsType(source, R.id.rl_img2, "field 'rl_img2'", RelativeLayout.class);
    target.rl_img3 = Utils.findRequiredViewAsType(source, R.id.rl_img3, "field 'rl_img3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreQualificationFragment target = this.target;
    // Clearing target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.wbIntroduction = null;
    target.tvInstructions = null;
    target.tv_jj = null;
    target.tv_sm = null;
    target.ll_img = null;
    target.rl_img2 = null;
    target.rl_img3 = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    ivImg1View.setOnClickListener(null);
    ivImg1View = null;
    ivImg2View.setOnClickListener(null);
    ivImg2View = null;
    ivImg3View.setOnClickListener(null);
    ivImg3View = null;
  }
}
