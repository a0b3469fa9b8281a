/*
 * Shows coupons as cells of a fixed height and of half the screen width less a margin. Claimed
 * coupons (isSave) get another text color and background. Tapping an unclaimed coupon posts
 * message 120 with its couponid to the caller's Handler, and claimed ones ignore taps. refreshData
 * swaps in a new list and redraws.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.CouponModel;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsHolder> {
    private Context mcontext;
    private List<CouponModel> data;
    private Handler handler;
    private int h, w;

    public CouponsAdapter(Context mcontext, List<CouponModel> data, Handler handler) {
        this.mcontext = mcontext;
        this.data = data;
        this.handler = handler;
        h = ScreenUtils.getViewHeight(mcontext, 199);
        // Both sizes are computed once here and reused for every cell. Example: on a
        // 1080-pixel-wide screen where dp2px returns 45 for 15, w = 540 - 45 = 495 pixels.
        w = ScreenUtils.getScreenWidth(mcontext) / 2 - ScreenUtils.dp2px(mcontext, 15);
    }

    public void refreshData(List<CouponModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CouponsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_storecoupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponsHolder holder, int position) {
        final CouponModel couponModel = data.get(position);
        holder.tvDesc.setText(couponModel.limit);
        holder.tvMoney.setText(couponModel.price);
        holder.tvMoney.setTextColor(couponModel.isSave ? 0xff909090 : 0xfffb4978);
        holder.rlItem.setBackgroundResource(couponModel.isSave ? R.drawable.yhyqq : R.drawable.yhqq);
        // The cast needs rl_item's parent in item_storecoupon to be a RelativeLayout; otherwise
        // binding throws a ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlItem.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        holder.rlItem.setLayoutParams(layoutParams);
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!couponModel.isSave) {
                    handler.sendMessage(handler.obtainMessage(120, couponModel.couponid));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
