/*
 * Caches the ProgressBar and loading TextView of a loading row, each found once by id, so the
 * adapter can change them directly.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yx.Pharmacy.R;

public class loadingHolder extends RecyclerView.ViewHolder {
    public ProgressBar pb;
    public TextView tv_loading;
    public loadingHolder(View itemView) {
        super(itemView);
        tv_loading = (TextView) itemView.findViewById(R.id.tv_loading);
        pb = (ProgressBar) itemView.findViewById(R.id.pb);
    }
}
