/*
 * Lists quotes (BaojiaListModel) in recycled rows for a page that loads them in pages: refreshData
 * replaces the list, and addData appends and ignores null. Each bind shows a rounded thumbnail,
 * title, gg, scqy, quantity, price and bjcount. A row tap opens QuoteDatailsActivity with that
 * row's bid and itemid extras.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.QuoteDatailsActivity;
import com.yx.Pharmacy.model.BaojiaListModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

/**
 * 我的报价列表，点击进入报价详情(bid、itemid)。
 */
public class QuoteAdapter extends BaseAdapter {
    private Context mcontext;
    private List<BaojiaListModel> data;

    public QuoteAdapter(Context context, List<BaojiaListModel> data) {
        this.mcontext = context;
        this.data = data;
    }

    //刷新数据
    public void refreshData(List<BaojiaListModel> data) {
        // Takes the caller's list as is; addData later writes into it.
        this.data = data;
        notifyDataSetChanged();
    }

    //加载更多
    public void addData(List<BaojiaListModel> data) {
        if (data == null) {
            return;
        }
        // Appends in place to the list last handed in, so the caller sees the new items too.
        this.data.addAll(data);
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
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_quote, null);
            holder = new ViewHolder(convertView);
        }
        // The ViewHolder constructor tagged the view with itself, so this works for new and
        // recycled rows.
        holder = (ViewHolder) convertView.getTag();
        final BaojiaListModel model = data.get(position);
        ImageUtils.cornersImageShow(mcontext, model.thumb, holder.ivImg, 20);
        holder.tvName.setText(model.title);
        holder.tvGg.setText(model.gg);
        holder.tvCompany.setText(model.scqy);
        // Count and unit are joined with no space: count 10 and unit "box" give "数量:10box".
        holder.tvNumber.setText("数量:" + model.count + model.unit);
        // The price is shown as received after ¥, with no formatting.
        holder.tvPrice.setText("¥" + model.price);
        holder.tvBjcount.setText(model.bjcount);
        // Rebound each time, so a recycled row opens the quote it now shows, not an earlier one.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, QuoteDatailsActivity.class);
                intent.putExtra("bid", model.bid);
                intent.putExtra("itemid", model.itemid);
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout llItem;
        ImageView ivImg;
        TextView tvName;
        TextView tvGg;
        TextView tvCompany;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvBjcount;

        ViewHolder(View view) {
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvGg = (TextView) view.findViewById(R.id.tv_gg);
            tvCompany = (TextView) view.findViewById(R.id.tv_company);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvBjcount = (TextView) view.findViewById(R.id.tv_bjcount);
            view.setTag(this);
        }
    }
}
