/*
 * Lists search keywords as tappable text rows. Rows are recycled through a ViewHolder stored in
 * the view tag. A tap does not act directly: it posts the keyword title to the Handler given at
 * construction, and whoever owns that Handler decides the response. refreshData replaces the list
 * reference and redraws.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.SearchKeyModel;

import java.util.List;

public class KeywordAdapter extends BaseAdapter {

    private List<SearchKeyModel> data;
    private Context mcontex;
    private Handler handler;

    public KeywordAdapter(Context mcontex, Handler handler, List<SearchKeyModel> data) {
        this.mcontex = mcontex;
        this.handler = handler;
        this.data = data;
    }

    public void refreshData(List<SearchKeyModel> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated. The ViewHolder constructor tags the view, so getTag works
        // for new and recycled rows alike.
        if (convertView == null) {
            convertView = View.inflate(mcontex, R.layout.item_keyword, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        holder.tvKeyword.setText(data.get(position).title);
        holder.tvKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message has what 111 and the title as obj. The position is read at tap time,
                // so after refreshData the title comes from the current list at that position.
                handler.sendMessage(handler.obtainMessage(111, data.get(position).title));
            }
        });
        return convertView;

    }

    static class ViewHolder {
        @BindView(R.id.tv_keyword)
        TextView tvKeyword;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
