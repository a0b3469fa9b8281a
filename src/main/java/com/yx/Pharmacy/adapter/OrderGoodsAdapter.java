/*
 * Feeds OrderListModel.goodsPic entries into a RecyclerView, one item_ordergoods row each showing
 * a rounded thumbnail and the count. Holders are created in onCreateViewHolder and rebound in
 * onBindViewHolder as rows scroll into view.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.OrderListModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoods> {
    private Context mcontext;
    private List<OrderListModel.goodsPic> data;

    public OrderGoodsAdapter(Context mcontext, List<OrderListModel.goodsPic> data) {
        this.mcontext = mcontext;
        this.data = data;
    }

    /**
     * Inflating against the parent with attachToRoot false gives the row RecyclerView layout
     * params without adding it to the parent, which the RecyclerView does itself.
     */
    @Override
    public OrderGoods onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充条目布局并创建ViewHolder
        return new OrderGoods(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordergoods, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderGoods holder, int position) {
        //根据位置得到所需要的数据.
        OrderListModel.goodsPic goodsPic = data.get(position);
        // Same image call as OrderDatailsAdapter but with 20 as the last argument; the count below
        // follows the same "x" prefix.
        ImageUtils.cornersImageShow(mcontext, goodsPic.thumb, holder.iv_img,20);
        //赋值
        holder.tv_number.setText("x"+goodsPic.count);

        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    //返回条目个数
    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never asked to index it.
        return data == null ? 0 : data.size();
    }
}
