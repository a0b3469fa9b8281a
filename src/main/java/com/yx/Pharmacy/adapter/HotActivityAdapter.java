/*
 * Fills a list of hot activities; each row shows a logo, a name, an image carousel with index
 * dots, and a button that opens the activity's store. Rows are recycled: the ViewHolder tags
 * itself on the inflated view, so getView always reads it back from the tag. Before each bind, the
 * carousel's previous timer is stopped. A new carousel adapter is then built for the row's picture
 * list, and the NetPresenter is passed through to it for banner taps.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.model.HotActivityModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;

import java.util.List;

public class HotActivityAdapter extends BaseAdapter {

    private List<HotActivityModel> data;
    private Context mcontext;
    private NetPresenter netPresenter;

    public HotActivityAdapter(Context mcontext, List<HotActivityModel> data, NetPresenter netPresenter) {
        this.mcontext = mcontext;
        this.data = data;
        this.netPresenter = netPresenter;
    }

    public void refreshData(List<HotActivityModel> data) {
        this.data = data;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated. The ViewHolder constructor stores itself as the view tag,
        // which the next line relies on for both new and recycled rows.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_hotactivity, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        // The name shown below comes from the passport field of this model.
        final HotActivityModel hotActivity = data.get(position);
        //活动logo
        ImageUtils.cornersImageShow(mcontext, hotActivity.logo, holder.ivLogo, 20);
        //活动名称
        holder.tvTitle.setText(hotActivity.passport);
        //广告轮播
        LoopVPAdapter3 loopVPAdapter = (LoopVPAdapter3) holder.vpAdvertising.getAdapter();
        // Cancelling and dropping the old adapter's timer stops a recycled row's earlier carousel
        // from paging on while the new one starts.
        if (loopVPAdapter != null && loopVPAdapter.timer != null) {
            loopVPAdapter.timer.cancel();
            loopVPAdapter.timer = null;
        }
        // Without picArr the carousel and its dots are cleared, so a recycled row keeps none of
        // its previous images.
        if (hotActivity.picArr != null) {
            // Img3Adapter is built with this row's pager and dot list. The literals 0 and 2500
            // fill its redIndex and whiteIndex parameters.
            new Img3Adapter(mcontext, hotActivity.picArr, holder.vpAdvertising, holder.rvIndex, 0, 2500, netPresenter);
        } else {
            holder.vpAdvertising.setAdapter(null);
            holder.rvIndex.setAdapter(null);
        }
        // The listener is reassigned on each bind, so the button opens StoreActivity with this
        // row's storeid.
        holder.tvTostore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, StoreActivity.class);
                intent.putExtra("storeid", hotActivity.storeid);
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_tostore)
        TextView tvTostore;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.vp_advertising)
        ViewPager vpAdvertising;
        @BindView(R.id.rv_index)
        RecyclerView rvIndex;
        @BindView(R.id.rl_banner)
        RelativeLayout rlBanner;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
