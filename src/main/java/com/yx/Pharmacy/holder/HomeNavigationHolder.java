/*
 * Caches the menu grid and its background image for the navigation row; both are looked up once in
 * the constructor and read directly by the adapter.
 */
package com.yx.Pharmacy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.view.MyGridView;

/**
 * 导航栏
 */
public class HomeNavigationHolder extends RecyclerView.ViewHolder {
  public MyGridView gv_menu;
    public ImageView iv_menubg;
    public HomeNavigationHolder(View itemView) {
        super(itemView);
        iv_menubg = (ImageView) itemView.findViewById(R.id.iv_menubg);
        gv_menu = (MyGridView) itemView.findViewById(R.id.gv_menu);
    }
}
