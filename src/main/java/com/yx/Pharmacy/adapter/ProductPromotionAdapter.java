/*
 * Shows a list of plain strings, one item_productpromotion row each, in a BaseAdapter. Each row's
 * text view displays the string at its position. Rows are reused through a ViewHolder stored in
 * the view's tag.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;

import java.util.List;

public class ProductPromotionAdapter extends BaseAdapter{
    private Context mcontext;
    /**
     * Text of each row. A null list gives zero rows.
     */
    private List<String> data;

    public ProductPromotionAdapter(Context mcontext, List<String> data) {
        this.mcontext = mcontext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        return data==null?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_productpromotion, null);
            new ViewHolder(convertView);
        }
        // Recycled views already hold their holder in the tag, so only the text needs resetting
        // for the new position.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvCen.setText(data.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_cen)
        TextView tvCen;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
            view.setTag(this);
        }
    }
}
