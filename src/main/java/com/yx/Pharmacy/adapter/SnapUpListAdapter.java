/*
 * Fills product rows from a list of ProductModel with the same layout and display rules as
 * SnapUpAdapter: image, sold percentage, price choice, countdown, and a click opening
 * ProductDatailsActivity. Unlike that adapter, addData appends to the current list. getView
 * creates a HomeSnapUpAdapter.ViewHolder for new rows and reads the holder back from each row's
 * tag. refreshData and addData both change the shared list and then request a redraw.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.List;

public class SnapUpListAdapter extends BaseAdapter {

    private Context mcontext;
    private List<ProductModel> data;
    private int progressmax = 0;
    /**
     * One day in milliseconds, 86,400,000. It decides which countdown widget is shown, and it fits
     * in int before widening to long.
     */
    private long millDay = 1000 * 60 * 60 * 24;
    /**
     * Buy-area height, computed once here and applied to every row on bind.
     */
    private int height;

    /**
     * The context is kept for inflating, image loading and launching the details screen. A null
     * data list shows zero rows, but addData then needs a list first.
     */
    public SnapUpListAdapter(Context mcontext, List<ProductModel> data) {
        this.mcontext = mcontext;
        this.data = data;
        progressmax = ScreenUtils.dp2px(mcontext, 73);
        height = ScreenUtils.getViewHeight(mcontext, 72);
    }

    /**
     * Holds the caller's list itself, not a copy, so refreshData followed by addData also grows
     * the caller's list.
     */
    public void refreshData(List<ProductModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. Otherwise the items are appended in place to the held list,
     * which must be non-null and accept addAll, and the view redraws.
     */
    public void addData(List<ProductModel> list) {
        if (list == null) return;
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are appended or the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type comes from HomeSnapUpAdapter, not this class's own ViewHolder.
        HomeSnapUpAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_snapup, null);
            holder = new HomeSnapUpAdapter.ViewHolder(convertView);
        }
        // The cast requires every row's tag to hold a HomeSnapUpAdapter.ViewHolder, for new and
        // reused views alike.
        holder = (HomeSnapUpAdapter.ViewHolder) convertView.getTag();
        // The cast assumes the buy area's parent in item_snapup is a RelativeLayout. Resetting the
        // height on each bind keeps recycled rows uniform.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlTobuy.getLayoutParams();
        params.height = height;
        holder.rlTobuy.setLayoutParams(params);
        final ProductModel product = data.get(position);
        ImageUtils.imageShow(mcontext, product.getThumb(), holder.ivGoods);
        // Both counts arrive as strings and are parsed outside the try below, so a non-numeric
        // count throws out of getView. For example, "45" of "150" gives 0.3, so 30; fractions are
        // truncated.
        int percentnum = (int) (((double) Integer.parseInt(product.getActivitySales()) / (double) Integer.parseInt(product.getActivityAmount())) * 100);
        holder.pb_jd.setProgress(percentnum);
        holder.tvPercentage.setText(percentnum + "%");
        holder.tvGoodsname.setText(product.getTitle());
        holder.tvCompany.setText(product.getScqy());
        // A leveltype of "0" selects the regular price, and anything else selects the activity
        // price. A null leveltype throws.
        holder.tvPrice1.setText(product.getLeveltype().equals("0") ? product.getPrice() : product.getActivityPrice());
        // A null, empty or "0" VIP price shows the old price with a strike. Otherwise the VIP
        // block is shown and tvPrice2 is hidden.
        if (TextUtils.isEmpty(product.getVipprice()) || product.getVipprice().equals("0")) {
            holder.tvPrice2.setVisibility(View.VISIBLE);
            holder.llVip.setVisibility(View.GONE);
            holder.tvPrice2.setText(product.getOldprice());
            // The flag is added with OR and never removed, so recycled views keep it, but it is
            // visible only while tvPrice2 is.
            holder.tvPrice2.getPaint().setFlags(holder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.tvPrice2.setVisibility(View.GONE);
            holder.llVip.setVisibility(View.VISIBLE);
            holder.tvPrice3.setText(product.getVipprice());
        }
        holder.tvDetails.setText(product.getUnit() + "/" + product.getGg());
        //倒计时
        try {
            // Times come in seconds and are scaled to milliseconds, so "100" becomes 100,000. If a
            // parse fails, the catch hides the time line and enables buying, as on a new row.
            long endsecond = Long.parseLong(product.getEndtime()) * 1000;
            long startsecond = Long.parseLong(product.getStarttime()) * 1000;
            long nowsecond = System.currentTimeMillis();
            holder.ll_time_bg.setVisibility(View.VISIBLE);
            // Same test as the branch below, so the label names whichever time the countdown
            // targets.
            holder.tv_time_state.setText(startsecond > nowsecond ? "距开始：" : "距结束：");
            long timetoend = endsecond - nowsecond;
            long timetostart = startsecond - nowsecond;
            // Example: a start 30 hours away is 108,000,000 ms, at least millDay, so the day
            // widget counts. A start 2 hours away uses the plain widget. Buying stays disabled
            // until the start.
            if (startsecond > nowsecond) {
                //未开始
                if (timetostart >= millDay) {
                    //大于一天显示倒计时组件默认显示天数，小于一天隐藏
                    holder.cv_countdownView_day.setVisibility(View.VISIBLE);
                    holder.cv_countdownView.setVisibility(View.GONE);
                    holder.cv_countdownView_day.start(timetostart);
                } else {
                    holder.cv_countdownView_day.setVisibility(View.GONE);
                    holder.cv_countdownView.setVisibility(View.VISIBLE);
                    holder.cv_countdownView.start(timetostart);
                }
                //预售按钮不可用
                holder.rlTobuy.setEnabled(false);
            } else {
                //已开始
                holder.rlTobuy.setEnabled(true);
                // After the start, the count targets the end time. A past end gives a negative
                // value, which is below millDay and so goes to the plain widget.
                if (timetoend >= millDay) {
                    //大于一天显示倒计时组件默认显示天数，小于一天隐藏
                    holder.cv_countdownView_day.setVisibility(View.VISIBLE);
                    holder.cv_countdownView.setVisibility(View.GONE);
                    holder.cv_countdownView_day.start(timetoend);
                } else {
                    holder.cv_countdownView_day.setVisibility(View.GONE);
                    holder.cv_countdownView.setVisibility(View.VISIBLE);
                    holder.cv_countdownView.start(timetoend);
                }
            }
        } catch (NumberFormatException e) {
            // Long.parseLong throws this exception for a null string too, so absent times are
            // handled here.
            e.printStackTrace();
            holder.ll_time_bg.setVisibility(View.GONE);
            holder.rlTobuy.setEnabled(true);
        }

        // The listener is replaced on each bind so a reused view opens its current row. It
        // captures this position's product.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                // Only these two extras reach the details screen.
                intent.putExtra("itemid", product.getItemid());
                intent.putExtra("storeid", product.getStoreid());
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Holds one row's widgets. The fields are package-private so
     * SnapUpListAdapter$ViewHolder_ViewBinding can set and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goodsname)
        TextView tvGoodsname;
        @BindView(R.id.iv_company)
        ImageView ivCompany;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.rl_tobuy)
        RelativeLayout rlTobuy;
        @BindView(R.id.tv_price1)
        TextView tvPrice1;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_price3)
        TextView tvPrice3;
        @BindView(R.id.ll_vip)
        LinearLayout llVip;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;
        @BindView(R.id.rl_progress)
        RelativeLayout rlProgress;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.ll_time_bg)
        LinearLayout ll_time_bg;
        @BindView(R.id.tv_time_state)
        TextView tv_time_state;
        @BindView(R.id.cv_countdownView)
        CountdownView cv_countdownView;
        @BindView(R.id.cv_countdownView_day)
        CountdownView cv_countdownView_day;
        @BindView(R.id.pb_jd)
        ProgressBar pb_jd;

        /**
         * All fields are bound before the holder is stored in the view's tag, so any holder read
         * from the tag is complete.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }


}
