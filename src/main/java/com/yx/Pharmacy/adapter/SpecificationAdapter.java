/*
 * Shows specification labels in a RecyclerView, inflating item_specification for each row and
 * binding the row's text to the val of the model at that position.
 */
package com.yx.Pharmacy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.SpecificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格标签(流式排列)，每个 SpecificationModel 显示它的 val。
 */
public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.SpecificationHolder> {
    private Activity mactivity;
    /**
     * Starts as an empty list, so getItemCount is 0 and onBindViewHolder is not reached until the
     * list holds items.
     */
    private List<SpecificationModel> data = new ArrayList<>();

    public SpecificationAdapter(Activity activity) {
        this.mactivity = activity;
    }

    @Override
    public SpecificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row takes the RecyclerView's
        // layout params without being added to it here.
        return new SpecificationHolder(LayoutInflater.from(mactivity).inflate(R.layout.item_specification, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecificationHolder holder, int position) {
        holder.tvSpecification.setText(data.get(position).val);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SpecificationHolder extends RecyclerView.ViewHolder {
        TextView tvSpecification;

        SpecificationHolder(View itemView) {
            super(itemView);
            tvSpecification = (TextView) itemView.findViewById(R.id.tv_specification);
        }
    }
}
