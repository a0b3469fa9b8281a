/*
 * Fills the six view fields of one MessageClassifyAdapter row holder from that row's view, and
 * clears them again on unbind. Unlike the activity bindings, it attaches no listeners and has only
 * the two-argument constructor, so the caller supplies the row view. A second unbind throws
 * because target is already null.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

/**
 * 消息分类适配器 view绑定
 */

public class MessageClassifyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageClassifyAdapter.ViewHolder target;

    /**
     * Every lookup is required: if the row layout lacks one of these ids, or holds a different
     * view type there, the lookup throws and the message names the field.
     */
    @UiThread
    public MessageClassifyAdapter$ViewHolder_ViewBinding(MessageClassifyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageClassifyAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind is caught by the null check above.
        this.target = null;

        target.ivImg = null;
        target.tvType = null;
        target.tvContext = null;
        target.tvDate = null;
        target.tv_number = null;
        target.rlItem = null;
    }
}
