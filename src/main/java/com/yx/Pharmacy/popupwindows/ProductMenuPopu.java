/*
 * Shows a small anchored menu popup that forwards the chosen entry as a number to one registered
 * listener. The window wraps its content. The show overloads that call showEvent() post message 0
 * to h, which sets the host activity's alpha to 0.9, and dismissal restores it to 1.0. Any click
 * first closes the popup, then ll_menu1 to ll_menu4 and ll_menu6 report 1, 2, 3, 4 and 6 through
 * menu.onItemClick.
 */
package com.yx.Pharmacy.popupwindows;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.yx.Pharmacy.R;

public class ProductMenuPopu extends PopupWindow implements View.OnClickListener {
    private Activity mActivity = null;
    private LinearLayout ll_menu1;
    private LinearLayout ll_menu2;
    private LinearLayout ll_menu3;
    private LinearLayout ll_menu4;
    private LinearLayout ll_menu6;
    private RelativeLayout rl_item;
    /**
     * Runs on the constructing thread's looper and reacts only to what 0. It dims the activity
     * window less than the coupon popups do (0.9 rather than 0.7).
     */
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
                    attributes.alpha = 0.9f;
                    mActivity.getWindow().setAttributes(attributes);
                    break;
            }
        }
    };

    public ProductMenuPopu(Activity activity) {
        mActivity = activity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(mActivity, R.layout.popupwindow_productmenu, null);
        ll_menu1 = (LinearLayout) view.findViewById(R.id.ll_menu1);
        ll_menu2 = (LinearLayout) view.findViewById(R.id.ll_menu2);
        ll_menu3 = (LinearLayout) view.findViewById(R.id.ll_menu3);
        ll_menu4 = (LinearLayout) view.findViewById(R.id.ll_menu4);
        ll_menu6 = (LinearLayout) view.findViewById(R.id.ll_menu6);
        rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        ll_menu1.setOnClickListener(this);
        ll_menu2.setOnClickListener(this);
        ll_menu3.setOnClickListener(this);
        ll_menu4.setOnClickListener(this);
        ll_menu6.setOnClickListener(this);
        rl_item.setOnClickListener(this);

        setContentView(view);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                mActivity.getWindow().setAttributes(attributes);
            }
        });
    }

    private void showEvent() {
        h.sendEmptyMessage(0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        showEvent();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        showEvent();
    }

    /**
     * dismiss() comes before the null check, so the popup closes even when no listener is set.
     * rl_item has no case and only closes the popup. The reported types skip from 4 to 6, so no
     * entry reports 5.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (mmenu == null) return;
        switch (v.getId()) {
            case R.id.ll_menu1:
                mmenu.onItemClick(1);
                break;
            case R.id.ll_menu2:
                mmenu.onItemClick(2);
                break;
            case R.id.ll_menu3:
                mmenu.onItemClick(3);
                break;
            case R.id.ll_menu4:
                mmenu.onItemClick(4);
                break;
            case R.id.ll_menu6:
                mmenu.onItemClick(6);
                break;
        }
    }

    /**
     * A single listener slot, replaced by setmenu; while it is null, clicks only dismiss.
     */
    private menu mmenu = null;

    public interface menu {
        void onItemClick(int type);
    }

    public void setmenu(menu m) {
        mmenu = m;
    }
}
