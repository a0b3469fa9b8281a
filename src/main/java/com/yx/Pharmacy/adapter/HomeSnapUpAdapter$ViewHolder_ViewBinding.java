/*
 * Connects a snap-up row's ViewHolder to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each layout id under the source view and stores the typed view in
 * the matching ViewHolder field. unbind then nulls those same fields. The constructor must run
 * first, and unbind can run only once per instance, because it clears the stored target before it
 * touches the fields.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.yx.Pharmacy.R;

public class HomeSnapUpAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. The constructor sets it and unbind resets it to null, and
     * unbind treats that null as its already-cleared marker.
     */
    private HomeSnapUpAdapter.ViewHolder target;

    /**
     * Must run on the UI thread, as the annotation says. Each lookup needs the id to exist under
     * source with the stated class. If a view is absent or of another class, the lookup throws and
     * names the field from its quoted description, so the layout ids and these lookups must stay
     * in step.
     */
    @UiThread
    public HomeSnapUpAdapter$ViewHolder_ViewBinding(HomeSnapUpAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
        target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.rlTobuy = Utils.findRequiredViewAsType(source, R.id.rl_tobuy, "field 'rlTobuy'", RelativeLayout.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
        target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.ll_time_bg = Utils.findRequiredViewAsType(source, R.id.ll_time_bg, "field 'll_time_bg'", LinearLayout.class);
        target.tv_time_state = Utils.findRequiredViewAsType(source, R.id.tv_time_state, "field 'tv_time_state'", TextView.class);
        target.cv_countdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'cv_countdownView'", CountdownView.class);
        target.cv_countdownView_day = Utils.findRequiredViewAsType(source, R.id.cv_countdownView_day, "field 'cv_countdownView_day'", CountdownView.class);
        target.pb_jd = Utils.findRequiredViewAsType(source, R.id.pb_jd, "field 'pb_jd'", ProgressBar.class);
    }

    /**
     * Overriders must call this implementation, per the annotation. The target is copied to a
     * local and the member is nulled before any field is cleared, so a second call throws
     * IllegalStateException instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeSnapUpAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is cleared here, the same eighteen views in the same
        // order, so a field added to the constructor needs a matching line here.
        target.ivGoods = null;
        target.tvGoodsname = null;
        target.ivCompany = null;
        target.tvCompany = null;
        target.rlTobuy = null;
        target.tvPrice1 = null;
        target.tvPrice2 = null;
        target.tvPrice3 = null;
        target.llVip = null;
        target.tvPercentage = null;
        target.rlProgress = null;
        target.tvDetails = null;
        target.rlItem = null;
        target.ll_time_bg = null;
        target.tv_time_state = null;
        target.cv_countdownView = null;
        target.cv_countdownView_day = null;
        target.pb_jd = null;
    }
}
