/*
 * Shows a store's home page inside a StoreActivity: a banner, coupons, flash-sale and activity
 * products, and a paged goods grid. init must run first. It builds the one NetPresenter, reads the
 * store id and starts the banner request; every reply then comes back as a message to the shared
 * handler, which fills a section and fires the next request. The coupon and goods adapters are
 * also handed this handler, and messages 120 and 114 lead into the coupon-claim and add-to-cart
 * flows once login and store selection are checked. State shared across requests and replies is
 * couponOnly plus the host activity's pageNum and refreshtype.
 */
package com.yx.Pharmacy.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.SnapUpActivity;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.adapter.ActivityProductAdapter;
import com.yx.Pharmacy.adapter.CouponsAdapter;
import com.yx.Pharmacy.adapter.GoodsAdapater;
import com.yx.Pharmacy.adapter.ImgAdapter;
import com.yx.Pharmacy.adapter.LoopVPAdapter;
import com.yx.Pharmacy.adapter.SnapUpAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.ActivityProductModel;
import com.yx.Pharmacy.model.CouponModel;
import com.yx.Pharmacy.model.GetCouponsModel;
import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.popupwindows.AddToCartPopu;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.view.ComDialog;
import com.yx.Pharmacy.view.MyGridView;
import com.yx.Pharmacy.view.MyListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store home page inside StoreActivity. Every section loads in a fixed chain through the handler:
 * banner, then coupons, then activity products, then the goods grid. Each step's success or
 * failure code starts the next request; the coupon reload after a claim stops at the coupons.
 */
public class StoreHomeFragment extends BaseFragment {
    @BindView(R.id.vp_advertising)
    ViewPager vpAdvertising; //顶部的广告
    @BindView(R.id.rv_index)
    RecyclerView rvIndex; //广告的指示器
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner; //广告
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons; //优惠券
    @BindView(R.id.ll_killmore)
    LinearLayout llKillmore; //更多
    @BindView(R.id.ll_ms)
    LinearLayout ll_ms; //秒杀
    @BindView(R.id.rl_mrbq)
    RelativeLayout rlMrbq;//每日爆品
    @BindView(R.id.lv_kill)
    MyListView lvKill;
    @BindView(R.id.lv_activity)
    MyListView lvActivity;
    @BindView(R.id.iv_hotmore)
    ImageView ivHotmore;
    @BindView(R.id.gv_hot)
    public MyGridView gvHot;

    /**
     * Created on the first goods reply, or whenever refreshtype is 0; after that, refresh and
     * load-more replies reuse it.
     */
    public GoodsAdapater goodsAdapater;
    /**
     * Built once with the handler, then only refreshed, so a coupon reload after a claim keeps the
     * same adapter.
     */
    private CouponsAdapter couponsAdapter;
    /**
     * Built on the first activity reply that holds a type "1" entry; its row count decides whether
     * the flash-sale block is shown.
     */
    private SnapUpAdapter snapUpAdapter;
    /**
     * The host cast to StoreActivity, read for pageNum, refreshtype and myListenr; hosting this
     * fragment in any other activity makes the cast in init throw.
     */
    private StoreActivity activity;
    /**
     * Holds the last banner reply; it is written in the handler and not read anywhere else.
     */
    private BasisBean<List<HomeAdvanceModel.advance>> data;

    public NetPresenter netPresenter;

    /**
     * The "storeid" intent extra, sent with every request; getStringExtra gives null when the
     * extra is absent.
     */
    private String storeid;

    /**
     * Taken from the extention of each goods reply and passed to the cart popup; it stays null
     * until the first goods reply arrives.
     */
    private String user_isvip;
    //加入购物车
    private AddToCartPopu addToCartPopu;

    //秒杀的类型
    private String levelid;

    //添加购物车
    private String itemid;
    /**
     * Saved from the popup choice so the replace dialog can resend the same count and activity
     * flag with confirm set.
     */
    private String acount;
    private String aisActivity;
    private String addcartstoreid;

