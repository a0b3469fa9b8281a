/*
 * Turns a list of CategoryModel entries into rows of the message category list, reusing row views
 * through a ViewHolder kept in each view's tag. Each row picks an icon by type id and shows the
 * category title, the latest message title, an unread badge and a date. Tapping a row posts what
 * 128 with the type id to the handler supplied by the owning screen, and then opens
 * MessageListActivity for that category. A null list shows as an empty list.
 */
package com.yx.Pharmacy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.CategoryModel;
import com.yx.Pharmacy.util.DateUtils;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.List;

/**
 * 消息分类适配器
 */

public class MessageClassifyAdapter extends BaseAdapter {
    private Context mcontext;
    private List<CategoryModel> data;
    /**
     * The owning screen's handler; row taps send it message 128 so that screen can mark the
     * category read.
     */
    private Handler handler;

    public MessageClassifyAdapter(Context context, List<CategoryModel> data, Handler handler) {
        this.mcontext = context;
        this.data = data;
        this.handler = handler;
    }

    static class ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_context)
        TextView tvContext;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        /**
         * Binding fills the fields, and storing the holder as the view's tag lets getView fetch it
         * back when the view is reused.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return this.data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets its holder in the ViewHolder constructor, which sets the tag. A reused
        // view already carries a holder, so reading the tag below works in both cases.
        if (convertView == null) {
            //依据itemView对应的布局实例化一个View对象
            convertView = View.inflate(mcontext, R.layout.item_messageclassify, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();

        final CategoryModel item = data.get(position);
        // Type ids "5" through "8" each map to a fixed drawable; other ids set no image here.
        if (item.typeid.equals("5")) {//系统通知消息
            ImageUtils.imageShow(mcontext, R.drawable.xttzicon, holder.ivImg);
        } else if (item.typeid.equals("6")) {//交易物流消息
            ImageUtils.imageShow(mcontext, R.drawable.jywlicon, holder.ivImg);
        } else if (item.typeid.equals("7")) {//优惠促销消息
            ImageUtils.imageShow(mcontext, R.drawable.yhcxicon, holder.ivImg);
        } else if (item.typeid.equals("8")) {//对话提醒消息
            ImageUtils.imageShow(mcontext, R.drawable.dhtxicon, holder.ivImg);
        }
        holder.tvType.setText(item.title);
        holder.tvContext.setText(item.messageTitle);
        // The badge appears only for a positive unread count: a count of 3 shows "3", while 0
        // hides the badge.
        if (item.count > 0) {
            holder.tv_number.setVisibility(View.VISIBLE);
            holder.tv_number.setText(item.count + "");
        } else {
            holder.tv_number.setVisibility(View.GONE);
        }
        // When ScreenUtils.textIsNull reports the time missing, the date view is hidden. Otherwise
        // time is parsed as a long and formatted as year/month/day with slashes.
        if (ScreenUtils.textIsNull(item.time)) {
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(DateUtils.convertToString(Long.parseLong(item.time), "yyyy/MM/dd"));
        }

        // A new listener is set on every getView call. It replaces the one from the view's
        // previous position, so a reused row opens the category it now shows.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知handler将该分类标为已读
                handler.sendMessage(handler.obtainMessage(128, item.typeid));
                // The extras typeid and title use the same keys that MessageListActivity.init
                // reads.
                Intent in = new Intent(mcontext, MessageListActivity.class);
                in.putExtra("typeid", item.typeid);
                in.putExtra("title", item.title);
                mcontext.startActivity(in);
            }
        });
        return convertView;
    }
}
