/*
 * Shows a full-width coupon list for one store in a popup and reports a decline back to the
 * caller. The constructor inflates the coupon layout, sizes the window by the number of coupons,
 * and hands the list, price, caller handler and store id to CartCouponsAdapter. Each show override
 * posts a message to h, which dims the host activity to 70% alpha, and the dismiss listener
 * restores full alpha. Clicking tv_no closes the popup and sends message 120 with the store id to
 * the caller's handler.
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
import com.yx.Pharmacy.adapter.CartCouponsAdapter;
import com.yx.Pharmacy.model.ShoppingCartModel;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartCouponsPopu extends PopupWindow implements View.OnClickListener {
    private Activity mActivity = null;
    private ImageView iv_close;
    private ListView lv_list;
    private TextView tv_no;
    private List<ShoppingCartModel.couponList> data;
    private Handler handler;
    private float price;
    public CartCouponsAdapter cartCouponsAdapter;
    private String storeid;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the popup. It handles only message 0, and the dimming therefore happens after the show call
     * has returned.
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

    public CartCouponsPopu(Activity activity, List<ShoppingCartModel.couponList> list, float price, Handler handler, String storeid) {
        mActivity = activity;
        data = list;
        this.storeid = storeid;
        this.price = price;
        this.handler = handler;

        View view = View.inflate(mActivity, R.layout.popupwindow_cartcoupons, null);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        lv_list = (ListView) view.findViewById(R.id.lv_list);
        tv_no = (TextView) view.findViewById(R.id.tv_no);

        iv_close.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // With more than four coupons, tv_no is pinned to the bottom and the list sits above it,
        // so the list scrolls inside a fixed height of 70% of the screen (a 1920 px screen gives
        // 1344). With four or fewer, tv_no follows the list and the window wraps its content.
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

        // The adapter receives the same handler as the popup, so coupon rows and the decline
        // button report to the same caller.
        cartCouponsAdapter = new CartCouponsAdapter(mActivity, list, price, handler, storeid);
        lv_list.setAdapter(cartCouponsAdapter);

        setContentView(view);
        setFocusable(true);
        // A background drawable, even a transparent one, is set so that outside touches and the
        // back key can close the focusable popup on older platform versions.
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

    /**
     * The popup is dismissed before the id is checked, so clicking either iv_close or tv_no closes
     * it. Only tv_no also notifies the caller, with message what 120 and a map holding the key
     * storeid.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tv_no:
                Map<String, String> map = new HashMap<>();
                map.put("storeid", storeid);
                handler.sendMessage(handler.obtainMessage(120, map));
                break;
        }
    }
}
