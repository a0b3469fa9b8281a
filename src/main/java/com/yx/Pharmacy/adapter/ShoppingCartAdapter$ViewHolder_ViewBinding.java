/*
 * Links each view field of a shopping-cart row holder to its view in an inflated row layout, and
 * later clears those links. ButterKnife.bind in the adapter's ViewHolder reaches the constructor,
 * which looks up fifteen views by resource id and casts each one to the field's type. unbind drops
 * the holder reference and nulls every field, and it can run only once.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyListView;

public class ShoppingCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, and that is how a repeated unbind is
   * detected.
   */
  private ShoppingCartAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if source lacks the id or the view is of
   * another type. The row layout must therefore contain all fifteen ids with matching view
   * classes.
   */
  @UiThread
  public ShoppingCartAdapter$ViewHolder_ViewBinding(ShoppingCartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAllpick = Utils.findRequiredViewAsType(source, R.id.iv_allpick, "field 'ivAllpick'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.llTostore = Utils.findRequiredViewAsType(source, R.id.ll_tostore, "field 'llTostore'", LinearLayout.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.llCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", MyListView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.ll_remove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'll_remove'", LinearLayout.class);
    target.rl_yh = Utils.findRequiredViewAsType(source, R.id.rl_yh, "field 'rl_yh'", RelativeLayout.class);
    target.rl_zje = Utils.findRequiredViewAsType(source, R.id.rl_zje, "field 'rl_zje'", RelativeLayout.class);
    target.iv_store = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'iv_store'", ImageView.class);
    target.iv_tostore = Utils.findRequiredViewAsType(source, R.id.iv_tostore, "field 'iv_tostore'", ImageView.class);
  }

  /**
   * The holder reference is cleared before the fields are nulled, so a second call finds null and
   * throws IllegalStateException. Subclasses that override this must call super, as CallSuper
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the holder no longer points at the row's views, so any later access through
    // these fields gets null.
    target.ivAllpick = null;
    target.tvStore = null;
    target.llTostore = null;
    target.tvCoupons = null;
    target.llCoupons = null;
    target.lvProduct = null;
    target.tvPrice1 = null;
    target.tvNumber = null;
    target.tvPrice2 = null;
    target.ll_item = null;
    target.ll_remove = null;
    target.rl_yh = null;
    target.rl_zje = null;
    target.iv_store = null;
    target.iv_tostore = null;
  }
}
