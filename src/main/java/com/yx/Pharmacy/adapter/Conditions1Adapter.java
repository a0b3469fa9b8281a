/*
 * Shows a set of ScreeningModel.content options as tappable labels, at most one of them marked
 * picked at a time through its ispick flag. Tapping a label calls setPick, which rewrites the
 * flags in the shared list and refreshes. getView then styles each label by its flag. The flags
 * live on the model objects, so the caller's list also reflects the choice.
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
import com.yx.Pharmacy.model.ScreeningModel;

import java.util.List;

public class Conditions1Adapter extends BaseAdapter {
    private Context mcontext;
    private List<ScreeningModel.content> data;

    public Conditions1Adapter(Context mcontext, List<ScreeningModel.content> data) {
        this.mcontext = mcontext;
        this.data = data;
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

    /**
     * Every flag is cleared before one is set, so the choice stays single. Example: with item 0
     * picked, tapping item 2 leaves only item 2 true, and the refresh restyles both labels.
     */
    private void setPick(int position) {
        for (ScreeningModel.content content : this.data) {
            content.ispick = false;
        }
        data.get(position).ispick = true;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_conditions, null);
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Both branches set the background and the text color, because a recycled row may still
        // carry the other state's styling.
        if (data.get(position).ispick) {
            holder.tvSpecification.setBackgroundResource(R.drawable.specification_bg2);
            holder.tvSpecification.setTextColor(0xffffffff);
        } else {
            holder.tvSpecification.setBackgroundResource(R.drawable.specification_bg1);
            holder.tvSpecification.setTextColor(0xff909090);
        }
        holder.tvSpecification.setText(data.get(position).name);
        holder.tvSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPick(position);
            }
        });
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_specification)
        TextView tvSpecification;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
