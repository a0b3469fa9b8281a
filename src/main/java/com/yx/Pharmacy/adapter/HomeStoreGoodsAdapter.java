/*
 * Binds a store's goods into RecyclerView rows and opens the product details screen when a row is
 * tapped. Each row shows an image, a name, unit/spec, a price, and either a struck-through old
 * price or a member price. The list reference is kept as given and refreshData swaps it wholesale,
 * which redraws every row. getItemCount reports zero while the list is null.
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
import com.yx.Pharmacy.model.HomeStoreModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

public class HomeStoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsHolder> {

    private List<HomeStoreModel.goodsList> goodsList;
    private Context mcontext;

    public HomeStoreGoodsAdapter(Context mcontext, List<HomeStoreModel.goodsList> goodsList) {
        this.mcontext = mcontext;
        this.goodsList = goodsList;
    }

    public void refreshData(List<HomeStoreModel.goodsList> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homestoregoods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreGoodsHolder holder, int position) {
        // g is final so the click listener below captures this row's item. The listener is
        // replaced on every bind, so a recycled row always opens its current goods.
        final HomeStoreModel.goodsList g = goodsList.get(position);
        //图片
        ImageUtils.imageShow(mcontext, g.thumb, holder.ivImg);
        //商品名称
        holder.tvName.setText(g.title);
        //商品数量/规格
        holder.tvNumber.setText(g.unit + "/" + g.gg);
        //商品价格
        holder.tvPrice1.setText(g.price);
        // The string "0" marks goods with no member price. In that case the old price is shown
        // with the strike-through flag OR'd into its existing paint flags, and the VIP block is
        // hidden. Otherwise the old price is hidden and the VIP price is shown inside llVip.
        if (g.vipprice.equals("0")) {
            //没有会员价格
            holder.tvPrice2.setVisibility(View.VISIBLE);
            holder.llVip.setVisibility(View.GONE);
            holder.tvPrice2.setText(g.oldprice);
            holder.tvPrice2.getPaint().setFlags(holder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            //有会员价格
            holder.tvPrice2.setVisibility(View.GONE);
            holder.tvPrice3.setText(g.vipprice);
            holder.llVip.setVisibility(View.VISIBLE);
        }
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                // The details screen receives both itemid and storeid as extras, so the goods are
                // identified together with their store.
                intent.putExtra("itemid", g.itemid);
                intent.putExtra("storeid", g.storeid);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }
}
