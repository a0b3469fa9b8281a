/*
 * Lists the quote entries in a ListView, one row per entry, formatting each price to two decimals
 * with its unit and reusing rows through a holder kept in the view's tag.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.BaojiaDetailModel;

import java.util.List;

/**
 * 报价详情里各商家的报价：商家、单价、数量、联系电话。
 */
public class BaojiaAdapter extends BaseAdapter {
    private Context mcontext;
    private List<BaojiaDetailModel.baojiaInfo> data;

    public BaojiaAdapter(Context context, List<BaojiaDetailModel.baojiaInfo> data) {
        this.mcontext = context;
        this.data = data;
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
        // The new holder tags itself onto the view, so the getTag below works for new and recycled
        // rows alike.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_baojia, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        BaojiaDetailModel.baojiaInfo info = data.get(position);
        holder.tvCompany.setText(info.passport);
        // price must be a float, double or BigDecimal, or %.2f throws; 12.5 with unit "盒" gives
        // "¥12.50/盒", and the default locale may print a comma as the decimal separator.
        holder.tvPrice.setText("¥" + String.format("%.2f", info.price) + "/" + info.unit);
        holder.tvNumber.setText("数量:" + info.count);
        holder.tvPhone.setText("电话:" + info.telephone);
        return convertView;
    }

    static class ViewHolder {
        TextView tvCompany;
        TextView tvPrice;
        TextView tvNumber;
        TextView tvPhone;

        ViewHolder(View view) {
            tvCompany = (TextView) view.findViewById(R.id.tv_company);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            view.setTag(this);
        }
    }
}
