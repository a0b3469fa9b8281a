/*
 * Connects a store row's ViewHolder to its layout views and later clears them. The constructor
 * fills eleven fields from ids under the source view, and unbind nulls the same eleven. unbind can
 * run only once per instance.
 */
package com.yx.Pharmacy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

public class HomeStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeStoreAdapter.ViewHolder target;

    /**
     * Must run on the UI thread. A missing id, or a view of another class, makes the lookup throw
     * with the quoted field name in its message.
     */
    @UiThread
    public HomeStoreAdapter$ViewHolder_ViewBinding(HomeStoreAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.ivLog = Utils.findRequiredViewAsType(source, R.id.iv_log, "field 'ivLog'", ImageView.class);
        target.llLabel1 = Utils.findRequiredViewAsType(source, R.id.ll_label1, "field 'llLabel1'", LinearLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.llLabel2 = Utils.findRequiredViewAsType(source, R.id.ll_label2, "field 'llLabel2'", LinearLayout.class);
        target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
        target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
        // v_filter is looked up as a plain View, so only its presence is checked, not its class.
        target.v_filter = Utils.findRequiredView(source, R.id.v_filter, "field 'v_filter'");
    }

    /**
     * Overriders must call through. Nulling target first makes a repeated call throw
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeStoreAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared, so the holder no longer refers to the
        // row's views.
        target.ivBanner = null;
        target.ivLog = null;
        target.llLabel1 = null;
        target.tvNumber = null;
        target.llLabel2 = null;
        target.tvInstructions = null;
        target.rvGoods = null;
        target.tvCompany = null;
        target.tvLabel1 = null;
        target.tvLabel2 = null;
        target.v_filter = null;
    }
}
