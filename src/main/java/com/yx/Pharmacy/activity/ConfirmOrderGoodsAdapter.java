/*
 * Adapts a list of settlement goods to rows of item_confirmordergoods, filling each row from the
 * item's pic, title, scqy, gg, price and count fields. getCount caps the visible rows when the
 * list is collapsed, and getView reuses recycled rows through a ViewHolder kept in each row's tag.
 */
package com.yx.Pharmacy.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.CartSettlementModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

/**
 * 确认订单中一个店铺的商品清单,收起时只显示前两件
 */
public class ConfirmOrderGoodsAdapter extends BaseAdapter {
    private Context mcontext;
    private List<CartSettlementModel.goodsInfo.goodsList> data;
    /**
     * Fixed at construction; to expand or collapse, a new adapter must be built.
     */
    private boolean isAll;  //是否展开全部

    public ConfirmOrderGoodsAdapter(Context context, List<CartSettlementModel.goodsInfo.goodsList> data, boolean isAll) {
        this.mcontext = context;
        this.data = data;
        this.isAll = isAll;
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        // Example: with 5 goods, collapsed shows min(5, 2) = 2 rows and expanded shows 5; with 1
        // good both show 1; a null list shows 0.
        return isAll ? data.size() : Math.min(data.size(), 2);
    }

    @Override
    public Object getItem(int position) {
        // Does not check bounds; positions come from getCount, which never exceeds the list size.
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_confirmordergoods, null);
            // The holder is not kept in a variable because its constructor stores itself as the
            // row's tag, which the next line reads back.
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        CartSettlementModel.goodsInfo.goodsList goods = data.get(position);

        ImageUtils.cornersImageShow(mcontext, goods.pic, holder.ivImg, 25);
        holder.tvName.setText(goods.title);
        holder.tvCompany.setText(goods.scqy);
        holder.tvGg.setText(goods.gg);
        holder.tvPrice.setText(goods.price);
        // A count of 3 displays as x3.
        holder.tvNumber.setText("x" + goods.count);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_gg)
        TextView tvGg;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
