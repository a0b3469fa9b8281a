/*
 * Mirrors BottomHolder: both look up R.id.ll_killmore, so either row layout must contain a
 * LinearLayout under that id.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.yx.Pharmacy.R;

public class TopHolder extends RecyclerView.ViewHolder {
    public LinearLayout ll_killmore;
    public TopHolder(View itemView) {
        super(itemView);

        ll_killmore = (LinearLayout) itemView.findViewById(R.id.ll_killmore);
    }
}
