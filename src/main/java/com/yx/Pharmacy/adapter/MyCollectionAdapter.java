/*
 * Lists favourited products (CollectListModel) in recycled rows. Each bind loads a rounded
 * thumbnail and shows title, gg, scqy and price with a ¥ prefix. A row tap opens
 * ProductDatailsActivity with itemid and storeid extras. The cancel button does not unfavourite
 * anything itself: it sends message what 124, with the itemid as obj, to the page's Handler.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.model.CollectListModel;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

/**
 * 我的收藏：商品图片、名称、规格、厂家、价格；点击进入详情，"取消收藏"以 124 消息把商品id交给页面。
 */
public class MyCollectionAdapter extends BaseAdapter {
    private Context mcontext;
    private List<CollectListModel> data;
    /**
     * Handler owned by the page; it receives the cancel requests.
     */
    private Handler handler;

    public MyCollectionAdapter(Context context, List<CollectListModel> data, Handler handler) {
        this.mcontext = context;
        this.data = data;
        this.handler = handler;
    }

    //刷新数据
    public void refreshData(List<CollectListModel> data) {
        // Replaces the list reference; there is no append method, so the whole list is passed in
        // each time.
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
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_collection, null);
            holder = new ViewHolder(convertView);
        }
        // Taken from the tag set in the ViewHolder constructor, for new and recycled rows alike.
        holder = (ViewHolder) convertView.getTag();
        final CollectListModel item = data.get(position);
        ImageUtils.cornersImageShow(mcontext, item.thumb, holder.ivImg, 20);
        holder.tvName.setText(item.title);
        holder.tvNumber.setText(item.gg);
        holder.tvCompany.setText(item.scqy);
        // Price is shown as given, so price "9.90" becomes "¥9.90".
        holder.tvPrice.setText("¥" + item.price);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured per bind, so the intent always carries this row's itemid
                // and storeid even when the view is reused.
                Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                intent.putExtra("itemid", item.itemid);
                intent.putExtra("storeid", item.storeid);
                mcontext.startActivity(intent);
            }
        });
        // Only the message goes out here; the row stays on screen until refreshData or
        // notifyDataSetChanged is called.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消收藏
                handler.sendMessage(handler.obtainMessage(124, item.itemid));
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout llItem;
        ImageView ivImg;
        TextView tvName;
        TextView tvNumber;
        TextView tvCompany;
        TextView tvPrice;
        TextView tvCancel;

        ViewHolder(View view) {
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvCompany = (TextView) view.findViewById(R.id.tv_company);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            view.setTag(this);
        }
    }
}
