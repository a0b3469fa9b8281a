/*
 * Lists the user's stores, one row per MyShopModel, with name, licence text, address, type icon
 * and certification icon. Rows are reused through a tag-held ViewHolder. Clicks on a row's two
 * buttons are not handled here; they are posted to the Handler given at construction as messages
 * 106 and 107, and that Handler's owner decides what happens. Until setNewData is called the list
 * is null and the count is 0.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.MyShopModel;

import java.util.ArrayList;
import java.util.List;

public class MyShopAdapter extends BaseAdapter {

    private Context mcontext;
    private List<MyShopModel> mData;
    private Handler handler;

    public MyShopAdapter(Context context,Handler handler) {
        mcontext = context;
        this.handler = handler;
    }

    public void setNewData(List<MyShopModel> data) {
        // A null list is replaced by an empty one, so the view shows no rows instead of failing
        // later on mData.get.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_my_store, null);
            viewHolder = new ViewHolder(convertView);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        final MyShopModel item = mData.get(position);
        viewHolder.tvName.setText(item.storename);
        viewHolder.tvBusiness.setText(item.storelicense);
        viewHolder.tvAddress.setText(item.address);
        // Store type "商业" (commercial) gets the zsbs icon. Any other value, null included, gets
        // ydbs, since TextUtils.equals accepts nulls.
        if (TextUtils.equals(item.storetype, "商业")) {
            viewHolder.ivType.setImageResource(R.drawable.zsbs);
        } else {
            viewHolder.ivType.setImageResource(R.drawable.ydbs);
        }
        // Only status "9" shows the tvCut button, while "0", "1" and "8" hide it. Any other status
        // sets neither icon nor visibility, so a recycled row keeps what it had.
        if (TextUtils.equals(item.status, "0")) {
            viewHolder.ivState.setImageResource(R.drawable.icon_my_store_certify_z);
            viewHolder.tvCut.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.status, "1")) {
            viewHolder.ivState.setImageResource(R.drawable.icon_my_store_certify_b);
            viewHolder.tvCut.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.status, "8")) {
            viewHolder.ivState.setImageResource(R.drawable.icon_my_store_certify_n);
            viewHolder.tvCut.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.status, "9")) {
            viewHolder.tvCut.setVisibility(View.VISIBLE);
            viewHolder.ivState.setImageResource(R.drawable.icon_my_store_certify_y);
        }

        // Listeners are replaced on every bind so each button refers to this row's item. Message
        // 106 carries the whole MyShopModel as its obj.
        viewHolder.tvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(106, item));
            }
        });
        viewHolder.tvModifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message 107 carries only item.itemid as its obj.
                handler.sendMessage(handler.obtainMessage(107, item.itemid));
            }
        });
        return convertView;
    }


    /**
     * Row view holder. ButterKnife.bind fills its fields through
     * MyShopAdapter$ViewHolder_ViewBinding, and the tag keeps the holder with the row for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.tv_business)
        TextView tvBusiness;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_cut)
        TextView tvCut;
        @BindView(R.id.tv_modifi)
        TextView tvModifi;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            convertView.setTag(this);
        }
    }
}
