/*
 * Lists an order's coupons in a BaseAdapter and styles each row by whether the coupon is already
 * held (isSave). A held coupon is further styled by whether the order price reaches its
 * couponlimit threshold. Rows are inflated once and then reused through a ViewHolder stored as the
 * view's tag. Tapping a row's action text sends message 120, carrying the coupon, to the supplied
 * Handler. The owner can later call setType to mark a coupon as held, which redraws the list.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.CartSettlementModel;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.List;

/**
 * 订单优惠券列表，按金额门槛区分可用与不可用
 */
public class OrderCouponsAdapter extends BaseAdapter {
    private Context mcontext;
    private List<CartSettlementModel.platformCoupon> data;
    private Handler handler;
    /**
     * Order amount compared against each held coupon's couponlimit to decide whether it can be
     * used.
     */
    private float price;
    private int itemHeight;

    public OrderCouponsAdapter(Context mcontext, List<CartSettlementModel.platformCoupon> data, float price, Handler handler) {
        this.mcontext = mcontext;
        this.data = data;
        this.price=price;
        this.handler = handler;
        // Row height is 29% of the screen width minus 20dp. For example, a 1080px-wide screen at
        // 3x density gives (1080 - 60) * 0.29 = 295.8, which the cast truncates to 295px.
        this.itemHeight = (int) ((ScreenUtils.getScreenWidth(mcontext) - ScreenUtils.dp2px(mcontext, 20)) * 0.29);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Marks the first coupon whose id equals oldCouponId as held and replaces its id with
     * couponid, then refreshes. If nothing matches, only the refresh happens. data and oldCouponId
     * must both be non-null.
     */
    public void setType(String oldCouponId, String couponid) {
        for (CartSettlementModel.platformCoupon pc : data) {
            if (oldCouponId.equals(pc.couponid)) {
                pc.isSave = true;
                pc.couponid = couponid;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_cartcoupons, null);
            // The holder constructor binds the views and stores itself as the view's tag, which
            // the next line reads back for both new and recycled views.
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final CartSettlementModel.platformCoupon coupon = data.get(position);
        holder.tvPrice.setText(coupon.couponprice);
        // The currency symbol shows only when couponmodel is "1"; per the trailing note, other
        // models are discount coupons.
        convertView.findViewById(R.id.tv_rmb).setVisibility("1".equals(coupon.couponmodel) ? View.VISIBLE : View.GONE);// 折扣券不带¥
        holder.tvCouponcontent.setText(coupon.couponcontent);
        holder.tvCouponovertime.setText(coupon.couponovertime);

        // Held coupons offer "use"; unheld ones offer "claim" and may show a points cost.
        if (coupon.isSave) {
            holder.tvReceive.setText("使用");
            holder.tv_integral.setVisibility(View.GONE);
            // couponlimit is parsed as an int on every bind, so a non-numeric value throws
            // NumberFormatException. An equal amount counts as usable: price 100.0 with limit
            // "100" takes this branch.
            if (price>=Integer.parseInt(coupon.couponlimit)) {
                holder.rl_item.setBackgroundResource(R.drawable.kyyhqbj);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvPrice.setTextColor(0xFF3C8A8E);
                holder.tvCouponcontent.setTextColor(0xFF3C8A8E);
                // coupontype "9" is labelled a platform coupon and any other value a merchant
                // coupon. The label is coloured through HTML and followed by company.
                String scene = "<font color='#3C8A8E'>" + (coupon.coupontype.equals("9") ? "[平台券]" : "[商户券]") + "</font>";
                scene = scene + coupon.company;
                holder.tvCouponscene.setText(Html.fromHtml(scene));
            }else {
                // Below the threshold the row gets the unavailable background, the action is
                // hidden, and the text turns 0xFF888888 with no HTML colouring.
                holder.rl_item.setBackgroundResource(R.drawable.bkyyhqbj);
                holder.tvReceive.setVisibility(View.GONE);
                holder.tvPrice.setTextColor(0xFF888888);
                holder.tvCouponcontent.setTextColor(0xFF888888);
                String scene = (coupon.coupontype.equals("9") ? "[平台券]" : "[商户券]") + coupon.company;
                holder.tvCouponscene.setText(scene);
            }
        } else {
            holder.tvReceive.setText("领券");
            // A points cost appears only for unheld coupons with credit above zero, e.g. credit 50
            // shows "50 points"; the held branch always hides it.
            if (coupon.credit>0){
                holder.tv_integral.setVisibility(View.VISIBLE);
                holder.tv_integral.setText(coupon.credit+"积分");
            }else {
                holder.tv_integral.setVisibility(View.GONE);
            }
            // Each style set in the held branches is set again here because a recycled view may
            // still carry the previous row's styling.
            holder.rl_item.setBackgroundResource(R.drawable.kyyhqbj);
            holder.tvReceive.setVisibility(View.VISIBLE);
            holder.tvPrice.setTextColor(0xFF3C8A8E);
            holder.tvCouponcontent.setTextColor(0xFF3C8A8E);
            String scene = "<font color='#3C8A8E'>" + (coupon.coupontype.equals("9") ? "[平台券]" : "[商户券]") + "</font>";
            scene = scene + coupon.company;
            holder.tvCouponscene.setText(Html.fromHtml(scene));
        }
        // rl_item's layout params must be RelativeLayout.LayoutParams for this cast to succeed, so
        // its parent in item_cartcoupons has to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rl_item.getLayoutParams();
        params.height = itemHeight;
        holder.rl_item.setLayoutParams(params);

        // A fresh listener replaces the old one on every bind, so a recycled view reports the
        // coupon of the row it now shows.
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon travels as the message's obj; what the tap does is decided by the
                // Handler's owner.
                handler.sendMessage(handler.obtainMessage(120, coupon));
            }
        });
        return convertView;
    }

    /**
     * Views of one coupon row, filled in by ButterKnife.bind from the ids in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_couponcontent)
        TextView tvCouponcontent;
        @BindView(R.id.tv_couponovertime)
        TextView tvCouponovertime;
        @BindView(R.id.tv_couponscene)
        TextView tvCouponscene;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.rl_item)
        LinearLayout rl_item;
        @BindView(R.id.tv_integral)
        TextView tv_integral;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
