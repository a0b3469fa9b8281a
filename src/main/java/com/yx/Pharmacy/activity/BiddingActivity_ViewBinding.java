/*
 * Connects BiddingActivity's back bar, title, three tab labels and ViewPager to views under a root
 * view, and sends taps on rl_back and the three tabs to onClick(View) with the tapped view, which
 * the activity switches on by id. unbind clears the six fields, removes the four listeners and
 * drops the target, and may run only once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

/**
 * Binds the bidding screen; the back button and the three tabs share onClick(View).
 */
public class BiddingActivity_ViewBinding implements Unbinder {
  private BiddingActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View rlBackView;

  private View tvType1View;

  private View tvType2View;

  private View tvType3View;

  @UiThread
  public BiddingActivity_ViewBinding(BiddingActivity target) {
    // Uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingActivity_ViewBinding(final BiddingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_back is missing; the description text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each tab view is both stored in its field and given a listener; all three call the same
    // onClick, whose switch maps tv_type1 to tv_type3 onto pages 0 to 2.
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onClick'");
    target.tvType1 = Utils.castView(view, R.id.tv_type1, "field 'tvType1'", TextView.class);
    tvType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onClick'");
    target.tvType2 = Utils.castView(view, R.id.tv_type2, "field 'tvType2'", TextView.class);
    tvType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type3, "field 'tvType3' and method 'onClick'");
    target.tvType3 = Utils.castView(view, R.id.tv_type3, "field 'tvType3'", TextView.class);
    tvType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vpPage gets no listener here; the activity adds its own page listener in init.
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingActivity target = this.target;
    // Fails on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.vpPage = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvType1View.setOnClickListener(null);
    tvType1View = null;
    tvType2View.setOnClickListener(null);
    tvType2View = null;
    tvType3View.setOnClickListener(null);
    tvType3View = null;
  }
}
