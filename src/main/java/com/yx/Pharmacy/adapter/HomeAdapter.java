/*
 * Drives a RecyclerView home feed: each HomePageModel row carries a numeric type, and
 * getItemViewType passes that type through so onCreateViewHolder picks a layout and holder and
 * onBindViewHolder fills it from the row's fields. Rows are added in three ways: refreshData
 * replaces the list and appends a loading footer, addData slots a single row in near the end, and
 * addProductData packs products two to a row ahead of the last row. Sizes that depend on screen
 * width are worked out once in the constructor and reapplied to views on every bind. Taps either
 * start activities directly, pass through getIdentity first, or post message 114 to the supplied
 * Handler.
 */
package com.yx.Pharmacy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MessageListActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.SnapUpActivity;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.holder.BottomHolder;
import com.yx.Pharmacy.holder.HomeAdvance1Holder;
import com.yx.Pharmacy.holder.HomeAdvance2Holder;
import com.yx.Pharmacy.holder.HomeBannerHolder;
import com.yx.Pharmacy.holder.HomeHeadlinesHolder;
import com.yx.Pharmacy.holder.HomeNavigationHolder;
import com.yx.Pharmacy.holder.HomeProductHolder;
import com.yx.Pharmacy.holder.HomeSnapUpHolder;
import com.yx.Pharmacy.holder.HomeStoreHolder;
import com.yx.Pharmacy.holder.HomeTitleHolder;
import com.yx.Pharmacy.holder.TopHolder;
import com.yx.Pharmacy.holder.loadingHolder;
import com.yx.Pharmacy.model.HomePageModel;
import com.yx.Pharmacy.model.HomeStoreModel;
import com.yx.Pharmacy.model.MessageListModel;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.model.SecondKillListModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.List;

