/*
 * Builds coupon rows for a shopping cart and reports taps on them. Each row is styled from one
 * couponList entry against the cart total given at construction. Claimed coupons show 使用 and are
 * greyed out when the total is under the coupon's limit. Unclaimed ones show 领券 and an optional
 * points cost. Tapping the action text sends message 120 with the coupon and the store id to the
 * Handler. setType marks a coupon as claimed and swaps in its user coupon id, which flips that row
 * to the claimed style on redraw.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.yx.Pharmacy.model.ShoppingCartModel;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartCouponsAdapter extends BaseAdapter {
    private Context mcontext;
    private List<ShoppingCartModel.couponList> data;
    private float price;// 购物车商品总价
    private Handler handler;
    private String storeid;
    private int itemHeight;// 优惠券item高度

    public CartCouponsAdapter(Context mcontext, List<ShoppingCartModel.couponList> data, float price, Handler handler, String storeid) {
        this.mcontext = mcontext;
        this.data = data;
        this.price = price;
        this.handler = handler;
        this.storeid = storeid;

        // item高度为宽度的 0.29
        itemHeight = (int) ((ScreenUtils.getScreenWidth(mcontext) - ScreenUtils.dp2px(mcontext, 20)) * 0.29);
    }

    /**
     * 标记优惠券领取（使用）
     *
     * @param couponid 优惠券id
     */
    public void setType(String couponid, String userCouponid) {
        // Only the first match is changed. An unknown couponid changes nothing but still triggers
        // a redraw. Because couponid is overwritten, the same id will not match this entry again.
        for (ShoppingCartModel.couponList couponList : data) {
            if (couponid.equals(couponList.couponid)) {
                couponList.isSave = true;
                couponList.couponid = userCouponid;
                break;
            }
        }
        this.notifyDataSetChanged();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_cartcoupons, null);
            new ViewHolder(convertView);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final ShoppingCartModel.couponList couponList = data.get(position);
        holder.tvPrice.setText(couponList.couponprice);
        // tv_rmb is looked up on each bind rather than held in the holder, and it is visible only
        // when couponmodel is "1".
        convertView.findViewById(R.id.tv_rmb).setVisibility("1".equals(couponList.couponmodel) ? View.VISIBLE : View.GONE);// 折扣券不带¥
        holder.tvCouponcontent.setText(couponList.couponcontent);
        holder.tvCouponovertime.setText(couponList.couponovertime);

        if (couponList.isSave) {
            holder.tvReceive.setText("使用");// 已领取
            holder.tv_integral.setVisibility(View.GONE);
            // couponlimit must parse as an int, or this throws NumberFormatException. The float
            // total is compared against it: a total of 99.5 against a limit of 100 fails, so the
            // row is greyed and its action hidden, while a total of 100 passes.
            if (price >= Integer.parseInt(couponList.couponlimit)) {
                holder.rl_item.setBackgroundResource(R.drawable.kyyhqbj);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvPrice.setTextColor(0xff3c8a8e);
                holder.tvCouponcontent.setTextColor(0xff3c8a8e);

                // coupontype "9" is labelled as a platform coupon and every other value as a
                // merchant coupon. The label is wrapped in a font tag and rendered through
                // Html.fromHtml.
                String label = couponList.coupontype.equals("9") ? "[平台券]" : "[商户券]";
                label = "<font color='#3C8A8E'>" + label + "</font>" + couponList.company;
                holder.tvCouponscene.setText(Html.fromHtml(label));// 适用场景
            } else {
                holder.rl_item.setBackgroundResource(R.drawable.bkyyhqbj);
                holder.tvReceive.setVisibility(View.GONE);

                holder.tvPrice.setTextColor(Color.GRAY);
                holder.tvCouponcontent.setTextColor(Color.GRAY);

                String label = couponList.coupontype.equals("9") ? "[平台券]" : "[商户券]";
                label = label + couponList.company;
                // Plain text here, so in the unusable state the scene line has no colored prefix.
                holder.tvCouponscene.setText(label);// 适用场景
            }

        } else {
            holder.tvReceive.setText("领券");// 可点击领取
            // The points cost is shown only when credit is positive.
            if (couponList.credit > 0) {
                holder.tv_integral.setVisibility(View.VISIBLE);
                holder.tv_integral.setText(couponList.credit + "积分");
            } else {
                holder.tv_integral.setVisibility(View.GONE);
            }
            // Every branch resets background, visibility and colors because a recycled row may
            // carry the other state.
            holder.rl_item.setBackgroundResource(R.drawable.kyyhqbj);
            holder.tvReceive.setVisibility(View.VISIBLE);
            holder.tvPrice.setTextColor(0xff3c8a8e);
            holder.tvCouponcontent.setTextColor(0xff3c8a8e);

            String label = couponList.coupontype.equals("9") ? "[平台券]" : "[商户券]";
            label = "<font color='#3C8A8E'>" + label + "</font>" + couponList.company;
            holder.tvCouponscene.setText(Html.fromHtml(label));// 适用场景
        }

        // The cast requires rl_item's parent to be a RelativeLayout. Height is forced to the
        // precomputed itemHeight on every bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_item.getLayoutParams();
        layoutParams.height = itemHeight;
        holder.rl_item.setLayoutParams(layoutParams);

        // The listener captures this row's couponList and is replaced on each bind. Because
        // tvReceive is hidden for claimed coupons under their limit, only usable or unclaimed
        // coupons can send message 120.
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("coupon", couponList);
                map.put("storeid", storeid);
                handler.sendMessage(handler.obtainMessage(120, map));
            }
        });
        return convertView;
    }


    /**
     * Widgets of one coupon row. Binding happens in the constructor, which also tags the view so
     * getView can fetch the holder back.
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
        TextView tv_integral;// 积分

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

    }
}
