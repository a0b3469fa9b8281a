/*
 * Shows a full-width list of platform coupons in a popup, built like the cart coupon popup but
 * without a store id. The constructor reuses the popupwindow_cartcoupons layout, sizes the window
 * by coupon count, and binds an OrderCouponsAdapter that shares the caller's handler. Every show
 * override posts to h, which dims the host activity to 70% alpha after showing, and dismissal
 * restores full alpha. Clicking tv_no closes the popup and sends message 120 with a null payload
 * to the caller.
 */
package com.yx.Pharmacy.popupwindows;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.OrderCouponsAdapter;
import com.yx.Pharmacy.model.CartSettlementModel;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.List;

public class ConfirmOderPopu extends PopupWindow implements View.OnClickListener {
    private Activity mActivity = null;
    private ImageView iv_close;
    private ListView lv_list;
    private TextView tv_no;
    private List<CartSettlementModel.platformCoupon> data;
    private Handler handler;
    private float price;
    public OrderCouponsAdapter cartCouponsAdapter;
    /**
     * Bound to the looper of the constructing thread. It handles only message 0, which sets the
     * activity window alpha to 0.7.
     */
    Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
                    attributes.alpha = 0.7f;
                    mActivity.getWindow().setAttributes(attributes);
                    break;
            }
        }
    };

    public ConfirmOderPopu(Activity activity, List<CartSettlementModel.platformCoupon> list, float price, Handler handler) {
        mActivity = activity;
        data = list;
        this.price = price;
        this.handler = handler;

        View view = View.inflate(mActivity, R.layout.popupwindow_cartcoupons, null);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        lv_list = (ListView) view.findViewById(R.id.lv_list);
        tv_no = (TextView) view.findViewById(R.id.tv_no);

        iv_close.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // With five or more coupons, the window is fixed at 70% of screen height and tv_no is
        // anchored to the bottom with the list above it, so the list scrolls. Otherwise tv_no sits
        // below the list and the height wraps the content.
        if (list.size() > 4) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tv_no.getLayoutParams();
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tv_no.setLayoutParams(param);

            RelativeLayout.LayoutParams lisparam = (RelativeLayout.LayoutParams) lv_list.getLayoutParams();
            lisparam.addRule(RelativeLayout.ABOVE, tv_no.getId());
            lv_list.setLayoutParams(lisparam);

            setHeight((int) (ScreenUtils.getScreenHeight(mActivity) * 0.7));
        } else {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tv_no.getLayoutParams();
            param.addRule(RelativeLayout.BELOW, lv_list.getId());
            tv_no.setLayoutParams(param);

            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // price and handler are passed on to the adapter; the popup itself keeps data and price
        // only as stored fields.
        cartCouponsAdapter = new OrderCouponsAdapter(mActivity, list, price, handler);
        lv_list.setAdapter(cartCouponsAdapter);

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
        setAnimationStyle(R.style.SpecificationWindow);
    }

    private void showEvent() {
        h.sendEmptyMessage(0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        showEvent();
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

    @Override
    public void onClick(View v) {
        // Dismissal runs first for either clickable view. For tv_no the caller's handler receives
        // what 120 with obj null, so the receiver must not expect the storeid map that the cart
        // popup sends.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_no:
                handler.sendMessage(handler.obtainMessage(120, null));
                break;
        }
    }
}
