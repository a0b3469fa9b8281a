/*
 * Shows an order's goods in a BaseAdapter, one row per goods entry with its thumbnail, title,
 * scqy, gg, price and count. Rows are inflated from item_confirmordergoods once and reused through
 * a ViewHolder kept in the view's tag. getView reads the holder back from that tag whether the
 * view is new or recycled.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.OrderDatailsModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

public class OrderDatailsAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * May be null; getCount then reports zero rows, so getView never indexes into it.
     */
    private List<OrderDatailsModel.goodsList> goodsList;


    public OrderDatailsAdapter(Context mcontext, List<OrderDatailsModel.goodsList> goodsList) {
        this.mcontext = mcontext;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList == null ? null :goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_confirmordergoods, null);
            // Constructing the holder binds its views and saves it as the view's tag, which is why
            // the result is not kept in a variable.
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        OrderDatailsModel.goodsList goods = goodsList.get(position);

        // ImageUtils.cornersImageShow loads thumb into ivImg with 25 as the last argument, where
        // OrderGoodsAdapter passes 20.
        ImageUtils.cornersImageShow(mcontext, goods.thumb, holder.ivImg,25);
        holder.tvName.setText(goods.title);
        holder.tvCompany.setText(goods.scqy);
        holder.tvGg.setText(goods.gg);
        holder.tvPrice.setText(goods.price);
        // The count is prefixed with "x", e.g. 3 shows as "x3".
        holder.tvNumber.setText("x"+goods.count);

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    /**
     * Views of one goods row, bound from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_company)
        ImageView ivCompany;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_gg)
        TextView tvGg;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
