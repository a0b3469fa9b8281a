/*
 * Feeds a list view with preferred-store cards built from HomeStoreModel entries. The list is kept
 * by reference: refreshData replaces it, addData appends to it, and both call
 * notifyDataSetChanged. getView reuses a row through the ViewHolder stored in its tag and rebinds
 * all of it from the item: banner and overlay height, logo and name, up to three coupon labels,
 * the two custom labels, the first store message, and a horizontal product strip with its own
 * HomeStoreGoodsAdapter. A tap on the banner opens StoreActivity for that store, and a tap on the
 * message hands it to ToolUtils.MessageClick.
 */
package com.yx.Pharmacy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.model.HomeStoreModel;
import com.yx.Pharmacy.model.MessageListModel;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

//首页优选店铺的adapter
public class HomeStoreAdapter extends BaseAdapter {

    private List<HomeStoreModel> data;
    private Context mcontext;
    /**
     * Pixel height shared by the banner and its overlay view.
     */
    private int height;

    public HomeStoreAdapter(final Context context, List<HomeStoreModel> list) {
        this.mcontext = context;
        this.data = list;
        // The width cancels in the next step. A 1080-pixel screen gives a width of 1022 and a
        // height of 1022 × (187 / 1022), so the height comes out at about 187 pixels for any
        // screen width, truncated to an int.
        double width = ScreenUtils.getScreenWidth(mcontext) - 58;
        //图片高度
        height = (int) (width * (374 / (double) 2 / width));
    }

