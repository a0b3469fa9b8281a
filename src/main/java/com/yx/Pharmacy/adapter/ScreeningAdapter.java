/*
 * Backs the filter drawer list: each ScreeningModel becomes one row with its title and a grid of
 * its content conditions, and every bind gives that grid a fresh Conditions1Adapter over the same
 * content list. Selection lives in each content's ispick flag, so reset only has to clear those
 * flags and redraw, and getData hands the same list back so the caller can read the picked flags
 * from it.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.ScreeningModel;
import com.yx.Pharmacy.view.MyGridView;

import java.util.List;

/**
 * 筛选抽屉：每组一个标题和一组单选条件(Conditions1Adapter)，选中状态保存在 content.ispick。
 */
public class ScreeningAdapter extends BaseAdapter {
    private Context mcontext;
    private List<ScreeningModel> data;

    public ScreeningAdapter(Context context, List<ScreeningModel> data) {
        this.mcontext = context;
        this.data = data;
    }

    //刷新数据
    public void refreshData(List<ScreeningModel> data) {
        // Swaps in the new list and redraws; a null list shows no rows because getCount then
        // returns 0.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<ScreeningModel> getData() {
        return data;
    }

    /**
     * 清除所有选中的条件
     */
    public void reset() {
        // Walks every group and every condition, so after reset no condition in any group stays
        // picked; the grids show this on the redraw because getView binds them again.
        for (ScreeningModel screeningModel : data) {
            for (ScreeningModel.content content : screeningModel.content) {
                content.ispick = false;
            }
        }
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
            convertView = View.inflate(mcontext, R.layout.item_screening, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        ScreeningModel model = data.get(position);
        holder.tvTitle.setText(model.title);
        holder.gvList.setAdapter(new Conditions1Adapter(mcontext, model.content));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        MyGridView gvList;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            gvList = (MyGridView) view.findViewById(R.id.gv_list);
            view.setTag(this);
        }
    }
}
