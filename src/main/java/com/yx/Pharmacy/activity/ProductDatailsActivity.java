/*
 * Shows one product's detail page. init reads the item and store ids from the launching intent and
 * posts a detail request, and the shared handler fills the page when the reply arrives. Every
 * network call goes through one NetPresenter built with that handler, and each call passes a
 * success code and a failure code one higher that the handler switches on; the handler is also
 * given to the coupon popup and the goods adapter. The loaded detail is kept in the data field,
 * which the click handlers, banner listener and countdown read afterward. Adding to the cart,
 * claiming coupons and some menu pages first require a login token and a selected store. A
 * flash-sale item drives a once-per-second countdown message that reloads the detail when the sale
 * ends.
 */
package com.yx.Pharmacy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.BannerAdapter;
import com.yx.Pharmacy.adapter.GoodsAdapater;
import com.yx.Pharmacy.adapter.ProductPromotionAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.GetCouponsModel;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.model.ProductDatailsModel;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.model.ShoppingCartModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.popupwindows.AddToCartPopu;
import com.yx.Pharmacy.popupwindows.CartCouponsPopu;
import com.yx.Pharmacy.popupwindows.ProductMenuPopu;
import com.yx.Pharmacy.util.ActivityManager;
import com.yx.Pharmacy.util.CenterAlignImageSpan;
import com.yx.Pharmacy.util.DateUtils;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.SPUtil;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.util.ToolUtils;
import com.yx.Pharmacy.view.ComDialog;
import com.yx.Pharmacy.view.LoadingLayout;
import com.yx.Pharmacy.view.MyGridView;
import com.yx.Pharmacy.view.MyListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */
public class ProductDatailsActivity extends BaseActivity {

    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_cat)
    LinearLayout llCat;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_productname)
    TextView tvProductname;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.tv_ordinaryprice1)
    TextView tvOrdinaryprice1;
    @BindView(R.id.tv_ordinaryprice2)
    TextView tvOrdinaryprice2;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_storename)
    TextView tvStorename;
    @BindView(R.id.tv_storenumber)
    TextView tvStorenumber;
    @BindView(R.id.tv_g1)
    TextView tvG1;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_g2)
    TextView tvG2;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.tv_announcement)
    TextView tvAnnouncement;
    @BindView(R.id.tv_generalname)
    TextView tvGeneralname;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_manufacturer)
    TextView tvManufacturer;
    @BindView(R.id.tv_approval)
    TextView tvApproval;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.lv_promotion)
    MyListView lvPromotion;
    @BindView(R.id.ll_instructions)
    LinearLayout llInstructions;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.tv_instock)
    TextView tvInstock;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.ll_storehome)
    LinearLayout llStorehome;
    @BindView(R.id.rl_ordinary)
    RelativeLayout rlOrdinary;
    @BindView(R.id.rl_snapup)
    RelativeLayout rlSnapup;
    @BindView(R.id.pb_jd)
    ProgressBar pb_jd;
    @BindView(R.id.tv_percentage)
    TextView tvPercentage;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gv_hot)
    MyGridView gvHot;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rl_announcement)
    RelativeLayout rlAnnouncement;
    @BindView(R.id.wb_goodsdatails)
    WebView wbGoodsdatails;
    @BindView(R.id.iv_ds)
    ImageView ivDs;
    @BindView(R.id.iv_goodsmore)
    ImageView ivGoodsmore;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.ll_tostore)
    LinearLayout llTostore;
    @BindView(R.id.iv_proprietary)
    ImageView ivProprietary;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;

    /**
     * Detail from the last product/detail reply, or null before it arrives or when the reply
     * carried none; the click handlers, collection replies, banner listener and countdown all read
     * it.
     */
    private ProductDatailsModel data;
    /**
     * Pixel sizes converted from dp in init; paddingh and paddingv pad the coupon labels built in
     * initView, and paddingh also spaces them apart.
     */
    private int paddingh, paddingv, rightMargin;
    private BannerAdapter bannerAdapter;
    private ProductPromotionAdapter productPromotionAdapter;
    private AddToCartPopu addToCartPopu;
    private NetPresenter netPresenter;
    /**
     * Read from the launching intent's itemid extra; sent as itemid in the detail request and as
     * pid in collect and cart requests.
     */
    private String itemid;//商品id
    /**
     * Read from the intent's storeid extra and overwritten when a coupon is picked in the coupon
     * popup; the detail, cart and coupon requests and both store buttons send its current value.
     */
    private String storeid;//门店id
    /**
     * Kept so the coupon-claim reply can mark the claimed coupon in this popup's adapter.
     */
    private CartCouponsPopu cartCouponsPopu;
    /**
     * Id of the coupon last picked in the popup, set in message 120 and passed back to the popup
     * adapter when the claim reply arrives.
     */
    private String couponid;
    /**
     * Stored by the add-to-cart popup callback so the overwrite dialog can resend the same request
     * with confirm set.
     */
    private String acount, aisActivity;//记录加入购物车后的数量和是否是活动商品

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productdatails;
    }

    @Override
    protected void init() {
        // Registered first, so a change of the current store closes this page, whose requests
        // carry the store id it was opened with.
        StoreManage.newInstance().setStoreManageListener(storeManageListener);

        // One presenter for every request on this page; results come back to handler under the
        // success or failure code each call passes.
        netPresenter = new NetPresenter(ProductDatailsActivity.class.getName(), handler);

        // Converted once from dp so the coupon labels keep the same size on every screen density.
        paddingh = ScreenUtils.dp2px(this, 5);
        paddingv = ScreenUtils.dp2px(this, 1);
        rightMargin = ScreenUtils.dp2px(this, 10);

        loadinglayout.setStatus(4);
        loadinglayout.setEmptyImage(R.drawable.wdddwk);
        loadinglayout.setEmptyText("商品已下架");
        loadinglayout.setEmptyReloadButtonText("返回首页");
        loadinglayout.setErrorImage(R.drawable.wdddwk);
        loadinglayout.setErrorText("加载数据失败啦");
        loadinglayout.setErrorReloadButtonText("重新加载");
        // Both the empty and error views are configured above; the reload listener closes the page
        // when the status is 1, the value the handler sets both for a missing detail and for a
        // failed request, and otherwise requests the detail again.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (loadinglayout.getStatus() == 1) {
                    finish();
                } else {
                    initData();
                }
            }
        });
        ScreenUtils.setViewHeight(this, 0, 84, ivGoback, true);
        ScreenUtils.setViewHeight(this, 0, 84, ivMore, true);
        ScreenUtils.setViewHeight(this, 0, 84, ivCollection, true);
        // Both extras must be read before initData, which sends them; a missing extra leaves its
        // field null.
        itemid = getIntent().getStringExtra("itemid");
        storeid = getIntent().getStringExtra("storeid");

        initData();
    }


    @OnClick({R.id.iv_collection, R.id.iv_goback, R.id.iv_more, R.id.ll_cat, R.id.tv_buy, R.id.ll_coupons, R.id.ll_storehome, R.id.ll_service, R.id.ll_tostore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback://返回
                finish();
                break;
            case R.id.iv_more://更多
                shouPopupw();
                break;
            case R.id.ll_cat://跳转购物车
                ActivityManager.getInstance().GoCart();
                break;
            case R.id.iv_collection://收藏
                // With no detail loaded yet data is null, so a tap sends a collect request; the
                // icon only changes once the server replies with code 200.
                if (data != null && data.isCollect) {
                    disCollect(itemid);
                } else {
                    collect(itemid);
                }
                break;
            case R.id.tv_buy://加入购物车
                // The same login and store checks as getIdentity, written inline; a failed check
                // opens login or store selection and stops the click.
                if (TextUtils.isEmpty(NetUtil.getToken())) {//如果token为空跳到登陆
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {//没有选择门店，则选择门店
                    new SelectStoreUtil(this, null);
                    return;
                }
                showAddtoCart();
                break;
            case R.id.ll_storehome://跳转门店首页
                // Both store buttons open StoreActivity with the current storeid, which may have
                // been replaced by a coupon pick.
                Intent intent = new Intent(ProductDatailsActivity.this, StoreActivity.class);
                intent.putExtra("storeid", storeid);
                startActivity(intent);
                break;
            case R.id.ll_service://联系客服
                ToolUtils.toQiMo(this);
                break;
            case R.id.ll_tostore://去门店
                Intent intent2 = new Intent(ProductDatailsActivity.this, StoreActivity.class);
                intent2.putExtra("storeid", storeid);
                startActivity(intent2);
                break;
            case R.id.ll_coupons://领券
                if (TextUtils.isEmpty(NetUtil.getToken())) {//如果token为空跳到登陆
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {//没有选择门店，则选择门店
                    new SelectStoreUtil(this, null);
                    return;
                }
                // Passes the price the coupon popup works with: the activity price, or the normal
                // price when the activity price is null or "0". For price "12.5" and activity
                // price "0", paymoney is 12.5. data must already be loaded here.
                showCoupons(data.couponInfo, Float.parseFloat((data.activityPrice == null || data.activityPrice.equals("0")) ? data.price : data.activityPrice), storeid);
                break;
        }
    }

    /**
     * 查看优惠券
     *
     * @param list
     */
    private void showCoupons(List<ShoppingCartModel.couponList> list, float paymoney, String storeid) {
        // A new popup is built on each tap and kept in cartCouponsPopu, which the coupon messages
        // later dismiss or update.
        cartCouponsPopu = new CartCouponsPopu(this, list, paymoney, handler, storeid);
        cartCouponsPopu.showAtLocation(llCoupons, Gravity.BOTTOM, 0, 0);
    }

    //取消商品收藏
    private void disCollect(String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // The reply arrives as 1105 on success or 1106 on failure; the loading dialog has no
        // message and cannot be cancelled by the user, only by the handler.
        netPresenter.postRequest("product/disCollect", map, type, 1105, 1106);
    }

    //收藏商品
    private void collect(String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // Mirrors disCollect with the collect endpoint; replies come back as 1115 or 1116.
        netPresenter.postRequest("product/collect", map, type, 1115, 1116);
    }

    /**
     * 领券
     */
    private void getCoupons(String id, String storeid) {
        Map<String, String> map = new HashMap<>();
        map.put("couponid", id);
        map.put("storeid", storeid);
        Log.i("--------------", "领券 id " + id);
        Type type = new TypeToken<BasisBean<GetCouponsModel>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // Reply 1055 carries a GetCouponsModel whose couponid is handed to the popup adapter; 1056
        // is the failure code.
        netPresenter.postRequest("coupon/save", map, type, 1055, 1056);
    }


    /**
     * 更多菜单
     */
    private void shouPopupw() {

        // Positions 1, 4 and 6 need login and a selected store, checked through getIdentity; 2 and
        // 3 open home and search directly; any other position does nothing.
        ProductMenuPopu popu = new ProductMenuPopu(this);
        popu.setmenu(new ProductMenuPopu.menu() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 1://消息
                        if (getIdentity()) {
                            Intent intent = new Intent(ProductDatailsActivity.this, MessageClassifyActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 2://首页
                        ActivityManager.getInstance().GoHome();
                        break;
                    case 3://搜索
                        Intent intent = new Intent(ProductDatailsActivity.this, SearchActivity.class);
                        startActivity(intent);
                        break;
                    case 4://我的收藏
                        if (getIdentity()) {
                            Intent intent1 = new Intent(ProductDatailsActivity.this, MyCollectionActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case 6://竞价拿货
                        if (getIdentity()) {
                            Intent intent3 = new Intent(ProductDatailsActivity.this, BiddingActivity.class);
                            startActivity(intent3);
                        }
                        break;
                }
            }
        });
        popu.showAsDropDown(ivMore);

    }

    //联系客服
    public void contactService() {
        YSFUserInfo userInfo = new YSFUserInfo();
        String realname;
        // Guests get a random 16-character id with a visitor prefix, used both as user id and as
        // shown name; logged-in users are identified by their token.
        if (TextUtils.isEmpty(NetUtil.getToken())) {//游客
            realname = "游客" + ScreenUtils.getRandomString(16);
            userInfo.userId = realname;
        } else {//登陆
            // The shown name is the saved mobile number when the store is certified, otherwise the
            // saved store name; both default to empty.
            if ((boolean) SPUtil.getParam(this, "key_storecertify", false)) {
                realname = (String) SPUtil.getParam(this, "key_mobile", "");
            } else {
                realname = (String) SPUtil.getParam(this, "key_storename", "");
            }
            userInfo.userId = NetUtil.getToken();
        }

        // JSONObject.quote escapes the name and wraps it in quotes, so a name containing quotes or
        // backslashes still yields valid JSON.
        userInfo.data = "[{\"key\":\"real_name\", \"value\":" + JSONObject.quote(realname) + "}]";
        Unicorn.setUserInfo(userInfo);
        ConsultSource source = new ConsultSource(
                //    页面连接
                "我的门店",
                //    来源标题定义
                realname,
                //    来源
                "custom information string");
        Unicorn.openServiceActivity(this, "示例商城", source); // 请注意： 第一个参数是 context 而不是 activity
    }

    /**
     * 判断是否登陆，是否选择门店
     *
     * @return
     */
    private boolean getIdentity() {
        // Returns true only when both a token and a selected store exist; on the first failed
        // check it opens the matching screen and returns false, so callers just skip their action.
        if (TextUtils.isEmpty(NetUtil.getToken())) {//如果token为空跳到登陆
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {//没有选择门店，则选择门店
            new SelectStoreUtil(this, null);
            return false;
        }
        return true;
    }


    /**
     * 显示加入购物车
     */
    private void showAddtoCart() {
        // Uses the first picture, or null when the list is null or empty, plus the price, limit
        // and quantity fields of the loaded detail; data must be non-null here.
        addToCartPopu = new AddToCartPopu(this, (data.pics == null || data.pics.isEmpty() ? null : data.pics.get(0)), data.gg, data.title, data.scqy, data.ph1, data.validtime, data.unit, data.leveltype, data.is_price, data.activityPrice,
                data.user_isvip, data.price, data.vipprice, data.addmum, data.activityMax, data.max, data.limit, data.activityLimit, data.minimum);
        addToCartPopu.setCart(new AddToCartPopu.addToCart() {
            @Override
            public void onItemClick(String count, String isactivity) {
                // Remembered so a 201 reply can resend the same quantity and activity flag after
                // the user confirms.
                acount = count;
                aisActivity = isactivity;
                addCart(count, isactivity, null);
            }
        });
        addToCartPopu.showAtLocation(tvBuy, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 添加到购物车
     *
     * @param count      数量
     * @param isactivity 是否是活动商品
     */
    private void addCart(String count, String isactivity, String iscover) {

        // pid, count and isActivity travel as one JSON string under jsonValue, beside the plain
        // storeid field.
        JSONObject object = new JSONObject();
        try {
            object.put("pid", itemid);
            object.put("count", count);
            object.put("isActivity", isactivity);// 1 活动商品
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("jsonValue", object.toString());
        map.put("storeid", storeid);

        // confirm is sent only on the retry from the overwrite dialog, with value "1"; the first
        // attempt omits it.
        if (!TextUtils.isEmpty(iscover)) {
            map.put("confirm", iscover);
        }

        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // Replies arrive as 1037 or 1038; a 201 code in 1037 opens the overwrite dialog.
        netPresenter.postRequest("cart/add", map, type, 1037, 1038);
    }


    /**
     * 商品详情
     */
    private void initData() {

        // Called from init, from the reload button and when a flash-sale countdown ends; each call
        // shows the blocking loading dialog again.
        Map<String, String> map = new HashMap<>();
        map.put("itemid", itemid);
        map.put("storeid", storeid);
        Log.i("--------------", "itemid=" + itemid);
        Type type = new TypeToken<BasisBean<ProductDatailsModel>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // 1035 carries the detail; 1036 marks failure.
        netPresenter.postRequest("product/detail", map, type, 1035, 1036);
    }

    /**
     * 猜你喜欢
     */
    private void requestGoods() {
        // Sends no parameters; the list comes back as 1029 and fills the hot-goods grid, with 1030
        // on failure.
        HashMap<String, String> map = new HashMap<>();

        Type type = new TypeToken<BasisBean<List<ProductModel>>>() {
        }.getType();
        netPresenter.postRequest("product/lists", map, type, 1029, 1030);

    }

    /**
     * 添加到购物车中已有其他活动的商品的对话框
     *
     * @param content
     */
    private void showReplaceDialog(String content) {
        // Only the OK button resends the request; cancel just closes the dialog without another
        // request.
        ComDialog comDialog = new ComDialog(this);
        comDialog.setTitleView(false).setContent(content).setOk("确定").builder().show();
        comDialog.setDialogClickListener(new ComDialog.DialogClickListener() {
            @Override
            public void cancle() {
                comDialog.cancle();
            }

            @Override
            public void ok() {
                // Resends with confirm "1", using the quantity and flag stored by the popup
                // callback.
                addCart(acount, aisActivity, "1");
                comDialog.cancle();
            }
        });

    }


    /**
     * Fills the page from a non-null detail.
     */
    private void initView(final ProductDatailsModel data) {
        // Coupon labels are rebuilt from scratch on each load, so a reload does not duplicate
        // them.
        if (data.couponInfo == null || data.couponInfo.size() == 0) {
            llCoupons.setVisibility(View.GONE);
        } else {
            llCoupons.setVisibility(View.VISIBLE);
            llLabel.removeAllViews();
            for (int i = 0; i < data.couponInfo.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(data.couponInfo.get(i).couponcontent);
                textView.setTextColor(0xFF3C8A8E);
                textView.setTextSize(10.0F);
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(paddingh, paddingv, paddingh, paddingv);
                textView.setBackgroundResource(R.drawable.yhqbkx);
                llLabel.addView(textView);
                // Layout params are read after addView because the view only gets LinearLayout
                // params once it has been added; the right margin is then set on them.
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams1.rightMargin = paddingh;
                textView.setLayoutParams(layoutParams1);
            }
        }


        // Sets the banner height to the screen width, giving a square image area.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(this);
        rlBanner.setLayoutParams(layoutParams);


        //图片
        if (data.pics != null) {
            vpBanner.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
            bannerAdapter = new BannerAdapter(data.pics);
            tvPage.setText("1/" + data.pics.size());
            vpBanner.setAdapter(bannerAdapter);
            // pli keeps the page counter in step with swipes.
            vpBanner.addOnPageChangeListener(pli);
        } else {
            vpBanner.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
        }

        //是否无货
        tvCompany.setText(data.scqy);
        // quehuo true shows out of stock, false shows in stock.
        tvInstock.setText(data.quehuo?"无货":"有货");

        // Starts from the ordinary price block; only a flash-sale item swaps to the snap-up block
        // below.
        rlOrdinary.setVisibility(View.VISIBLE);
        rlSnapup.setVisibility(View.GONE);
        ivCollection.setImageResource(data.isCollect ? R.drawable.scantmbj : R.drawable.xqyscan);


        //时间
        long startime = 0L, nowtime = 0l;
        if (!ScreenUtils.textIsNull(data.starttime)) {
            startime = Long.parseLong(data.starttime) * 1000l;

            nowtime = System.currentTimeMillis();
        }

        // Checked in priority order: both limit flags set wins over sold out, which wins over a
        // flash sale that has not begun; only when none applies is the button enabled. An item
        // that is both sold out and at its limit shows the limit text.
        if (data.limit && data.activityLimit) {
            tvBuy.setEnabled(false);
            tvBuy.setText("已达限购");
            tvBuy.setBackgroundResource(R.drawable.dhtxan);
        } else if (data.quehuo) {
            tvBuy.setEnabled(false);
            tvBuy.setText("已售罄");
            tvBuy.setBackgroundResource(R.drawable.dhtxan);
        } else if (data.leveltype.equals("1") && nowtime < startime) {
            tvBuy.setEnabled(false);
            tvBuy.setText("未开始");
            tvBuy.setBackgroundResource(R.drawable.dhtxan);
        } else {
            tvBuy.setEnabled(true);
            tvBuy.setText("加入购物车");
            tvBuy.setBackgroundResource(R.drawable.buy_bg_radiu);
        }


        Bitmap bitmap = null;

        // Types 1, 2 and 3 get a badge image before the title; any other type, including 0, shows
        // the plain title.
        if (data.leveltype.equals("1") || data.leveltype.equals("2") || data.leveltype.equals("3")) {

            if (data.leveltype.equals("1")) {//抢购
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_shopcar_label_xs);
                rlOrdinary.setVisibility(View.GONE);
                rlSnapup.setVisibility(View.VISIBLE);
                // Falls back to the normal price when the activity price is null or "0".
                tvPrice1.setText((data.activityPrice == null || data.activityPrice.equals("0")) ? data.price : data.activityPrice);
                tvPrice2.setText(data.oldprice);
                tvPrice2.getPaint().setFlags(tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                tvUnit.setText(data.unit + "/" + data.gg);
                tvSales.setText("销量" + data.activitySales);
                // Cast to double before dividing so integer division does not cut the ratio: 30
                // sold of 120 gives 0.25, times 100 is 25.0, shown as 25 %; 1 of 3 gives 33.3, and
                // the int cast truncates it to 33.
                Double zb = (((double) Integer.parseInt(data.activitySales) / Integer.parseInt(data.activityAmount)))*100;
                int zbint = (int) (double) zb;

                tvPercentage.setText("已抢 " + zbint + "%");
                pb_jd.setProgress(zbint);

                // Starts the countdown only while the sale is running; message 110 then
                // reschedules itself each second.
                if (DateUtils.Countdown(data.starttime, data.endtime).equals("活动结束")) {
                    tvCountdown.setText("活动结束");//详情仍是抢购但已结束（如本机时间比服务器快），不再反复刷新
                } else {
                    handler.sendEmptyMessage(110);
                }
            } else if (data.leveltype.equals("2")) {//特价
                // Type 2 picks between two special-price badges, depending on whether is_price
                // equals "1".
                bitmap = data.is_price.equals("1")?BitmapFactory.decodeResource(getResources(), R.drawable.icon_shopcar_label_ykj):BitmapFactory.decodeResource(getResources(), R.drawable.icon_shopcar_label_tj);
            } else if (data.leveltype.equals("3")) {//买赠
                bitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.icon_shopcar_label_mz);
            }

            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(this, bitmap);

            // The span replaces the four characters of "icon" on screen with the badge, and the
            // trailing space separates it from the title appended next.
            SpannableString spannableString = new SpannableString("icon ");
            spannableString.setSpan(imageSpan, 0, 4, 1); //设置该区域图片样式

            tvProductname.setText(spannableString);
            tvProductname.append(data.title);

        } else {
            tvProductname.setText(data.title);
        }


        // Type 0 shows the normal price; every other type shows the activity price.
        tvOrdinaryprice1.setText("￥" + (data.leveltype.equals("0") ? data.price : data.activityPrice));
        tvOrdinaryprice2.setText(data.oldprice);
        tvOrdinaryprice2.getPaint().setFlags(tvOrdinaryprice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        //会员价
        if (data.vipprice == null || data.vipprice.equals("0")) {
            llVip.setVisibility(View.GONE);
        } else {
            llVip.setVisibility(View.VISIBLE);
            tvPrice3.setText(data.vipprice);
        }

        //等级公告
        if (data.levelnote == null || data.levelnote.length() <= 0) {
            rlAnnouncement.setVisibility(View.GONE);
        } else {
            rlAnnouncement.setVisibility(View.VISIBLE);
            tvAnnouncement.setText(data.levelnote);
        }

        //优惠信息
        if (data.discount == null || data.discount.size() == 0) {
            llPromotion.setVisibility(View.GONE);
        } else {
            llPromotion.setVisibility(View.VISIBLE);

            // A new adapter is built from the discount list on each load.
            productPromotionAdapter = new ProductPromotionAdapter(this, data.discount);
            lvPromotion.setAdapter(productPromotionAdapter);
        }

        //配送信息
        if (data.postage == null || data.postage.length() == 0) {
            llInstructions.setVisibility(View.GONE);
        } else {
            llInstructions.setVisibility(View.VISIBLE);
            tvInstructions.setText(data.postage);
        }

        tvGeneralname.setText(data.title);
        tvSpecifications.setText(data.unit + "/" + data.gg);
        tvManufacturer.setText(data.scqy);
        tvApproval.setText(data.pzwh);

        // An empty birth time clears the field; otherwise the string is parsed as a long and
        // formatted as year/month/day, and a non-numeric value throws NumberFormatException.
        if (TextUtils.isEmpty(data.birthtime))
            tvDate.setText("");
        else
            tvDate.setText((DateUtils.convertToString((Long.parseLong(data.birthtime)), "yyyy/MM/dd")));

        // Unlike the production date, a missing validity date hides its view instead of blanking
        // it.
        if (TextUtils.isEmpty(data.validtime))
            tvTime.setVisibility(View.GONE);
        else tvTime.setText((DateUtils.convertToString((Long.parseLong(data.validtime)), "yyyy/MM/dd")));

        //详情

        if (data.content != null && data.content.length() != 0) {
            rlWeb.setVisibility(View.VISIBLE);
            wbGoodsdatails.setVisibility(View.VISIBLE);
            // Loads the HTML body as UTF-8 text with no base URL.
            wbGoodsdatails.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);

        } else {
            rlWeb.setVisibility(View.GONE);
            wbGoodsdatails .setVisibility(View.GONE);
        }

        //店铺
        ImageUtils.imageShow(this, data.storeInfo.logo, ivLogo);
        // storeInfo must be present in the detail; its logo, company name and item count fill the
        // store card.
        tvStorename.setText(data.storeInfo.company);

        tvStorenumber.setText("商品数量:" + data.storeInfo.counts);

    }


    /**
     * Created with the no-argument constructor on the thread that builds the activity. Every
     * message first cancels the loading dialog, including countdown ticks and the coupon-pick
     * message, and then switches on the code.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.cancle();
            switch (msg.what) {
                case 1105://取消收藏成功
                    if (msg.obj != null) {
                        BasisBean disCollectBean = (BasisBean) msg.obj;
                        // Only a 200 code flips isCollect; any other code leaves the icon as it
                        // was.
                        if (disCollectBean.getCode().equals("200")) {
                            data.isCollect = false;
                            ivCollection.setImageResource(data.isCollect ? R.drawable.scantmbj : R.drawable.xqyscan);
                        }
                    }
                    loadingDialog.cancle();
                    break;
                case 1106:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                case 1029://猜你喜欢
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean goodsBean = (BasisBean) msg.obj;
                        // The grid gets a new adapter per reply, and the handler is passed along
                        // to it.
                        GoodsAdapater goodsAdapater = new GoodsAdapater(ProductDatailsActivity.this, (List<ProductModel>) goodsBean.getData(), handler);
                        gvHot.setAdapter(goodsAdapater);
                    }

                    break;
                case 1030:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                case 1115://收藏成功
                    if (msg.obj != null) {
                        BasisBean collectBean = (BasisBean) msg.obj;
                        if (collectBean.getCode().equals("200")) {
                            data.isCollect = true;
                            ivCollection.setImageResource(data.isCollect ? R.drawable.scantmbj : R.drawable.xqyscan);
                        }
                    }
                    loadingDialog.cancle();
                    break;
                case 1116:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                case 1035://商品详情
                    if (msg.obj != null) {
                        BasisBean detailBean = (BasisBean) msg.obj;
                        // Replaces data; a null payload or a null reply shows the status-1 view
                        // and hides the more and collection icons, so their actions cannot run
                        // without a detail.
                        data = (ProductDatailsModel) detailBean.getData();
                        if (data == null) {
                            loadinglayout.setStatus(1);
                            ivMore.setVisibility(View.GONE);
                            ivCollection.setVisibility(View.GONE);
                        } else {
                            loadinglayout.setStatus(0);
                            ivMore.setVisibility(View.VISIBLE);
                            ivCollection.setVisibility(View.VISIBLE);
                            initView(data);
                        }
                    } else {
                        loadinglayout.setStatus(1);
                        ivMore.setVisibility(View.GONE);
                        ivCollection.setVisibility(View.GONE);
                    }
                    break;
                case 1036:
                    // A failed request shows the same status as a missing product, so the reload
                    // button then closes the page.
                    loadinglayout.setStatus(1);
                    ivMore.setVisibility(View.GONE);
                    ivCollection.setVisibility(View.GONE);
                    toastShort("系统繁忙");
                    break;

                case 1055:// 领券
                    if (msg.obj != null) {
                        BasisBean couponBean = (BasisBean) msg.obj;
                        toastShort(couponBean.getAlertmsg());
                        // Success is detected by the alert text containing the Chinese word for
                        // success, not by a code; only then is the returned coupon id passed to
                        // the popup adapter along with the picked one.
                        if (couponBean.getAlertmsg().contains("成功")) {
                            GetCouponsModel getCouponsModel = (GetCouponsModel) couponBean.getData();
                            cartCouponsPopu.cartCouponsAdapter.setType(couponid, getCouponsModel.couponid);
                        }
                    }
                    loadingDialog.cancle();
                    break;
                case 1056: //领券失败
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;

                case 1037:// 添加购物车成功
                    loadingDialog.cancle();
                    // Returns early; the dialog was already cancelled at the top of handleMessage.
                    if (msg.obj == null) {
                        return;
                    }
                    BasisBean cartBean = (BasisBean) msg.obj;
                    // Code 201 leads to the overwrite dialog; any other code shows the server's
                    // alert text and closes the add-to-cart popup.
                    if (cartBean.getCode().equals("201")) {
                        showReplaceDialog("购物车中已添加当前供应商秒杀活动商品,继续添加将覆盖该商品");
                    } else {
                        toastShort(cartBean.getAlertmsg());
                        addToCartPopu.dismiss();//加入购物车成功就关闭弹框
                    }
                    break;
                case 1038:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;

                case 120://查看优惠券
                    if (msg.obj == null) {
                        return;
                    }
                    // Expects a map with coupon and storeid entries; a null coupon or one already
                    // claimed only closes the popup, otherwise the coupon is claimed for the store
                    // id from the map.
                    Map<String, Object> stringObjectMap = (Map<String, Object>) msg.obj;
                    ShoppingCartModel.couponList couponlist = (ShoppingCartModel.couponList) stringObjectMap.get("coupon");
                    if (couponlist == null) {
                        cartCouponsPopu.dismiss();
                    } else {
                        couponid = couponlist.couponid;
                        // Overwrites the page's storeid, which later cart, detail and store
                        // navigation use.
                        storeid = (String) stringObjectMap.get("storeid");
                        if (couponlist.isSave) {//已领用
                            cartCouponsPopu.dismiss();
                        } else {
                            getCoupons(couponid, storeid);
                        }
                    }

                    break;
                case 110://限时抢购的结束时间
                    // Stops the self-rescheduling loop once the activity is destroyed; a tick
                    // already queued still arrives and ends here.
                    if (isDestroyed()) {//页面已关闭，不再倒计时
                        break;
                    }
                    // Reads data on each tick; when the sale has ended, the detail is requested
                    // again instead of scheduling another tick, so the loop ends and the reloaded
                    // page shows the new state.
                    String countdown = DateUtils.Countdown(data.starttime, data.endtime);
                    if (countdown.equals("活动结束")) {
                        initData();
                    } else {
                        tvCountdown.setText(countdown);

                        // Each tick posts exactly one next tick a second later, so each countdown
                        // that is started runs as a single chain.
                        handler.sendEmptyMessageDelayed(110, 1000);
                    }

                    break;


                default:
                    break;
            }
        }
    };

    /**
     * Any store refresh reported by StoreManage closes the page.
     */
    private StoreManage.StoreManageListener storeManageListener = new StoreManage.StoreManageListener() {
        @Override
        public void onRefresh(MyShopModel store) {
            finish();
        }
    };


    //轮播图监听
    private ViewPager.OnPageChangeListener pli = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // position is zero-based, so the third page of five shows 3/5.
            if (data.pics != null)
                tvPage.setText((position + 1) + "/" + data.pics.size());
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

}
