/*
 * Binds a list of activity goods into a RecyclerView, one card per item, showing image, title,
 * unit with spec, and one of two price blocks chosen by the vipprice string. Tapping a card opens
 * the product details screen for that item and store. The list is kept by reference and read on
 * every bind, so changes to it show after a refresh, and a null list gives zero items.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.model.ActivityProductModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

public class ActivityGoodsAdapter extends RecyclerView.Adapter<ActivityGoodsHolder> {
    private Context mcontext;
    private List<ActivityProductModel.goodsList> goodsList;

    public ActivityGoodsAdapter(Context mcontext, List<ActivityProductModel.goodsList> goodsList) {
        this.mcontext = mcontext;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public ActivityGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivityGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homestoregoods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityGoodsHolder holder, int position) {
        // The local shadows the field of the same name and is final so the click listener below
        // can capture the bound item.
        final ActivityProductModel.goodsList goodsList = this.goodsList.get(position);
        ImageUtils.imageShow(mcontext, goodsList.thumb, holder.ivImg);//商品图片
        holder.tvName.setText(goodsList.title);//商品名字
        // For example, unit "box" and gg "10g" display as "box/10g".
        holder.tvNumber.setText(goodsList.unit + "/" + goodsList.gg);//单位和规格
        holder.tvPrice1.setText(goodsList.price);//商品价格和市场价,vipprice为0时显示市场价
        // Exact string compare: only "0" takes this branch, so "0.00" would show the VIP block
        // instead.
        if (goodsList.vipprice.equals("0")) {
            holder.tvPrice2.setVisibility(View.VISIBLE);
            holder.llVip.setVisibility(View.GONE);
            holder.tvPrice2.setText(goodsList.oldprice);//原价
            // OR-ing keeps the paint's existing flags and adds the strike-through line over the
            // old price.
            holder.tvPrice2.getPaint().setFlags(holder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            holder.tvPrice2.setVisibility(View.GONE);
            holder.tvPrice3.setText(goodsList.vipprice);//VIP价格
            holder.llVip.setVisibility(View.VISIBLE);
        }
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on each bind, so a recycled card opens the item it
                // currently shows.
                Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                intent.putExtra("itemid", goodsList.itemid);
                intent.putExtra("storeid", goodsList.storeid);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero so the RecyclerView draws nothing instead of failing.
        return goodsList == null ? 0 : goodsList.size();
    }
}
