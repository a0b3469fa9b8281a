/*
 * Lists wallet entries from MoneyListModel.list in recycled rows. refreshData replaces the list
 * and addData appends a page, skipping null. Each bind shows the title, the paytime formatted down
 * to seconds, and a marker and amount chosen by type.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.MoneyListModel;
import com.yx.Pharmacy.util.DateUtils;

import java.util.List;

/**
 * 钱包明细：说明、时间、收支标记和金额，与积分明细同样显示。
 */
public class MoneyAdapter extends BaseAdapter {
    private Context mcontext;
    private List<MoneyListModel.list> data;

    public MoneyAdapter(Context context, List<MoneyListModel.list> data) {
        this.mcontext = context;
        this.data = data;
    }

    //刷新数据
    public void refreshData(List<MoneyListModel.list> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    //加载更多
    public void addData(List<MoneyListModel.list> data) {
        if (data == null) {
            return;
        }
        // Appends in place to the list last passed in, so the caller's list grows too.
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
            convertView = View.inflate(mcontext, R.layout.item_money, null);
            holder = new ViewHolder(convertView);
        }
        // The holder comes from the tag set in the ViewHolder constructor, for new and reused rows
        // alike.
        holder = (ViewHolder) convertView.getTag();
        MoneyListModel.list item = data.get(position);
        holder.tvContent.setText(item.title);
        holder.tvTime.setText(DateUtils.convertToString(item.paytime, "yyyy-MM-dd HH:mm:ss"));
        //"0"为支出，金额前加"-"，其余为收入
        if ("0".equals(item.type)) {
            holder.tvType.setText("支");
            // Both branches set text and background, since a reused row may still carry the other
            // kind.
            holder.tvType.setBackgroundResource(R.drawable.shape_point_orange);
            holder.tvNumber.setText("-" + item.fee);
        } else {
            holder.tvType.setText("收");
            holder.tvType.setBackgroundResource(R.drawable.shape_point_zise);
            holder.tvNumber.setText(item.fee);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvType;
        TextView tvContent;
        TextView tvTime;
        TextView tvNumber;

        ViewHolder(View view) {
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(this);
        }
    }
}
