/*
 * Fills each view field of a cart row's ViewHolder by looking up a child of the row view by id and
 * casting it to the field's type, then empties those same fields in unbind. The constructor runs
 * once for a holder, on the UI thread, and must come before unbind. Between the two calls this
 * object keeps the holder in target. unbind works only once: it clears target first, so a second
 * call finds nothing and throws.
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

import com.daimajia.swipe.SwipeLayout;
import com.yx.Pharmacy.R;

public class CartGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set by the constructor and nulled by unbind, and a null value
   * marks the binding as already cleared.
   */
  private CartGoodsAdapter.ViewHolder target;

  @UiThread
  public CartGoodsAdapter$ViewHolder_ViewBinding(CartGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // given class. The quoted string names the field in that error. So a layout missing any of
    // these ids fails here, when the row is first built, and not later when the field is used.
    target.ivAllpick = Utils.findRequiredViewAsType(source, R.id.iv_allpick, "field 'ivAllpick'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.llGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'llGift'", RelativeLayout.class);
    target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
    target.llInstructions1 = Utils.findRequiredViewAsType(source, R.id.ll_instructions1, "field 'llInstructions1'", LinearLayout.class);
    target.tvCon2 = Utils.findRequiredViewAsType(source, R.id.tv_con2, "field 'tvCon2'", TextView.class);
    target.llInstructions2 = Utils.findRequiredViewAsType(source, R.id.ll_instructions2, "field 'llInstructions2'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.iv_giftimg = Utils.findRequiredViewAsType(source, R.id.iv_giftimg, "field 'iv_giftimg'", ImageView.class);
    target.tv_giftname = Utils.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tv_giftname'", TextView.class);
    target.tv_giftprice2 = Utils.findRequiredViewAsType(source, R.id.tv_giftprice2, "field 'tv_giftprice2'", TextView.class);
    target.tv_giftnumber = Utils.findRequiredViewAsType(source, R.id.tv_giftnumber, "field 'tv_giftnumber'", TextView.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    // This field is bound as a TextView, so the view with this id in the row layout must be a
    // TextView or this lookup throws.
    target.iv_failure = Utils.findRequiredViewAsType(source, R.id.iv_failure, "field 'iv_failure'", TextView.class);
    // The swipe container whose open or closed state the adapter checks before it handles a row
    // tap.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.iv_reduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'iv_reduce'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and target is cleared before the fields are. A repeated call
    // then hits the null check and throws "Bindings already cleared." instead of running again.
    CartGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is dropped, so the holder no longer keeps the row's views reachable
    // after unbind.
    target.ivAllpick = null;
    target.ivImg = null;
    target.tvTime = null;
    target.tvName = null;
    target.ivCompany = null;
    target.tvCompany = null;
    target.tvSpec = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.iv_type = null;
    target.llNumber = null;
    target.llGift = null;
    target.tvCon = null;
    target.llInstructions1 = null;
    target.tvCon2 = null;
    target.llInstructions2 = null;
    target.etNumber = null;
    target.iv_giftimg = null;
    target.tv_giftname = null;
    target.tv_giftprice2 = null;
    target.tv_giftnumber = null;
    target.rl_item = null;
    target.iv_failure = null;
    target.swipeLayout = null;
    target.tv_del = null;
    target.iv_reduce = null;
    target.iv_add = null;
    target.tv_num = null;
  }
}
