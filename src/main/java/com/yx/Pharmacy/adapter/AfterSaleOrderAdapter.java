/*
 * Lists after-sale orders in a ListView, deriving each row's state text and which buttons appear
 * from the order's status, type and shipping number. Button taps do not send requests themselves:
 * orderOperation packs an action name and the order number into a map and posts it to the handler
 * the page supplied, so the page carries out the operation. Tapping the row opens the details
 * screen. Each row also hosts a horizontal RecyclerView of goods thumbnails.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.AfterSaleOrderDatailsActivity;
import com.yx.Pharmacy.model.AfterSaleOrderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后订单列表：单号、状态、商品缩略图、数量、退款金额，以及"填写物流"/"撤销申请"按钮。
 * 按钮通过 handler 发送 121 消息，map 中 action 为 "Logistics" 或 "Undo"，args 为售后单号。
 */
public class AfterSaleOrderAdapter extends BaseAdapter {
    private Context mcontext;
    private List<AfterSaleOrderModel> data;
    private Handler handler;

    public AfterSaleOrderAdapter(Context context, List<AfterSaleOrderModel> data, Handler handler) {
        this.mcontext = context;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called for it.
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
        ViewHolder holder;
        // A new row creates its holder, which tags itself onto the view; reused rows skip this,
        // and the getTag below serves both cases.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_aftersaleorder, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        final AfterSaleOrderModel model = data.get(position);
        holder.tvOrderid.setText("售后单号：" + model.orderbackid);
        //7处理中 9已完成 8已撤销 6已驳回，其余为待处理
        boolean isEnd = true;
        if ("7".equals(model.status)) {
            holder.tvState.setText("处理中");
            isEnd = false;
        } else if ("9".equals(model.status)) {
            holder.tvState.setText("已完成");
        } else if ("8".equals(model.status)) {
            holder.tvState.setText("已撤销");
        } else if ("6".equals(model.status)) {
            holder.tvState.setText("已驳回");
        } else {
            holder.tvState.setText("待处理");
            isEnd = false;
        }
        // Any type other than "1", including null, shows as refund only.
        holder.tvType.setText("1".equals(model.type) ? "退货退款" : "仅退款");
        holder.tvNum.setText("共" + model.count + "件");
        holder.tvPrice.setText("退款金额  " + model.backprice);
        // 商品缩略图，每次绑定都新建，复用的条目不会留下上一单的图片
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvGoods.setLayoutManager(manager);
        holder.rvGoods.setAdapter(new AfterSaleGoodsAdapter(model.goodsList, mcontext));
        //退货退款且还没填物流时可填写物流，未结束的售后可撤销
        boolean logistics = !isEnd && "1".equals(model.type) && TextUtils.isEmpty(model.send_no);
        holder.tvLogistics.setVisibility(logistics ? View.VISIBLE : View.GONE);
        holder.tvUndo.setVisibility(isEnd ? View.GONE : View.VISIBLE);
        // logistics already requires !isEnd, so this reduces to !isEnd: the button bar shows
        // exactly when Undo does.
        holder.llBtn.setVisibility(logistics || !isEnd ? View.VISIBLE : View.GONE);

        // Listeners are reassigned on every bind, so a recycled row's buttons act on the current
        // model and not the one it first showed.
        holder.tvLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderOperation("Logistics", model.orderbackid);
            }
        });
        holder.tvUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderOperation("Undo", model.orderbackid);
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 详情页的 orderid 参数即售后单号
                Intent intent = new Intent(mcontext, AfterSaleOrderDatailsActivity.class);
                intent.putExtra("orderid", model.orderbackid);
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    private void orderOperation(String action, String args) {
        // A fresh map per tap, so a message still queued is not changed by a later tap.
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("args", args);
        handler.sendMessage(handler.obtainMessage(121, map));
    }

    static class ViewHolder {
        LinearLayout llItem;
        TextView tvOrderid;
        TextView tvState;
        RecyclerView rvGoods;
        TextView tvType;
        TextView tvNum;
        TextView tvPrice;
        LinearLayout llBtn;
        TextView tvLogistics;
        TextView tvUndo;

        ViewHolder(View view) {
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            tvOrderid = (TextView) view.findViewById(R.id.tv_orderid);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            rvGoods = (RecyclerView) view.findViewById(R.id.rv_goods);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            llBtn = (LinearLayout) view.findViewById(R.id.ll_btn);
            tvLogistics = (TextView) view.findViewById(R.id.tv_logistics);
            tvUndo = (TextView) view.findViewById(R.id.tv_undo);
            // Storing the holder as the tag lets getView fetch it from any reused row.
            view.setTag(this);
        }
    }
}