    //领券后只刷新优惠券，不再往下请求活动和商品
    private boolean couponOnly;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_storehome;
    }

    @Override
    public void init() {
        // The presenter reports back through this handler, so it has to exist before requestAdv
        // below sends anything.
        netPresenter=new NetPresenter(StoreHomeFragment.class.getName(),handler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The coupon strip scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCoupons.setLayoutManager(linearLayoutManager);
        //接收传递过来的商家编号
        storeid = getActivity().getIntent().getStringExtra("storeid");
        // Taken before any request is sent, because requestGoods reads activity.pageNum.
        activity=(StoreActivity)getActivity();
        // Sizes the banner and the coupon strip before any data arrives, so sections keep their
        // height while loading.
        initHeight();

        //请求广告
        requestAdv();
    }

    /**
     * Debounced clicks arrive here from the view binding.
     */
    @OnClick({R.id.ll_killmore,R.id.iv_hotmore})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_killmore:
                // The flash-sale page opens only for a logged-in user with a selected store;
                // levelid stays null until an activity reply holds a type "1" entry.
                if(!getIdentity())return;
                Intent intent=new Intent(getActivity(), SnapUpActivity.class);
                intent.putExtra("levelid",levelid);
                startActivity(intent);
                break;
            case R.id.iv_hotmore:

                break;
            default:break;
        }
    }

    /**
     * Both heights come from ScreenUtils helpers fed fixed design numbers, so they scale with the
     * screen and not with the content.
     */
    private void initHeight() {
        //广告
        ScreenUtils.setViewHeight(getActivity(), ScreenUtils.dp2px(getActivity(), 20), 433,
                rlBanner, false);
        //优惠券
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rvCoupons.getLayoutParams();
        layoutParams2.height = ScreenUtils.getViewHeight(getActivity(), 199);
        rvCoupons.setLayoutParams(layoutParams2);
    }

    /**
     * 领取优惠券于商户
     *
     * @param id
     */
    private void getCoupons(String id, String storeid) {
        // The claim goes to the server with the coupon id and the store id.
        Map<String, String> params = new HashMap<>();
        params.put("couponid", id);
        params.put("storeid", storeid);
        Log.i("--------------", "领券 id " + id);
        Type type = new TypeToken<BasisBean<GetCouponsModel>>() {
        }.getType();
        // Shown here and cancelled only in the 1055 or 1056 branch.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // A reply arrives as message 1055, or 1056 when the request fails.
        netPresenter.postRequest("coupon/save", params, type, 1055, 1056);
    }

    /**
     * 请求顶部广告
     */
    public void requestAdv() {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);

        Type type = new TypeToken<BasisBean<List<HomeAdvanceModel.advance>>>() {
        }.getType();
        // This dialog stays up through the coupon and activity steps; only the goods reply (1029
        // or 1030) cancels it.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("advance/merchantBanner", params, type, 1149, 1150);
    }

    /**
     * 请求优惠券
     */
    public void requestCoupon() {
        // Shows no dialog of its own, so a reload after a claim runs without a spinner.
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);

        Type type = new TypeToken<BasisBean<List<CouponModel>>>() {
        }.getType();
        netPresenter.postRequest("coupon/merchantCoupons", params, type, 1045, 1046);
    }
    /**
     * 活动商品
     */
    public void requestActivityProduct(){
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);

        Type type = new TypeToken<BasisBean<List<ActivityProductModel>>>() {
        }.getType();
        // Replies come back as 1047 or 1048, and either one goes on to requestGoods.
        netPresenter.postRequest("product/activityProduct", params, type, 1047, 1048);
    }
    /**
     * 获取商铺分类商品
     */
    public void requestGoods() {
        // merchantHome "1" and the store id select this store's goods; the page number comes from
        // the activity, which owns the paging state.
        Map<String, String> params = new HashMap();
        params.put("merchantHome", "1");
        params.put("storeid", storeid);
        // pageNum is read live from the activity, so whatever that activity set for a pull or
        // load-more is the page that gets requested.
        params.put("pageNum",activity.pageNum+"");
        Type type = new TypeToken<BasisBean<List<ProductModel>>>() {
        }.getType();
        netPresenter.postRequest("product/lists", params, type, 1029, 1030);
    }
    /**
     * 判断是否登录 没有选择商家
     * @return
     */
    private boolean getIdentity() {
        // Returns true only when a token exists and a store is selected; otherwise it opens login
        // or the store picker and returns false.
        if (TextUtils.isEmpty(NetUtil.getToken())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return false;
        } else {
            if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
                new SelectStoreUtil(getActivity(),null);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the add-to-cart popup from the product's price, limit and activity fields plus
     * user_isvip, and shows it over the goods grid.
     */
    private void showAddtoCart(ProductModel data) {

        addToCartPopu = new AddToCartPopu(getActivity(),
                data.getThumb() == null ? null : data.getThumb(), data.getGg(), data.getTitle(),
                data.getScqy(), data.getPh1(), data.getValidtime(), data.getUnit(), data.getLeveltype(),
                data.getIs_price(), data.getActivityPrice(),
                user_isvip, data.getPrice(), data.getVipprice(),data.getAddmum(),
                data.getActivityMax(), data.getMax(), data.isLimit(), data.isActivityLimit(),data.getMinimum());
        addToCartPopu.setCart(new AddToCartPopu.addToCart() {
            @Override
            public void onItemClick(String acount, String aisActivity) {
                // Count, activity flag and product id go into fields so that showReplaceDialog can
                // repeat this exact request.
                StoreHomeFragment.this.acount = acount;
                StoreHomeFragment.this.aisActivity = aisActivity;
                itemid = data.getItemid();
                addcartstoreid = data.getStoreid();
                // The first attempt carries no confirm; the server may answer code 201 to ask for
                // one.
                addCart(acount, aisActivity, null);
            }
        });
        addToCartPopu.showAtLocation(gvHot, Gravity.BOTTOM, 0, 0);

    }
    /**
     * 加入购物车
     *
     * @param acount
     */
    private void addCart(String acount, String aisActivity, String confirm) {
        // Packs product id, count and activity flag into one JSON string under the key jsonValue.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("pid", itemid);
            jsonObject.put("count", acount);
            jsonObject.put("isActivity", aisActivity);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever keys
            // were set.
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("jsonValue", jsonObject.toString());
        params.put("storeid", storeid);
        // A null or empty confirm is left out; the replace dialog passes "1".
        if (!TextUtils.isEmpty(confirm)) {
            params.put("confirm", confirm);
        }
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // The reply comes back as 1037, or 1038 when the request fails.
        netPresenter.postRequest("cart/add", params, type, 1037, 1038);
    }
    /**
     * OK resends the saved cart request with confirm "1"; cancel only closes the dialog and leaves
     * the popup open.
     */
    private void showReplaceDialog(String content) {
        ComDialog comDialog = new ComDialog(getActivity());
        comDialog.setTitleView(false).setContent(content).setOk("确定").builder().show();
        comDialog.setDialogClickListener(new ComDialog.DialogClickListener() {
            @Override
            public void cancle() {
                comDialog.cancle();
            }

            @Override
            public void ok() {
                addCart(acount, aisActivity, "1");
                comDialog.cancle();
            }
        });
    }
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment, so UI
     * updates in these branches run on that thread.
     */
    public Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A null reply leaves the banner section untouched, but the chain still moves on
                // to the coupons.
                case 1149: //获取店铺广告
                    if(msg.obj!=null) {
                        data = (BasisBean<List<HomeAdvanceModel.advance>>) msg.obj;
                        List<HomeAdvanceModel.advance> banner = data.getData();
                        vpAdvertising.setOffscreenPageLimit(2);
                        if (banner != null && banner.size() != 0) {
                            rlBanner.setVisibility(View.VISIBLE);
                            // The timer on the pager's current adapter is cancelled before a new
                            // one is attached; otherwise the old timer would keep running next to
                            // the new one.
                            LoopVPAdapter loopVPAdapter = (LoopVPAdapter) vpAdvertising.getAdapter();
                            if (loopVPAdapter != null && loopVPAdapter.timer != null) {
                                loopVPAdapter.timer.cancel();
                                loopVPAdapter.timer = null;
                            }
                            // The instance is not stored; a later banner reply reaches the earlier
                            // timer only through vpAdvertising.getAdapter().
                            new ImgAdapter(getActivity(), banner, vpAdvertising, rvIndex, 0, 2500, netPresenter);
                        }else {
                            rlBanner.setVisibility(View.GONE);
                        }
                    }
                    // Runs whether or not the banner had data, so the later sections load even
                    // without a banner.
                    requestCoupon();
                    break;
                case 1150:
                    // A failed banner request still moves on to the coupons.
                    requestCoupon();
                    break;
                case 1055://优惠券领取
                    if(msg.obj!=null){
                        BasisBean<GetCouponsModel> basisBean=(BasisBean<GetCouponsModel>)msg.obj;
                        toastShort(basisBean.getAlertmsg() );
                        // Coupons reload only when the alert text contains "成功", and only they:
                        // the goods keep their pages. Other replies just show the toast.
                        if (basisBean.getAlertmsg().contains("成功")) {
                            // Makes the next 1045 or 1046 branch stop after the coupons, so the
                            // activity products and goods pages are not reloaded.
                            couponOnly = true;
                            requestCoupon();
                        }
                    }
                    // Cancels the dialog shown by getCoupons whatever the reply said.
                    loadingDialog.cancle();
                    break;
                case 1056:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                // A null reply or null data hides the strip; otherwise the adapter is created once
                // and refreshed after that.
                case 1045://优惠券
                    if(msg.obj!=null) {
                        BasisBean<List<CouponModel>> couponData = (BasisBean<List<CouponModel>>) msg.obj;
                        if (couponData.getData() != null) {
                            rvCoupons.setVisibility(View.VISIBLE);
                            if (couponsAdapter == null) {
                                couponsAdapter = new CouponsAdapter(getActivity(), couponData.getData(), handler);
                                rvCoupons.setAdapter(couponsAdapter);
                            } else {
                                couponsAdapter.refreshData(couponData.getData());
                            }
                        } else {
                            rvCoupons.setVisibility(View.GONE);
                        }
                    }else {
                        rvCoupons.setVisibility(View.GONE);
                    }
                    // Example: on the first load couponOnly is false, so activity products load
                    // next; after a claim it is true, so the chain stops here. The reset below
                    // lets the next full load go on.
                    if (!couponOnly) requestActivityProduct();
                    couponOnly = false;
                    break;
                case 1046:
                    // A failed coupon request hides the strip and follows the same couponOnly rule
                    // as success.
                    rvCoupons.setVisibility(View.GONE);
                    if (!couponOnly) requestActivityProduct();
                    couponOnly = false;
                    break;
                // The first entry of type "1" feeds the flash-sale list and sets levelid; the rest
                // go to lvActivity.
                case 1047: //活动
                    if(msg.obj!=null){
                        BasisBean<List<ActivityProductModel>> basisBean=(BasisBean<List<ActivityProductModel>>)msg.obj;
                        if(basisBean.getData()!=null){
                            for (int i = 0; i < basisBean.getData().size(); i++) {
                                if (basisBean.getData().get(i).type.equals("1")) {
                                    levelid = basisBean.getData().get(i).levelid;
                                    if (snapUpAdapter == null) {
                                        snapUpAdapter = new SnapUpAdapter(getActivity(),basisBean.getData().get(i).goodsList);
                                        lvKill.setAdapter(snapUpAdapter);
                                    } else {
                                        snapUpAdapter.refreshData(basisBean.getData().get(i).goodsList);
                                    }
                                    // That entry is removed so it does not show up in the activity
                                    // list too. The break right after means only one is removed
                                    // and no index is skipped. Example: types ["2","1","1"] uses
                                    // index 1, and lvActivity gets ["2","1"].
                                    basisBean.getData().remove(i);
                                    break;
                                }
                            }
                            // A new adapter is made for every reply, unlike the flash-sale list.
                            ActivityProductAdapter activityProductAdapter = new ActivityProductAdapter(getActivity(), basisBean.getData());
                            lvActivity.setAdapter(activityProductAdapter);
                        }
                    }
                    // Visibility depends on the flash-sale adapter's rows; a reply with no type
                    // "1" entry keeps the rows from an earlier reply on show.
                    if (snapUpAdapter != null && snapUpAdapter.getCount() > 0) {
                        ll_ms.setVisibility(View.VISIBLE);
                    } else {
                        ll_ms.setVisibility(View.GONE);
                    }
                    // The chain moves on to the goods whether or not activity data came back.
                    requestGoods();
                    break;
                case 1048:
                    requestGoods();
                    break;
                case 1029: //获取商品列表
                    // Cancels the dialog left open since requestAdv or addCart-free loads; this is
                    // where the chained spinner ends.
                    loadingDialog.cancle();
                    if(msg.obj!=null){
                        BasisBean<List<ProductModel>> basisBean=(BasisBean<List<ProductModel>> )msg.obj;
                        // Saved before the data check so later cart popups get the VIP flag even
                        // from an empty page.
                        user_isvip=basisBean.getExtention();
                        if(basisBean.getData()!=null){
                            // An empty list shows the toast and still flows into the refresh or
                            // append below.
                            if(basisBean.getData().size()==0){
                                toastShort("没有更多了");
                            }
                            // refreshtype 1 replaces the list and 2 appends to it. Example: a
                            // load-more that returns three items adds them below the shown ones
                            // and then tells the listener loading is done.
                            if(activity.refreshtype!=0 && goodsAdapater!=null){
                                if(activity.refreshtype==1){
                                    goodsAdapater.refreshData(basisBean.getData());
                                    activity.myListenr.refreshSucceed();
                                }else if(activity.refreshtype==2){
                                    goodsAdapater.addData(basisBean.getData());
                                    activity.myListenr.loadMoreSucceed();
                                }
                                // Leaves handleMessage early; nothing follows the switch, so this
                                // acts like the break.
                                return;
                            }
                            // Reached on the first load, or when refreshtype is 0, which swaps in
                            // a fresh adapter.
                            goodsAdapater = new GoodsAdapater(getActivity(), basisBean.getData(), handler);
                            gvHot.setAdapter(goodsAdapater);
                        }
                    }
                    break;
                case 1030:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    // The pull is let go as on success; a failed page is asked for again next time.
                    if(activity.refreshtype==1){
                        activity.myListenr.refreshSucceed();
                    }else if(activity.refreshtype==2){
                        // Undoes one step of pageNum, for example 4 back to 3.
                        activity.pageNum--;
                        activity.myListenr.loadMoreSucceed();
                    }
                    break;
                case 1037: //添加购物车
                    loadingDialog.cancle();
                    if(msg.obj!=null) {
                        BasisBean cartData = (BasisBean) msg.obj;
                        // Code "201" keeps the popup open and asks to confirm the replacement; any
                        // other code shows the server text and closes the popup.
                        if (cartData.getCode().equals("201")) { //弹出提示框
                            showReplaceDialog("购物车中已添加当前供应商秒杀活动商品,继续添加将覆盖该商品");
                        } else {
                            toastShort(cartData.getAlertmsg());
                            addToCartPopu.dismiss();
                        }
                    }
                    break;
                case 1038:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                // msg.obj carries the coupon id; the claim is sent only after getIdentity passes.
                case 120://领取优惠券
                    if(msg.obj!=null){
                        if(getIdentity()){
                            getCoupons((String) msg.obj, storeid);
                        }

                    }
                    break;
                // Runs the same login and store checks as getIdentity, inline, before the popup
                // opens with the tapped ProductModel.
                case 114://商品列表的点击添加购物车
                    if (msg.obj != null) {
                        if (TextUtils.isEmpty(NetUtil.getToken())) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
                                new SelectStoreUtil(getActivity(),null);
                                // Leaves handleMessage at once; the store picker has been opened
                                // instead.
                                return;
                            }
                            showAddtoCart((ProductModel) msg.obj);
                        }
                    }
                    break;
            }
        }
    };
}
