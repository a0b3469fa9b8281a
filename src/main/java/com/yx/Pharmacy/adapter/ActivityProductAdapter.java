/*
 * Fills an adapter-backed list with one row per activity: the activity name, a horizontal strip of
 * its goods shown by ActivityGoodsAdapter, and a more link that opens the product list for that
 * activity. Rows are recycled through convertView, and the holder is kept as the view's tag so
 * later calls skip inflation and view lookups.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.ProductListActivity;
import com.yx.Pharmacy.model.ActivityProductModel;

import java.util.List;

public class ActivityProductAdapter extends BaseAdapter {
    private Context mcontext;
    private List<ActivityProductModel> data;

    public ActivityProductAdapter(Context mcontext, List<ActivityProductModel> data) {
        this.mcontext = mcontext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than failing when no data list was given.
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow position, not the activity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is offered; the holder constructor
        // binds the fields and tags the view.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_activityproduct, null);
            holder = new ViewHolder(convertView);
        } else {
            // A recycled row already carries its holder in the tag set by the ViewHolder
            // constructor.
            holder = (ViewHolder) convertView.getTag();
        }
        final ActivityProductModel activityProductModel = data.get(position);
        holder.tvActname.setText(activityProductModel.activityname);
        // A new layout manager and goods adapter are built on every call, replacing whatever the
        // recycled row's strip showed before.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mcontext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvGoods.setLayoutManager(linearLayoutManager1);
        ActivityGoodsAdapter activityGoodsAdapter = new ActivityGoodsAdapter(mcontext, activityProductModel.goodsList);
        holder.rvGoods.setAdapter(activityGoodsAdapter);
        // The listener is reset each time so it captures the activity now bound to this row.
        holder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ProductListActivity.class);
                // The activity's levelid and its name, under the key catname, are passed to the
                // product list screen.
                intent.putExtra("levelid", activityProductModel.levelid);
                intent.putExtra("catname", activityProductModel.activityname);
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_actname)
        TextView tvActname;
        @BindView(R.id.ll_more)
        LinearLayout llMore;
        @BindView(R.id.rv_goods)
        RecyclerView rvGoods;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Storing the holder as the tag is what lets getView reuse it for recycled rows.
            view.setTag(this);
        }
    }
}
