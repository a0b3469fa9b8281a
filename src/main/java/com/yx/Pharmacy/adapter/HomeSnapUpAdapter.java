/*
 * Feeds a list view with flash-sale product rows built from SecondKillListModel entries. The list
 * is held by reference: the constructor and refreshData replace it, addData appends to it, and
 * each change calls notifyDataSetChanged so the list view asks again for the count and the rows.
 * getView inflates a row once, keeps its ViewHolder in the row's tag for reuse, and rebinds every
 * widget from the item at that position. That covers the image, sales progress, prices, countdown
 * to start or end, and a click that opens the product page. The buy area's pixel height is worked
 * out once in the constructor and applied on each bind.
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
import com.yx.Pharmacy.model.SecondKillListModel;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 首页限时抢购的Adapter
 *
 * */
public class HomeSnapUpAdapter extends BaseAdapter {

    private List<SecondKillListModel> data;
    private Context mcontext;
    private int progressmax = 0;
    /**
     * Pixel height given to the buy area of every row, computed once from the context.
     */
    private int height;

    /**
     * One day in milliseconds, 86,400,000. A countdown at or above it uses the day-format view.
     */
    private long millDay = 24 * 3600 * 1000;


    public HomeSnapUpAdapter(final Context context, List<SecondKillListModel> list) {
        this.mcontext = context;
        this.data = list;

        //设置滚动条最大值
        progressmax = ScreenUtils.dp2px(context, 73);
        height = ScreenUtils.getViewHeight(context, 72);
    }

    //刷新数据
    public void refreshData(List<SecondKillListModel> list) {
        // Keeps the caller's list itself, not a copy. Null is allowed and makes getCount return 0.
        this.data = list;
        notifyDataSetChanged();
    }

    //加载更多
    public void addData(List<SecondKillListModel> list) {
        if (list == null) {
            return;
        }
        // With no list yet, a new one is made. Otherwise the items go onto the list last given,
        // which may be the caller's own.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(list);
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
    public long getItemId(int i) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets its holder from the ViewHolder constructor, which stores it as the view's
        // tag. A recycled row reads it back from that tag, so every widget below must be set again
        // for the current item.
        if (view == null) {
            view = View.inflate(mcontext, R.layout.item_snapup, null);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The cast holds only while rl_tobuy sits inside a RelativeLayout in item_snapup.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rlTobuy.getLayoutParams();
        layoutParams.height = this.height;
        viewHolder.rlTobuy.setLayoutParams(layoutParams);

        final SecondKillListModel goods = data.get(position);

        ///加载图片
        ImageUtils.imageShow(mcontext, goods.thumb, viewHolder.ivGoods);

        //进度条设置
        double activitySales = goods.activitySales;
        double activityAmount = goods.activityAmount;
        // Sold share as a whole percent, truncated: 37 sold of 120 gives 30.83, shown as 30%.
        int pgrValue = (int) ((activitySales / activityAmount) * 100);
        viewHolder.pb_jd.setProgress(pgrValue);
        viewHolder.tvPercentage.setText(pgrValue + "%");

        //名称
        viewHolder.tvGoodsname.setText(goods.title);
        //厂商
        viewHolder.tvCompany.setText(goods.scqy);

        //leveltype为"0"时显示原价，否则显示活动价
        viewHolder.tvPrice1.setText(goods.leveltype.equals("0") ? goods.price : goods.activityPrice);


        // With no VIP price (null, empty or "0"), the old price shows struck through. Otherwise
        // the VIP block shows and the old price is hidden. OR-ing the strike flag keeps the
        // paint's other flags. The flag stays on a reused row, but the VIP branch hides tvPrice2
        // anyway.
        if (TextUtils.isEmpty(goods.vipprice) || goods.vipprice.equals("0")) {
            viewHolder.tvPrice2.setVisibility(View.VISIBLE);
            viewHolder.llVip.setVisibility(View.GONE);
            viewHolder.tvPrice2.setText(goods.oldprice);
            //中划线
            viewHolder.tvPrice2.getPaint().setFlags(viewHolder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            viewHolder.tvPrice2.setVisibility(View.GONE);
            viewHolder.llVip.setVisibility(View.VISIBLE);
            viewHolder.tvPrice3.setText(goods.vipprice);
        }

        //规格设置
        viewHolder.tvDetails.setText(goods.unit + "/" + goods.gg);

        //设置倒计时时间()
        try {
            // starttime and endtime are second-based numeric strings, scaled to milliseconds. A
            // non-numeric value throws, and the catch hides the time line and enables buying, as
            // on a new row.
            final long activeEndTime = Long.parseLong(goods.endtime) * 1000;
            final long activeStartTime = Long.parseLong(goods.starttime) * 1000;
            final long nowTime = System.currentTimeMillis();
            // The time line is made visible again here because the catch below may have hidden it
            // for the row's earlier item.
            viewHolder.ll_time_bg.setVisibility(View.VISIBLE);

            if (activeStartTime > nowTime)
                viewHolder.tv_time_state.setText("距开始：");
            else
                viewHolder.tv_time_state.setText("距结束：");

            // Before the start, the countdown runs to the start time and buying is off. After it,
            // the countdown runs to the end time and buying is on. Example: a start 30 hours away
            // gives a diff of 108,000,000, which is at least millDay, so the day view runs and the
            // short view is hidden.
            if (activeStartTime > nowTime) {
                long diff = activeStartTime - nowTime;

                if (diff >= millDay) {
                    viewHolder.cv_countdownView_day.setVisibility(View.VISIBLE);
                    viewHolder.cv_countdownView.setVisibility(View.GONE);
                    viewHolder.cv_countdownView_day.start(diff);
                } else {
                    viewHolder.cv_countdownView_day.setVisibility(View.GONE);
                    viewHolder.cv_countdownView.setVisibility(View.VISIBLE);
                    viewHolder.cv_countdownView.start(diff);
                }

                viewHolder.rlTobuy.setEnabled(false);
            } else {
                viewHolder.rlTobuy.setEnabled(true);

                long diff = activeEndTime - nowTime;
                // Both branches set the visibility of both countdown views, so a recycled row
                // never keeps the other view showing from its earlier item.
                if (diff >= millDay) {
                    viewHolder.cv_countdownView_day.setVisibility(View.VISIBLE);
                    viewHolder.cv_countdownView.setVisibility(View.GONE);
                    viewHolder.cv_countdownView_day.start(diff);
                } else {
                    viewHolder.cv_countdownView_day.setVisibility(View.GONE);
                    viewHolder.cv_countdownView.setVisibility(View.VISIBLE);
                    viewHolder.cv_countdownView.start(diff);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            viewHolder.ll_time_bg.setVisibility(View.GONE);
            viewHolder.rlTobuy.setEnabled(true);
        }


        // The listener is reset on every bind so a recycled row opens its current item. goods
        // is captured per bind.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                intent.putExtra("itemid", goods.itemid);
                intent.putExtra("storeid", goods.storeid);
                mcontext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Holds one row's widgets. ButterKnife.bind fills its fields through the matching ViewBinding
     * class, keyed by the ids in the annotations.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The tag is how getView finds this holder on a recycled row. The Unbinder that bind
            // returns is not kept.
            view.setTag(this);
        }
    }
}
