/*
 * Holds the single dot view v_index of a carousel-index row, looked up once when the row is
 * created.
 */
package com.yx.Pharmacy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yx.Pharmacy.R;

class HomeTopImgIndexHolder extends RecyclerView.ViewHolder {
    View v_index;
    public HomeTopImgIndexHolder(View itemView) {
        super(itemView);
        v_index = itemView.findViewById(R.id.v_index);
    }
}