    //刷新数据
    public void refreshData(List<HomeStoreModel> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    //加载更多
    public void addData(List<HomeStoreModel> list) {
        if (list == null) {
            return;
        }
        // A null list is replaced by a new one before appending. A null argument is ignored.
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row stores its holder in the tag through the ViewHolder constructor, and a
        // recycled row reads it back. So every widget below is reset for the current store.
        if (view == null) {
            view = View.inflate(mcontext, R.layout.item_homestore, null);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        final HomeStoreModel homeStoreModel = data.get(position);

        // The banner and overlay get the same height, so the overlay covers the banner exactly.
        // Both casts need a RelativeLayout parent in item_homestore.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.ivBanner.getLayoutParams();
        layoutParams.height = height;
        viewHolder.ivBanner.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.v_filter.getLayoutParams();
        layoutParams2.height = height;
        viewHolder.v_filter.setLayoutParams(layoutParams2);

        //加载banner
        if (homeStoreModel.storeInfo.bgpic == null || homeStoreModel.storeInfo.bgpic.length() == 0) {
            // An absent or empty background URL falls back to the bundled drawable.
            ImageUtils.imageShow(mcontext, R.drawable.spdbbj, viewHolder.ivBanner);
        } else {
            ImageUtils.imageShow(mcontext, homeStoreModel.storeInfo.bgpic, viewHolder.ivBanner);
        }
        //加载店铺头像
        ImageUtils.imageShow(mcontext, homeStoreModel.storeInfo.logo, viewHolder.ivLog);
        //店铺名
        viewHolder.tvCompany.setText(homeStoreModel.storeInfo.storeName);
        //优惠数据
        if (homeStoreModel.coupon == null || homeStoreModel.coupon.size() == 0) {
            viewHolder.llLabel1.setVisibility(View.GONE);
        } else {
            viewHolder.llLabel1.setVisibility(View.VISIBLE);
            // 复用的条目先清掉上一个店铺的优惠标签
            viewHolder.llLabel1.removeAllViews();
            //优惠
            int couponCount = homeStoreModel.coupon.size() > 3 ? 3 : homeStoreModel.coupon.size();
            // At most three coupons are shown, each followed by a two-space spacer view. Five
            // coupons give three labels and three spacers, six children in all.
            for (int i = 0; i < couponCount; i++) {
                String coupon = homeStoreModel.coupon.get(i);
                //添加优惠卡券
                TextView textView = new TextView(mcontext);
                textView.setBackgroundResource(R.drawable.yhqbkx);
                textView.setText(" " + coupon + " ");
                // The colour is opaque in ARGB form. Text size 10 is in sp, and a long coupon is
                // cut to one line with an ellipsis.
                textView.setTextColor(0xff3c8a8e);
                textView.setTextSize(10);
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                TextView textView2 = new TextView(mcontext);
                textView2.setText("  ");
                viewHolder.llLabel1.addView(textView);
                viewHolder.llLabel1.addView(textView2);
            }
        }
        //品类数
        viewHolder.tvNumber.setText("品类数:" + homeStoreModel.productCount);


        //自定义标签
        if (homeStoreModel.other == null || homeStoreModel.other.size() != 2) {
            // The custom labels show only when other has exactly two entries. One or three entries
            // hide both.
            viewHolder.tvLabel1.setVisibility(View.GONE);
            viewHolder.tvLabel2.setVisibility(View.GONE);
        } else {
            viewHolder.tvLabel1.setVisibility(View.VISIBLE);
            viewHolder.tvLabel2.setVisibility(View.VISIBLE);
            viewHolder.tvLabel1.setText(homeStoreModel.other.get(0));
            viewHolder.tvLabel2.setText(homeStoreModel.other.get(1));
        }
        //店铺消息
        if (homeStoreModel.message == null || homeStoreModel.message.size() == 0) {

            viewHolder.tvInstructions.setVisibility(View.GONE);
        } else {
            viewHolder.tvInstructions.setVisibility(View.VISIBLE);
            // Only the first message is shown. pushtype 0 shows its title as plain text. Any other
            // value passes the title plus a coloured hint through Html.fromHtml, so markup in the
            // title is parsed too.
            if (homeStoreModel.message.get(0).pushtype == 0) {

                viewHolder.tvInstructions.setText(homeStoreModel.message.get(0).title);
            } else {
                String message = homeStoreModel.message.get(0).title + "<font color='#3C8A8E'>点击进入活动页</font>";

                viewHolder.tvInstructions.setText(Html.fromHtml(message));
            }
        }

        //数据加载
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
        // A new layout manager and a new HomeStoreGoodsAdapter are set on every bind, so a
        // recycled row drops the previous store's products.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.rvGoods.setLayoutManager(linearLayoutManager);


        HomeStoreGoodsAdapter productListAdapter = new HomeStoreGoodsAdapter(mcontext, homeStoreModel.goodsList);
        viewHolder.rvGoods.setAdapter(productListAdapter);

        // Reads storeid at tap time from the item captured for this bind. The listener is replaced
        // on each bind.
        viewHolder.ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, StoreActivity.class);
                intent.putExtra("storeid", homeStoreModel.storeInfo.storeid);
                mcontext.startActivity(intent);
            }
        });

        // The tap is reachable only while tvInstructions is visible. The code above allows that
        // only for a non-empty message list, so get(0) has an element. The message fields are
        // passed in the order of the MessageListModel constructor's parameters, and that order
        // must match.
        viewHolder.tvInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeStoreModel.message message = homeStoreModel.message.get(0);
                //跳转到活动页面
                MessageListModel messageListModel = new MessageListModel(message.is_imgtext, message.pushtype, message.banner, message.title, message.addtime, message.content, message.weburl, message.activityname, message.introduce, message.goodsid, message.thumb, message.keyword, message.storeid, message.levelid, message.type, message.img_url, message.count, message.status, message.order_time, message.pushdata, message.isOrder, message.backtime, message.isBackOrder);
                ToolUtils.MessageClick(mcontext, messageListModel);
            }
        });
        return view;
    }

    /**
     * Holds one card's widgets, filled by ButterKnife.bind from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.iv_log)
        ImageView ivLog;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.ll_label1)
        LinearLayout llLabel1;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_label1)
        TextView tvLabel1;
        @BindView(R.id.tv_label2)
        TextView tvLabel2;
        @BindView(R.id.ll_label2)
        LinearLayout llLabel2;
        @BindView(R.id.iv_banner)
        ImageView ivBanner;
        @BindView(R.id.tv_instructions)
        TextView tvInstructions;
        @BindView(R.id.rv_goods)
        RecyclerView rvGoods;
        /**
         * Overlay on the banner, typed as a plain View.
         */
        @BindView(R.id.v_filter)
        View v_filter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
