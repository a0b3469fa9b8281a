/*
 * Binds the top background image, back button and list of a MessageClassifyActivity from a view
 * tree, and forwards back-button taps to the activity's no-argument onClick. unbind clears those
 * fields and the back button's listener, and throws if it is called a second time.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

/**
 * 消息分类  view绑定
 */

public class MessageClassifyActivity_ViewBinding implements Unbinder {
    private MessageClassifyActivity target;

    /**
     * Keeps the back button so unbind can remove its listener.
     */
    private View view2131231032;

    @UiThread
    public MessageClassifyActivity_ViewBinding(MessageClassifyActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageClassifyActivity_ViewBinding(final MessageClassifyActivity target, View source) {
        this.target = target;

        View view;
        target.ivTopbg = Utils.findRequiredViewAsType(source, R.id.iv_topbg, "field 'ivTopbg'", ImageView.class);
        // Found as a plain View first, so the same reference can be cast into the field, kept for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
        target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
        view2131231032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Calls the no-argument onClick, so the tapped view is not passed on.
                target.onClick();
            }
        });
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageClassifyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields are cleared makes any later unbind hit the check above
        // and throw.
        this.target = null;

        target.ivTopbg = null;
        target.ivGoback = null;
        target.lvList = null;

        view2131231032.setOnClickListener(null);
        view2131231032 = null;
    }
}
