/*
 * Lists MessageListModel items in recycled rows that hold a ViewHolder tag. refreshData swaps in a
 * new list and addData appends a page for load-more; both redraw. Each bind formats the time,
 * fills title and content, shows the banner image only when banner has text, and reattaches a
 * click that passes the item to ToolUtils.MessageClick.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.MessageListModel;
import com.yx.Pharmacy.util.DateUtils;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.List;

/**
 * 消息列表：时间、标题、图片(有才显示)、内容，点击按消息跳转。
 */
public class MessageAdapter extends BaseAdapter {
    private Context mcontext;
    private List<MessageListModel> data;

    public MessageAdapter(Context context, List<MessageListModel> data) {
        this.mcontext = context;
        this.data = data;
    }

    //刷新数据
    public void refreshData(List<MessageListModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    //加载更多
    public void addData(List<MessageListModel> data) {
        // A null page is ignored; items are appended into the list last handed in, so the caller's
        // list grows too.
        if (data == null) {
            return;
        }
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
            convertView = View.inflate(mcontext, R.layout.item_message, null);
            holder = new ViewHolder(convertView);
        }
        // Works for new rows as well, since the ViewHolder constructor stores itself as the tag.
        holder = (ViewHolder) convertView.getTag();
        final MessageListModel item = data.get(position);
        holder.tvTime.setText(DateUtils.convertToString(item.addtime, "yyyy-MM-dd HH:mm"));
        holder.tvTitle.setText(item.title);
        holder.tvContent.setText(item.content);
        // Visibility is set in both branches because rows are recycled: a row reused after a
        // message with no banner would otherwise stay hidden.
        if (ScreenUtils.textIsNull(item.banner)) {
            holder.ivImg.setVisibility(View.GONE);
        } else {
            holder.ivImg.setVisibility(View.VISIBLE);
            ImageUtils.cornersImageShow(mcontext, item.banner, holder.ivImg, 20);
        }
        // The listener captures this row's item, so it is replaced on every bind.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.MessageClick(mcontext, item);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvTime;
        LinearLayout llItem;
        TextView tvTitle;
        ImageView ivImg;
        TextView tvContent;

        ViewHolder(View view) {
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(this);
        }
    }
}