/**
 * Fed by the hosting screen, which passes the row list, the Handler that receives cart taps, and
 * the presenter that nested adapters use.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order; the add methods rely on the last row being the loading footer that
     * refreshData appends.
     */
    private List<HomePageModel> data;
    private Context mcontext;
    private NetPresenter netPresenter;
    /**
     * Read only when the footer row (type 10) is bound; true shows the spinner and the in-progress
     * text.
     */
    private boolean isloading = true;
    /**
     * Height for the store banner and its overlay in type 7 rows, in pixels.
     */
    private int height;
    /**
     * Receives message 114 with a ProductModel as obj whenever a product's cart icon is tapped.
     */
    private Handler handler;
    private Activity mactivity;
    /**
     * Image height for each product cell in type 9 rows.
     */
    private int goodsheight;
    /**
     * Height forced onto the banner pager in type 1 rows.
     */
    private int bannerheight;
    /**
     * Height forced onto the single advert image in type 4 rows.
     */
    private int adv1height;
    private int progressmax;
    /**
     * Height forced onto the countdown area in type 6 rows.
     */
    private int tubuyheight;
    private long millDay = 86400000;

    /**
     * All pixel sizes are computed here once, from the screen width at construction time, so later
     * binds only copy them onto layout params.
     */
    public HomeAdapter(Context mcontext, List<HomePageModel> data, Handler handler, Activity mactivity, NetPresenter netPresenter) {
        this.mcontext = mcontext;
        this.netPresenter = netPresenter;
        this.data = data;
        this.handler = handler;
        this.mactivity = mactivity;
        int screenWidth = ScreenUtils.getScreenWidth(mcontext);
        // Width minus 58 raw pixels; used for the banner and advert sizes below.
        double width = screenWidth - 58;
        // Dividing 187 by width and then multiplying by the same width cancels out, so the result
        // is about 187 pixels on every screen.
        height = (int) ((187 / width) * width);
        // Half the screen minus 23 dp; for example a 1080 px screen at density 3 gives 540 - 69 =
        // 471 px.
        goodsheight = ScreenUtils.getScreenWidth(mcontext) / 2 - ScreenUtils.dp2px(mcontext, 23);
        // The inner cast truncates before the scale is applied; for example 1080 px at density 3
        // gives 1026 - 12 = 1014, then 1014 * 0.40092... = 406 px.
        bannerheight = (int) ((int) (screenWidth * 0.95 - ScreenUtils.dp2px(mcontext, 4)) * 0.4009259259259259);
        // For example a 1080 px screen gives width 1022, and 1022 * 0.25185... truncates to 257
        // px.
        adv1height = (int) (width * 0.2518518518518518);
        progressmax = ScreenUtils.dp2px(mcontext, 73);
        tubuyheight = ScreenUtils.getViewHeight(mcontext, 72);

    }

    /**
     * Refreshes only the final position, which holds the footer, so the spinner and text update
     * without rebinding the rest of the feed.
     */
    public void setLoading(boolean isloading) {
        this.isloading = isloading;
        notifyItemChanged(data.size() - 1);
    }

    /**
     * The passed list becomes the adapter's own list, and the footer row is added straight into
     * it, so the caller's list gains that row too.
     */
    public void refreshData(List<HomePageModel> data) {
        this.data = data;
        // Type 10 is the loading footer; every other argument is null or 0 because the footer
        // binding reads only isloading.
        this.data.add(new HomePageModel(10, null, null, null, null, null, null, null, null, null, null, 0));
        notifyDataSetChanged();
    }

    /**
     * Null rows are ignored silently.
     */
    public void addData(HomePageModel listModel) {
        if (listModel == null) return;
        // Places the row ahead of the last two rows; with n rows before the call it lands at index
        // n-2.
        this.data.add(this.data.size() - 2, listModel);
        // After the insert the size is n+1, so size-3 equals n-2, the index the row was placed at.
        notifyItemInserted(data.size() - 3);
    }

    /**
     * Null or empty lists add nothing and notify nothing.
     */
    public void addProductData(List<ProductModel> li) {
        if (li == null || li.size() == 0) return;
        // Index of the current last row, the footer; the new rows are inserted starting here and
        // push the footer down.
        int startpositon = data.size() - 1;
        // products are paired two per row
        for (int i = 0; i < li.size(); i = i + 2) {
            // Each pass adds one type 9 row holding products i and i+1, always just before the
            // footer; with an odd count the last row's second product is null, so 5 products give
            // 3 rows.
            this.data.add(this.data.size() - 1, new HomePageModel(9, null, null, null, li.get(i),
                    i + 1 < li.size() ? li.get(i + 1) : null, null, null, null, null, null, 0));
        }
        // Count equals the rows added: with the footer at 6 and 3 rows added, the footer moves to
        // 9, giving 9 - 6 = 3.
        notifyItemRangeInserted(startpositon, data.size() - 1 - startpositon);
    }

    /**
     * Gate for taps that need a signed-in user with a chosen store: it sends the user to login or
     * opens the store picker and returns false; only when both are present does it return true.
     */
    private boolean getIdentity() {
        // The token is checked first, so a signed-out user never reaches the store check.
        if (TextUtils.isEmpty(NetUtil.getToken())) {
            Intent intent = new Intent(mcontext, LoginActivity.class);
            mcontext.startActivity(intent);
            return false;
        } else if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
            new SelectStoreUtil(mactivity, null);
            return false;
        }
        return true;
    }

    /**
     * The row's own type is used directly as the view type, so the numbers 1 to 12 here must match
     * the branches in onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    /**
     * Each type from 1 to 12 maps to one layout and holder; any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HomeBannerHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_homebanner, parent, false));
        } else if (viewType == 2) {
            return new HomeNavigationHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_homenavigation, parent, false));
        } else if (viewType == 3) {
            return new HomeHeadlinesHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_homeheadlines, parent, false));
        } else if (viewType == 4) {
            return new HomeAdvance1Holder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_homeadvance, parent, false));
        } else if (viewType == 5) {
            return new HomeAdvance2Holder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_homeadvance2, parent, false));
        } else if (viewType == 6) {
            return new HomeSnapUpHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_homesnapup, parent, false));
        } else if (viewType == 7) {
            return new HomeStoreHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_homestorelist, parent, false));
        } else if (viewType == 8) {
            return new HomeTitleHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_hometitle, parent, false));
        } else if (viewType == 9) {
            return new HomeProductHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_homeproduct, parent, false));
        } else if (viewType == 10) {
            return new loadingHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_loading, parent, false));
        } else if (viewType == 11) {
            return new TopHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_top, parent, false));
        } else if (viewType == 12) {
            return new BottomHolder(LayoutInflater.from(mcontext).
                    inflate(R.layout.item_bottom, parent, false));
        }
        // Reached only for a type outside 1 to 12.
        return null;
    }

    /**
     * Branches on the row type and casts the holder to the class onCreateViewHolder built for that
     * type; type 12 has no branch, so its layout shows as inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listeners created below can capture the row.
        final HomePageModel homePage = data.get(position);
        if (homePage.type == 1) {
            HomeBannerHolder homeBannerHolder = (HomeBannerHolder) holder;
            // The cast assumes the pager's parent in item_homebanner is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    homeBannerHolder.ultra_viewpager.getLayoutParams();
            layoutParams.height = bannerheight;
            homeBannerHolder.ultra_viewpager.setLayoutParams(layoutParams);
            homeBannerHolder.ultra_viewpager.
                    setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // A new pager adapter is built on every bind, so banners always reflect the current
            // row.
            UltraPagerAdapter adapter = new UltraPagerAdapter
                    (homePage.banner, mcontext, netPresenter);
            homeBannerHolder.ultra_viewpager.setAdapter(adapter);

            // The indicator has to be created before getIndicator can be configured; build applies
            // the settings gathered by the calls before it.
            homeBannerHolder.ultra_viewpager.initIndicator();
            homeBannerHolder.ultra_viewpager.getIndicator()
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusResId(R.drawable.lbjd)
                    .setNormalResId(R.drawable.lbxd);
            homeBannerHolder.ultra_viewpager.getIndicator().setGravity(Gravity.CENTER | Gravity.BOTTOM);
            homeBannerHolder.ultra_viewpager.getIndicator().setMargin(0, 0, 0, 10);
            homeBannerHolder.ultra_viewpager.getIndicator().setIndicatorPadding(10);
            homeBannerHolder.ultra_viewpager.getIndicator().build();
            homeBannerHolder.ultra_viewpager.setMultiScreen(0.95f);//设置一屏展示多少item
            homeBannerHolder.ultra_viewpager.setItemRatio(1.0d);//对称缩放  1.0不缩放
            // With infinite looping on, the pager wraps from the last banner back to the first,
            // and auto scroll moves it every 2000 ms.
            homeBannerHolder.ultra_viewpager.setInfiniteLoop(true);
            homeBannerHolder.ultra_viewpager.setAutoScroll(2000);

        } else if (homePage.type == 2) {
            HomeNavigationHolder homeNavigationHolder = (HomeNavigationHolder) holder;
            HomeMenuAdapter homeMenuAdapter = (HomeMenuAdapter)
                    homeNavigationHolder.gv_menu.getAdapter();
            // Reuses the grid's existing adapter when the recycled holder already has one, so only
            // its data is replaced.
            if (homeMenuAdapter == null) {
                homeMenuAdapter = new HomeMenuAdapter(mcontext, homePage.guid, netPresenter);
                homeNavigationHolder.gv_menu.setAdapter(homeMenuAdapter);
            } else {
                homeMenuAdapter.refreshData(homePage.guid);
            }
            // Only the first background entry is used; without one the background view is removed
            // from layout.
            if (homePage.guidBg == null || homePage.guidBg.size() == 0) {
                homeNavigationHolder.iv_menubg.setVisibility(View.GONE);
            } else {
                homeNavigationHolder.iv_menubg.setVisibility(View.VISIBLE);
                ImageUtils.imageShow(mcontext, homePage.guidBg.get(0).getImage_src(), homeNavigationHolder.iv_menubg);
            }
        } else if (homePage.type == 3) {
            HomeHeadlinesHolder homeHeadlinesHolder = (HomeHeadlinesHolder) holder;
            // Headlines scroll vertically, loop, and advance every 2000 ms, built from a new
            // adapter on each bind.
            homeHeadlinesHolder.headlines_viewpager.setScrollMode(UltraViewPager.ScrollMode.VERTICAL);
            HeadlinesPagerAdapter adapter = new HeadlinesPagerAdapter(homePage.billBoardModels, mcontext);
            homeHeadlinesHolder.headlines_viewpager.setAdapter(adapter);
            homeHeadlinesHolder.headlines_viewpager.setInfiniteLoop(true);
            homeHeadlinesHolder.headlines_viewpager.setAutoScroll(2000);
            // The message list opens only after getIdentity passes, with a fixed type id and
            // title.
            homeHeadlinesHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIdentity()) {
                        Intent intent = new Intent(mcontext, MessageListActivity.class);
                        intent.putExtra("typeid", "9");
                        intent.putExtra("title", "商城头条");
                        mcontext.startActivity(intent);
                    }
                }
            });
        } else if (homePage.type == 4) {
            // The height is set before loading the image so the view keeps its computed size.
            HomeAdvance1Holder homeAdvance1Holder = (HomeAdvance1Holder) holder;
            LinearLayout.LayoutParams LinearLayoutParams = (LinearLayout.LayoutParams) homeAdvance1Holder.iv_adv1.getLayoutParams();
            LinearLayoutParams.height = adv1height;
            homeAdvance1Holder.iv_adv1.setLayoutParams(LinearLayoutParams);
            // Only the first gold entry is shown; with none, the view keeps whatever image it
            // already had.
            if (homePage.gold != null && homePage.gold.size() != 0) {
                ImageUtils.imageShow(mcontext, homePage.gold.get(0).getImage_src(), homeAdvance1Holder.iv_adv1);
            }
            // The listener checks the list again, so a tap on a row with no gold entry does
            // nothing after passing getIdentity.
            homeAdvance1Holder.iv_adv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIdentity()) {
                        if (homePage.gold != null && homePage.gold.size() != 0) {
                            ToolUtils.advanceClick(mcontext, homePage.gold.get(0), netPresenter);
                        }
                    }
                }
            });
        } else if (homePage.type == 5) {
            // When secondGold is null the grid keeps its current adapter and data.
            HomeAdvance2Holder homeAdvance2Holder = (HomeAdvance2Holder) holder;
            if (homePage.secondGold != null) {
                HomeAdvAdapter advadapter = (HomeAdvAdapter) homeAdvance2Holder.gv_adv2.getAdapter();
                if (advadapter == null) {
                    advadapter = new HomeAdvAdapter(mcontext, homePage.secondGold, netPresenter);
                    homeAdvance2Holder.gv_adv2.setAdapter(advadapter);
                } else {
                    advadapter.refreshData(homePage.secondGold);
                }
            }
        } else if (homePage.type == 6) {
            // Shows a single flash-sale item with its sale progress, prices, countdown and a link
            // to its detail page.
            HomeSnapUpHolder homeSnapUpHolder = (HomeSnapUpHolder) holder;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeSnapUpHolder.rlTobuy.getLayoutParams();
            layoutParams.height = tubuyheight;
            homeSnapUpHolder.rlTobuy.setLayoutParams(layoutParams);
            final SecondKillListModel goods = homePage.secondKillListModels;
            ImageUtils.imageShow(mcontext, goods.thumb, homeSnapUpHolder.ivGoods);
            // The sales value is turned into a double so the division is not integer division; 30
            // sold of 120 gives 0.25 * 100 = 25, shown as "25%". An amount of 0 gives Infinity or
            // NaN, which the int cast turns into Integer.MAX_VALUE or 0.
            int percent = (int) ((Double.parseDouble(goods.activitySales + "") / goods.activityAmount) * 100);
            homeSnapUpHolder.pb_jd.setProgress(percent);
            homeSnapUpHolder.tvPercentage.setText(percent + "%");
            homeSnapUpHolder.tvGoodsname.setText(goods.title);
            homeSnapUpHolder.tvCompany.setText(goods.scqy);
            // Level type "0" shows the normal price; any other value shows the activity price.
            homeSnapUpHolder.tvPrice1.setText(goods.leveltype.equals("0") ? goods.price : goods.activityPrice);
            // Empty or "0" VIP price shows the old price struck through and hides the VIP block;
            // otherwise only the VIP price is shown.
            if (TextUtils.isEmpty(goods.vipprice) || goods.vipprice.equals("0")) {
                homeSnapUpHolder.tvPrice2.setVisibility(View.VISIBLE);
                homeSnapUpHolder.llVip.setVisibility(View.GONE);
                homeSnapUpHolder.tvPrice2.setText(goods.oldprice);
                // OR-ing the strike flag into the current flags keeps the paint's other flags set.
                homeSnapUpHolder.tvPrice2.getPaint().setFlags(homeSnapUpHolder.tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                homeSnapUpHolder.tvPrice2.setVisibility(View.GONE);
                homeSnapUpHolder.llVip.setVisibility(View.VISIBLE);
                homeSnapUpHolder.tvPrice3.setText(goods.vipprice);
            }
            homeSnapUpHolder.tvDetails.setText(goods.unit + "/" + goods.gg);

            // The countdown is started only when both start and end times are present. Otherwise
            // it is stopped and cleared, so a recycled row shows no earlier item's time.
            if (!ScreenUtils.textIsNull(goods.starttime) && !ScreenUtils.textIsNull(goods.endtime)) {
                homeSnapUpHolder.tv_count.setTime(goods.starttime, goods.endtime);
            } else {
                homeSnapUpHolder.tv_count.setTime("", "");
                homeSnapUpHolder.tv_count.setText("");
            }

            // Opens the detail page for this item and its store.
            homeSnapUpHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                    intent.putExtra("itemid", goods.itemid);
                    intent.putExtra("storeid", goods.storeid);
                    mcontext.startActivity(intent);
                }
            });
        } else if (homePage.type == 7) {
            // Store card: banner with overlay, logo and name, coupon labels, up to two extra
            // labels, the first message, and a horizontal list of goods.
            HomeStoreHolder homeStoreHolder = (HomeStoreHolder) holder;
            final HomeStoreModel homeStoreModel = homePage.homeStoreModel;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    homeStoreHolder.iv_banner.getLayoutParams();
            // The overlay gets the same height as the banner so it covers it exactly.
            layoutParams.height = height;
            homeStoreHolder.iv_banner.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                    homeStoreHolder.v_filter.getLayoutParams();
            layoutParams1.height = height;
            homeStoreHolder.v_filter.setLayoutParams(layoutParams1);
            // An empty or null background URL falls back to a bundled drawable.
            if (homeStoreModel.storeInfo.bgpic != null && homeStoreModel.storeInfo.bgpic.length() != 0) {
                ImageUtils.imageShow(mcontext, homeStoreModel.storeInfo.bgpic, homeStoreHolder.iv_banner);
            } else {
                ImageUtils.imageShow(mcontext, R.drawable.spdbbj, homeStoreHolder.iv_banner);
            }

            ImageUtils.imageShow(mcontext, homeStoreModel.storeInfo.logo, homeStoreHolder.iv_log);
            homeStoreHolder.tv_company.setText(homeStoreModel.storeInfo.storeName);
            if (homeStoreModel.coupon == null || homeStoreModel.coupon.size() == 0) {
                homeStoreHolder.ll_label1.setVisibility(View.GONE);
            } else {
                homeStoreHolder.ll_label1.setVisibility(View.VISIBLE);
                // Clearing the labels first stops a recycled row from keeping coupons from an
                // earlier store.
                homeStoreHolder.ll_label1.removeAllViews();
                for (String couponvo : homeStoreModel.coupon) {
                    TextView textView = new TextView(mcontext);
                    textView.setBackgroundResource(R.drawable.yhqbkx);
                    textView.setText(couponvo);
                    textView.setTextColor(0xff3c8a8e);
                    textView.setTextSize(10);
                    textView.setLines(1);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    homeStoreHolder.ll_label1.addView(textView);
                    // The layout params are read after addView because the LinearLayout assigns
                    // them when the child is added; margin and padding here are raw pixels.
                    LinearLayout.LayoutParams labelparams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    labelparams.rightMargin = 10;
                    textView.setLayoutParams(labelparams);
                    textView.setPadding(10, 0, 10, 0);
                }
            }

            homeStoreHolder.tv_number.setText("品类数:" + homeStoreModel.productCount);
            // Extra labels show only when exactly two entries exist; any other count hides both.
            if (homeStoreModel.other == null || homeStoreModel.other.size() != 2) {
                homeStoreHolder.tv_label1.setVisibility(View.GONE);
                homeStoreHolder.tv_label2.setVisibility(View.GONE);
            } else {
                homeStoreHolder.tv_label1.setVisibility(View.VISIBLE);
                homeStoreHolder.tv_label2.setVisibility(View.VISIBLE);
                homeStoreHolder.tv_label1.setText(homeStoreModel.other.get(0));
                homeStoreHolder.tv_label2.setText(homeStoreModel.other.get(1));
            }
            if (homeStoreModel.message == null || homeStoreModel.message.size() == 0) {
                homeStoreHolder.tv_instructions.setVisibility(View.GONE);
            } else {
                homeStoreHolder.tv_instructions.setVisibility(View.VISIBLE);
                // Push type 0 shows the title as plain text; any other type appends a colored
                // call-to-action suffix rendered through Html.fromHtml.
                if (homeStoreModel.message.get(0).pushtype == 0) {
                    homeStoreHolder.tv_instructions.setText(homeStoreModel.message.get(0).title);
                } else {
                    String instructions = homeStoreModel.message.get(0).title + "<font color='#3C8A8E'>点击进入活动页</font>";
                    homeStoreHolder.tv_instructions.setText(Html.fromHtml(instructions));
                }
            }
            // A new horizontal layout manager is set on every bind, while the goods adapter below
            // is reused when present.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            homeStoreHolder.rv_goods.setLayoutManager(layoutManager);
            if (homeStoreModel.goodsList == null || homeStoreModel.goodsList.size() == 0) {
                homeStoreHolder.rv_goods.setVisibility(View.GONE);
            } else {
                homeStoreHolder.rv_goods.setVisibility(View.VISIBLE);
                HomeStoreGoodsAdapter homeStoreGoodsAdapter = (HomeStoreGoodsAdapter) homeStoreHolder.rv_goods.getAdapter();
                if (homeStoreGoodsAdapter == null) {
                    homeStoreGoodsAdapter = new HomeStoreGoodsAdapter(mcontext, homeStoreModel.goodsList);
                    homeStoreHolder.rv_goods.setAdapter(homeStoreGoodsAdapter);
                } else {
                    homeStoreGoodsAdapter.refreshData(homeStoreModel.goodsList);
                }
            }
            homeStoreHolder.iv_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, StoreActivity.class);
                    intent.putExtra("storeid", homeStoreModel.storeInfo.storeid);
                    mcontext.startActivity(intent);
                }
            });

            // Copies every field of the first message into a MessageListModel for
            // ToolUtils.MessageClick; a hidden view gets no taps, so the empty-message case is not
            // reached here.
            homeStoreHolder.tv_instructions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeStoreModel.message message = homeStoreModel.message.get(0);
                    ToolUtils.MessageClick(mcontext, new MessageListModel(message.is_imgtext, message.pushtype, message.banner, message.title, message.addtime, message.content, message.weburl, message.activityname, message.introduce, message.goodsid, message.thumb, message.keyword, message.storeid, message.levelid, message.type, message.img_url, message.count, message.status, message.order_time, message.pushdata, message.isOrder, message.backtime, message.isBackOrder));
                }
            });

        } else if (homePage.type == 8) {
            HomeTitleHolder homeTitleHolder = (HomeTitleHolder) holder;
            // Zero means no image, so the title image is left as inflated.
            if (homePage.hotimg != 0) {
                ImageUtils.imageShow(mcontext, homePage.hotimg, homeTitleHolder.iv_hotmore);
            }
        } else if (homePage.type == 9) {
            // Two-product row: product1 is always set by addProductData, while product2 may be
            // null.
            HomeProductHolder homeProductHolder = (HomeProductHolder) holder;
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) homeProductHolder.iv_img.getLayoutParams();
            layoutParams1.height = goodsheight;
            homeProductHolder.iv_img.setLayoutParams(layoutParams1);
            ImageUtils.imageShow(mcontext, homePage.product1.getThumb(), homeProductHolder.iv_img);
            homeProductHolder.tv_company.setText(homePage.product1.getScqy());
            // Same price rule as flash-sale rows: level type "0" shows the price, any other the
            // activity price.
            homeProductHolder.tv_price1.setText(homePage.product1.getLeveltype().equals("0") ? homePage.product1.getPrice() : homePage.product1.getActivityPrice());
            // The strike flag is applied even when the old price is hidden, so it is already set
            // once the old price shows.
            homeProductHolder.tv_price2.getPaint().setFlags(homeProductHolder.tv_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Level types "1", "2" and "3" each get their own label icon; any other value hides
            // the label.
            if (homePage.product1.getLeveltype().equals("1") ||
                    homePage.product1.getLeveltype().equals("2") ||
                    homePage.product1.getLeveltype().equals("3")) {
                homeProductHolder.iv_type.setVisibility(View.VISIBLE);
                if (homePage.product1.getLeveltype().equals("1")) {
                    homeProductHolder.iv_type.setImageResource(R.drawable.icon_shopcar_label_xs);
                } else if (homePage.product1.getLeveltype().equals("2")) {
                    homeProductHolder.iv_type.setImageResource(R.drawable.icon_shopcar_label_tj);
                } else if (homePage.product1.getLeveltype().equals("3")) {
                    homeProductHolder.iv_type.setImageResource(R.drawable.icon_shopcar_label_mz);
                }
            } else {
                homeProductHolder.iv_type.setVisibility(View.GONE);
            }

            homeProductHolder.tv_name.setText(homePage.product1.getTitle());
            // The cart icon is hidden when isQuehuo is true.
            homeProductHolder.iv_cat.setVisibility(homePage.product1.isQuehuo() ? View.GONE : View.VISIBLE);
            // Unlike the flash-sale rule, only "0" counts as no VIP price here; the VIP block
            // shows for any other value.
            if (!homePage.product1.getVipprice().equals("0")) {
                homeProductHolder.tv_price2.setVisibility(View.GONE);
                homeProductHolder.ll_vip.setVisibility(View.VISIBLE);
                homeProductHolder.tv_price3.setText(homePage.product1.getVipprice());
            } else {
                homeProductHolder.tv_price2.setVisibility(View.VISIBLE);
                homeProductHolder.ll_vip.setVisibility(View.GONE);
                homeProductHolder.tv_price2.setText(homePage.product1.getOldprice());
            }
            homeProductHolder.tv_number.setText(homePage.product1.getUnit() + "/" + homePage.product1.getGg());
            homeProductHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                    intent.putExtra("itemid", homePage.product1.getItemid());
                    intent.putExtra("storeid", homePage.product1.getStoreid());
                    mcontext.startActivity(intent);
                }
            });
            homeProductHolder.iv_cat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cart taps go to the screen's Handler as message 114 with the product as obj,
                    // not handled in the adapter.
                    handler.sendMessage(handler.obtainMessage(114, homePage.product1));
                }
            });
            // Without a second product, the second cell is hidden.
            homeProductHolder.rl_item2.setVisibility(homePage.product2 != null ? View.VISIBLE : View.INVISIBLE);
            // INVISIBLE still takes up the cell's space in the row's layout, and the setup below
            // runs only when a second product exists.
            if (homePage.product2 != null) {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) homeProductHolder.iv_img2.getLayoutParams();
                layoutParams2.height = goodsheight;
                homeProductHolder.iv_img2.setLayoutParams(layoutParams2);
                ImageUtils.imageShow(mcontext, homePage.product2.getThumb(), homeProductHolder.iv_img2);
                homeProductHolder.tv_company2.setText(homePage.product2.getScqy());
                homeProductHolder.tv_price12.setText(homePage.product2.getLeveltype().equals("0") ? homePage.product2.getPrice() : homePage.product2.getActivityPrice());
                homeProductHolder.tv_price22.getPaint().setFlags(homeProductHolder.tv_price22.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (homePage.product2.getLeveltype().equals("1") ||
                        homePage.product2.getLeveltype().equals("2") ||
                        homePage.product2.getLeveltype().equals("3")) {

                    homeProductHolder.iv_type2.setVisibility(View.VISIBLE);
                    if (homePage.product2.getLeveltype().equals("1")) {
                        homeProductHolder.iv_type2.setImageResource(R.drawable.icon_shopcar_label_xs);
                    } else if (homePage.product2.getLeveltype().equals("2")) {
                        homeProductHolder.iv_type2.setImageResource(R.drawable.icon_shopcar_label_tj);
                    } else if (homePage.product2.getLeveltype().equals("3")) {
                        homeProductHolder.iv_type2.setImageResource(R.drawable.icon_shopcar_label_mz);
                    }
                } else {
                    homeProductHolder.iv_type2.setVisibility(View.GONE);
                }

                homeProductHolder.tv_name2.setText(homePage.product2.getTitle());
                homeProductHolder.iv_cat2.setVisibility(homePage.product2.isQuehuo() ? View.GONE : View.VISIBLE);
                if (!homePage.product2.getVipprice().equals("0")) {
                    homeProductHolder.tv_price22.setVisibility(View.GONE);
                    homeProductHolder.ll_vip2.setVisibility(View.VISIBLE);
                    homeProductHolder.tv_price32.setText(homePage.product2.getVipprice());
                } else {
                    homeProductHolder.tv_price22.setVisibility(View.VISIBLE);
                    homeProductHolder.ll_vip2.setVisibility(View.GONE);
                    homeProductHolder.tv_price22.setText(homePage.product2.getOldprice());
                }
                homeProductHolder.tv_number2.setText(homePage.product2.getUnit() + "/" + homePage.product2.getGg());
                homeProductHolder.rl_item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, ProductDatailsActivity.class);
                        intent.putExtra("itemid", homePage.product2.getItemid());
                        intent.putExtra("storeid", homePage.product2.getStoreid());
                        mcontext.startActivity(intent);
                    }
                });
                homeProductHolder.iv_cat2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendMessage(handler.obtainMessage(114, homePage.product2));
                    }
                });
            }
        } else if (homePage.type == 10) {
            // The footer reads only the isloading flag: true shows the spinner and the in-progress
            // text, false hides the spinner and shows the all-loaded text.
            loadingHolder loadingHolder = (loadingHolder) holder;
            if (isloading) {
                loadingHolder.pb.setVisibility(View.VISIBLE);
                loadingHolder.tv_loading.setText("正在加载...");
            } else {
                loadingHolder.pb.setVisibility(View.GONE);
                loadingHolder.tv_loading.setText("已加载全部");
            }
        } else if (homePage.type == 11) {
            TopHolder topHolder = (TopHolder) holder;
            // Opens the flash-sale list with level type "1".
            topHolder.ll_killmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, SnapUpActivity.class);
                    intent.putExtra("leveltype", "1");
                    mcontext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }
}
