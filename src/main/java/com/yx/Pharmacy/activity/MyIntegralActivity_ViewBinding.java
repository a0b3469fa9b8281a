/*
 * Connects MyIntegralActivity's fields to the views of its layout and routes clicks on iv_goback
 * and rl_liwu to its onClick. The constructor looks up each view by id, assigns it straight into
 * the activity's fields and keeps the two clickable views so unbind can later remove their
 * listeners. unbind clears all of this and may run only once.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; set to null by unbind, which is what makes a second unbind throw.
     */
    private MyIntegralActivity target;
    private View view2131231032;
    private View view2131231443;

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
        // Uses the window's decor view as the root, so each id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onClick'");
        target.ivGoback = Utils.castView(view, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
        view2131231032 = view;
        // DebouncingOnClickListener passes a click on only when no other click was just handled,
        // so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_ts = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tv_ts'", TextView.class);
        target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
        target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tv_instructions'", TextView.class);
        target.tv_jf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tv_jf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_liwu, "field 'rlLiwu' and method 'onClick'");
        target.rlLiwu = Utils.castView(view, R.id.rl_liwu, "field 'rlLiwu'", RelativeLayout.class);
        view2131231443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullableListView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntegralActivity target = this.target;
        // Guards against a second call after the bindings were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoback = null;
        target.tvNum = null;
        target.tv_title = null;
        target.tv_ts = null;
        target.tv_use = null;
        target.tv_instructions = null;
        target.tv_jf = null;
        target.rlLiwu = null;
        target.lvList = null;
        target.refreshView = null;

        // Removing the listeners drops their references to the activity, together with the nulled
        // fields above.
        view2131231032.setOnClickListener(null);
        view2131231032 = null;
        view2131231443.setOnClickListener(null);
        view2131231443 = null;
    }
}
