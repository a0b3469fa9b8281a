/*
 * Caches the iv_hotmore image of a section title row so the adapter can attach behaviour to it
 * without searching the row again.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.yx.Pharmacy.R;

public class HomeTitleHolder extends RecyclerView.ViewHolder {
    public ImageView iv_hotmore;
    public HomeTitleHolder(View itemView) {
        super(itemView);
        iv_hotmore = (ImageView) itemView.findViewById(R.id.iv_hotmore);
    }
}
