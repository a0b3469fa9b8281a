/*
 * Connects each widget field of BiddingAdapter.ViewHolder to the view with the matching id inside
 * an item layout, and later clears those links. The constructor fills all sixteen fields at once
 * from the given source view. unbind may then be called at most once, after which the holder
 * points at no views and this object holds no target.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class BiddingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind resets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private BiddingAdapter.ViewHolder target;

  @UiThread
  public BiddingAdapter$ViewHolder_ViewBinding(BiddingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches under source for the id and casts the result to the given class.
    // ButterKnife's findRequiredViewAsType throws if the view is absent, so the item layout must
    // contain every one of these ids. The quoted text only names the field in that error.
    target.ivAllpick = Utils.findRequiredViewAsType(source, R.id.iv_allpick, "field 'ivAllpick'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivFailure = Utils.findRequiredViewAsType(source, R.id.iv_failure, "field 'ivFailure'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvAddbidding = Utils.findRequiredViewAsType(source, R.id.tv_addbidding, "field 'tvAddbidding'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails at the check above instead of
    // nulling an already emptied holder.
    this.target = null;

    // Dropping the view references lets the holder outlive its layout without keeping those views
    // reachable.
    target.ivAllpick = null;
    target.ivImg = null;
    target.ivFailure = null;
    target.tvTime = null;
    target.ivType = null;
    target.tvName = null;
    target.ivCompany = null;
    target.tvCompany = null;
    target.tvSpec = null;
    target.tvPrice1 = null;
    target.tvAddbidding = null;
    target.ivReduce = null;
    target.etNumber = null;
    target.ivAdd = null;
    target.llNumber = null;
    target.rlItem = null;
  }
}
