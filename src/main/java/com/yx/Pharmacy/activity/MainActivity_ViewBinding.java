/*
 * Binds the main screen's page container and five bottom menu entries (an icon, a label and a
 * clickable row for each) from a view tree into fields of a MainActivity, and sends taps on the
 * five rows to its onClick. The constructor does every lookup once and attaches the listeners.
 * unbind undoes that work, clearing the fields and detaching the listeners. Each binding object
 * supports a single unbind: target is already null on a second call, so that call throws.
 */
package com.yx.Pharmacy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yx.Pharmacy.R;

/**
 * 首页view绑定
 */

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private MainActivity target;

    /**
     * Each of these five fields keeps one clickable menu row so unbind can remove the listener
     * that row was given. Which row goes into which field follows the assignments in the
     * constructor, not the order declared here.
     */
    private View view2131231444;
    private View view2131231448;
    private View view2131231445;
    private View view2131231446;
    private View view2131231447;

    /**
     * Searches from the activity window's decor view, so the activity's layout must already be set
     * when this runs, or the required lookups fail.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every required view under source. A missing id, or a view of the wrong type, makes
     * the lookup throw, and the quoted description names the field in the error message.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable row: the row is found once as a plain View, cast into its
        // field, stored for unbind and given a listener.
        View view;
        target.flPage = Utils.findRequiredViewAsType(source, R.id.fl_page, "field 'flPage'", FrameLayout.class);
        target.ivMenu1 = Utils.findRequiredViewAsType(source, R.id.iv_menu1, "field 'ivMenu1'", ImageView.class);
        target.tvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'tvMenu1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_menu1, "field 'rlMenu1' and method 'onClick'");
        target.rlMenu1 = Utils.castView(view, R.id.rl_menu1, "field 'rlMenu1'", RelativeLayout.class);
        view2131231444 = view;
        // The debouncing listener ignores a tap that follows another too closely and otherwise
        // calls doClick. The same target.onClick(View) handles all five rows, so it must tell them
        // apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivMenu2 = Utils.findRequiredViewAsType(source, R.id.iv_menu2, "field 'ivMenu2'", ImageView.class);
        target.tvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'tvMenu2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_menu2, "field 'rlMenu2' and method 'onClick'");
        target.rlMenu2 = Utils.castView(view, R.id.rl_menu2, "field 'rlMenu2'", RelativeLayout.class);
        view2131231445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivMenu3 = Utils.findRequiredViewAsType(source, R.id.iv_menu3, "field 'ivMenu3'", ImageView.class);
        target.tvMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_menu3, "field 'tvMenu3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_menu3, "field 'rlMenu3' and method 'onClick'");
        target.rlMenu3 = Utils.castView(view, R.id.rl_menu3, "field 'rlMenu3'", RelativeLayout.class);
        view2131231446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivMenu4 = Utils.findRequiredViewAsType(source, R.id.iv_menu4, "field 'ivMenu4'", ImageView.class);
        target.tvMenu4 = Utils.findRequiredViewAsType(source, R.id.tv_menu4, "field 'tvMenu4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_menu4, "field 'rlMenu4' and method 'onClick'");
        target.rlMenu4 = Utils.castView(view, R.id.rl_menu4, "field 'rlMenu4'", RelativeLayout.class);
        view2131231447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivMenu5 = Utils.findRequiredViewAsType(source, R.id.iv_menu5, "field 'ivMenu5'", ImageView.class);
        target.tvMenu5 = Utils.findRequiredViewAsType(source, R.id.tv_menu5, "field 'tvMenu5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_menu5, "field 'rlMenu5' and method 'onClick'");
        target.rlMenu5 = Utils.castView(view, R.id.rl_menu5, "field 'rlMenu5'", RelativeLayout.class);
        view2131231448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears target first so a second call hits the null check and throws. It then nulls each
     * bound field through the local reference and detaches the five row listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flPage = null;
        target.ivMenu1 = null;
        target.tvMenu1 = null;
        target.rlMenu1 = null;
        target.ivMenu2 = null;
        target.tvMenu2 = null;
        target.rlMenu2 = null;
        target.ivMenu3 = null;
        target.tvMenu3 = null;
        target.rlMenu3 = null;
        target.ivMenu4 = null;
        target.tvMenu4 = null;
        target.rlMenu4 = null;
        target.ivMenu5 = null;
        target.tvMenu5 = null;
        target.rlMenu5 = null;

        // Removing the listeners drops the anonymous listener objects, which hold the activity
        // through the captured final target.
        view2131231444.setOnClickListener(null);
        view2131231444 = null;
        view2131231445.setOnClickListener(null);
        view2131231445 = null;
        view2131231446.setOnClickListener(null);
        view2131231446 = null;
        view2131231447.setOnClickListener(null);
        view2131231447 = null;
        view2131231448.setOnClickListener(null);
        view2131231448 = null;
    }
}
