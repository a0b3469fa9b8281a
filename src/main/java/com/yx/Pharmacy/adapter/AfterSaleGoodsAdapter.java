/*
 * Shows the goods of an after-sale order as rounded thumbnails, each with its quantity, one per
 * entry of the list given at construction. The list is read on each bind, and a null list produces
 * no rows.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.AfterSaleOrderModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

public class AfterSaleGoodsAdapter extends RecyclerView.Adapter<AfterSaleGoodsHolder> {
    private List<AfterSaleOrderModel.goodsList> data;
    private Context mcontext;

    public AfterSaleGoodsAdapter(List<AfterSaleOrderModel.goodsList> data, Context mcontext) {
        this.data = data;
        this.mcontext = mcontext;
    }


    @Override
    public AfterSaleGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AfterSaleGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordergoods, parent, false));
    }

    @Override
    public void onBindViewHolder(AfterSaleGoodsHolder holder, int position) {
        AfterSaleOrderModel.goodsList goodsList = data.get(position);
        // The thumbnail is drawn with rounded corners, passing 20 as the radius argument.
        ImageUtils.cornersImageShow(mcontext, goodsList.thumb, holder.iv_img, 20);
        // A count of 3 shows as "x3".
        holder.tv_number.setText("x" + goodsList.count);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
