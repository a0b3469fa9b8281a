/*
 * Caches the row's one LinearLayout so a RecyclerView adapter can reach it without searching the
 * row view again on each bind.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.yx.Pharmacy.R;

public class BottomHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_killmore;
    public BottomHolder(View itemView) {
        super(itemView);

        ll_killmore = (LinearLayout) itemView.findViewById(R.id.ll_killmore);
    }
}
