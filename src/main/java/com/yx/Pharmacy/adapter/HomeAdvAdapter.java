/*
 * Backs a list or grid with one rounded advert image per HomeAdvanceModel.advance item. Rows are
 * recycled through a ViewHolder stored as the view tag. Each bind reattaches a click listener that
 * passes the item and the shared NetPresenter to ToolUtils.advanceClick, which decides where the
 * tap leads.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.List;

/**
 * 首页第二个广告位：广告图片，点击按广告跳转。
 */
public class HomeAdvAdapter extends BaseAdapter {
    private Context mcontext;
    private List<HomeAdvanceModel.advance> data;
    private NetPresenter netPresenter;

    public HomeAdvAdapter(Context context, List<HomeAdvanceModel.advance> data, NetPresenter netPresenter) {
        this.mcontext = context;
        this.data = data;
        this.netPresenter = netPresenter;
    }

    //刷新数据
    public void refreshData(List<HomeAdvanceModel.advance> data) {
        // Replaces the list reference instead of copying into it, so later changes the caller
        // makes to this list show up on the next redraw.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The ViewHolder constructor stores itself as the tag, so the getTag below works for
            // new and recycled rows alike.
            convertView = View.inflate(mcontext, R.layout.item_homeadv, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        final HomeAdvanceModel.advance advance = data.get(position);
        ImageUtils.cornersImageShow(mcontext, advance.getImage_src(), holder.ivImg, 20);
        // Set again on every bind, because a recycled row would otherwise still open the advert it
        // showed before.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.advanceClick(mcontext, advance, netPresenter);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            view.setTag(this);
        }
    }
}
