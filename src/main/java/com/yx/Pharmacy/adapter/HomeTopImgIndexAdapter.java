/*
 * Draws the dot row under a carousel, one item per Boolean, where true marks the current page.
 * setIndex rewrites the list so exactly one entry is true, then redraws all dots. The list handed
 * to the constructor is the one mutated, not a copy, so the caller sees the change.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yx.Pharmacy.R;

import java.util.List;

public class HomeTopImgIndexAdapter extends RecyclerView.Adapter<HomeTopImgIndexHolder> {

    private Context mcontext;
    private List<Boolean> data;

    public HomeTopImgIndexAdapter(Context mcontext, List<Boolean> data) {
        this.mcontext = mcontext;
        this.data = data;
    }

    /**
     * Every entry is cleared first, then one is set; for example, with 3 dots, setIndex(1) leaves
     * [false, true, false].
     */
    public void setIndex(int index) {
        for (int i = 0; i < data.size(); i++) {
            data.set(i, false);
        }
        data.set(index, true);
        notifyDataSetChanged();
    }
    @Override
    public HomeTopImgIndexHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeTopImgIndexHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_hometopimgindex, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeTopImgIndexHolder holder, int position) {
        // A true entry gets the lbjd background and a false one gets lbxd.
        if (data.get(position)) {
            holder.v_index.setBackgroundResource(R.drawable.lbjd);
        } else {
            holder.v_index.setBackgroundResource(R.drawable.lbxd);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
