/*
 * Feeds a ListView with the goods of one after-sale order. refreshData swaps in a whole new list
 * and redraws, while getView reuses rows through a holder kept in each view's tag.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.AfterSaleOrderDatailsModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

/**
 * 售后详情的商品清单：图片、名称、规格、厂家、价格和数量。
 */
public class AfterSaleOrderDatailsAdapter extends BaseAdapter {
    private Context mcontext;
    private List<AfterSaleOrderDatailsModel.goodsList> data;

    public AfterSaleOrderDatailsAdapter(Context context, List<AfterSaleOrderDatailsModel.goodsList> data) {
        this.mcontext = context;
        this.data = data;
    }

    //刷新数据
    public void refreshData(List<AfterSaleOrderDatailsModel.goodsList> data) {
        // The caller's list is kept by reference rather than copied; null is allowed and shows no
        // rows through getCount.
        this.data = data;
        notifyDataSetChanged();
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
        ViewHolder holder;
        // Creating the holder tags the view, so the getTag below works for new and recycled rows
        // alike.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_aftersaleorderdatails, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        AfterSaleOrderDatailsModel.goodsList goods = data.get(position);
        ImageUtils.cornersImageShow(mcontext, goods.thumb, holder.ivImg, 20);
        holder.tvName.setText(goods.title);
        holder.tvGg.setText(goods.gg);
        holder.tvCompany.setText(goods.scqy);
        // Price and count are shown as received with only a prefix and no number formatting; a
        // null price prints as "¥null".
        holder.tvPrice.setText("¥" + goods.price);
        holder.tvNumber.setText("x" + goods.count);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvGg;
        TextView tvCompany;
        TextView tvPrice;
        TextView tvNumber;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvGg = (TextView) view.findViewById(R.id.tv_gg);
            tvCompany = (TextView) view.findViewById(R.id.tv_company);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(this);
        }
    }
}
