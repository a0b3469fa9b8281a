/*
 * Builds the order-confirmation list with one row per store. Each row shows the store name, the
 * coupon and delivery lines when present, postage, count, total and a nested goods list. The buyer
 * can type a message per store; it is copied into that store's goodsInfo when the box loses focus,
 * and getMsg later turns all stored messages into a JSON array. A single isAll flag, shared by
 * every row, decides whether the nested lists show all goods, and tapping any row's toggle flips
 * it and redraws the whole list.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.ConfirmOrderGoodsAdapter;
import com.yx.Pharmacy.model.CartSettlementModel;
import com.yx.Pharmacy.view.MyListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmOrderAdapter extends BaseAdapter {
    private Context mcontext;
    private List<CartSettlementModel.goodsInfo> data;
    /**
     * This is one flag for the whole adapter, not one per store, so expanding one store expands
     * every store.
     */
    private boolean isAll = false;

    public ConfirmOrderAdapter(Context mcontext, List<CartSettlementModel.goodsInfo> data) {
        this.mcontext = mcontext;
        this.data = data;
    }

    /**
     * Returns one object per store, in list order, with its storeid and message. A store without a
     * message gets no content key, since org.json's put drops a name whose value is null. A
     * message still being typed is missing until its box has lost focus. Any failure is logged and
     * returns null rather than a partial array, so callers must check for null.
     */
    public JSONArray getMsg() {
        try {
            JSONArray jsonArray = new JSONArray();
            for (CartSettlementModel.goodsInfo goodsInfo : data) {
                JSONObject tJsonObject1 = new JSONObject();
                tJsonObject1.put("storeid", goodsInfo.storeid);
                tJsonObject1.put("content", goodsInfo.msg);
                jsonArray.put(tJsonObject1);
            }
            return jsonArray;
        } catch (Exception e) {
            Log.e("----------------","获取留言错误 "+e.getMessage());
            return null;
        }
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
            convertView = View.inflate(mcontext, R.layout.item_confirmorder, null);
            new ViewHolder(convertView);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final CartSettlementModel.goodsInfo goodsInfo = data.get(position);

        holder.tvStorename.setText(goodsInfo.company);
        // The toggle row is shown only when a store has more than two goods. With two or fewer it
        // is hidden, so that row offers no control for isAll.
        if (goodsInfo.goodsList.size() > 2) {
            holder.llAll.setVisibility(View.VISIBLE);
        } else {
            holder.llAll.setVisibility(View.GONE);
        }

        // Each branch here and for delivery sets both visibility and text, so a recycled row does
        // not keep the previous store's coupon or delivery text.
        if (goodsInfo.couponInfo != null){
            holder.rlCoupons.setVisibility(View.VISIBLE);
            holder.tvCoupons.setText(goodsInfo.couponInfo.info);
        }else {
            holder.rlCoupons.setVisibility(View.GONE);
            holder.tvCoupons.setText("");
        }

        if (TextUtils.isEmpty(goodsInfo.logistic)){
            holder.rl_distribution.setVisibility(View.GONE);
            holder.tvDistribution.setText("");
        }else {
            holder.rl_distribution.setVisibility(View.VISIBLE);
            holder.tvDistribution.setText(goodsInfo.logistic);
        }

        holder.tvPostage.setText("￥" + goodsInfo.postage);
        holder.tvNumber.setText("数量" + goodsInfo.number);
        holder.tvTotlemoney.setText("合计金额¥：" + goodsInfo.sum);

        // A new goods adapter is made on every bind and given the current isAll. After a toggle,
        // the rebind caused by notifyDataSetChanged is what makes every nested list expand or
        // collapse.
        ConfirmOrderGoodsAdapter goodsAdapter = new ConfirmOrderGoodsAdapter(mcontext, goodsInfo.goodsList, isAll);
        holder.lvGoods.setAdapter(goodsAdapter);
        holder.tv_open.setText(isAll ? "收起清单" : "展开清单");
        holder.iv_open.setImageResource(isAll ? R.drawable.yzkjt :R.drawable.yzkjt2);

        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and icon change at once for the tapped row, and the refresh that
                // follows rebinds all rows with the same values.
                isAll = !isAll;
                holder.tv_open.setText(isAll ? "收起清单" : "展开清单");
                holder.iv_open.setImageResource(isAll ? R.drawable.yzkjt :R.drawable.yzkjt2);
                notifyDataSetChanged();
            }
        });
        // The box is refilled and the listener, which captures this bind's goodsInfo, is replaced
        // on each bind, so a recycled box shows and writes to the store it now shows.
        holder.etMessage.setText(goodsInfo.msg);
        holder.etMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The message is saved only when focus leaves. Empty text clears it, so a cleared
                // box sends no message.
                if (!hasFocus) {
                    String msg = holder.etMessage.getText().toString();
                    if (TextUtils.isEmpty(msg))
                        msg = null;
                    goodsInfo.msg = msg;
                }
            }
        });

        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_storename)
        TextView tvStorename;
        @BindView(R.id.lv_goods)
        MyListView lvGoods;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_coupons)
        TextView tvCoupons;
        @BindView(R.id.rl_coupons)
        RelativeLayout rlCoupons;
        @BindView(R.id.tv_distribution)
        TextView tvDistribution;
        @BindView(R.id.tv_postage)
        TextView tvPostage;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_totlemoney)
        TextView tvTotlemoney;
        @BindView(R.id.et_message)
        EditText etMessage;
        @BindView(R.id.rl_distribution)
        RelativeLayout rl_distribution;
        @BindView(R.id.ll_store)
        LinearLayout ll_store;
        @BindView(R.id.tv_open)
        TextView tv_open;
        @BindView(R.id.iv_open)
        ImageView iv_open;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
