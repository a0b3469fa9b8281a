/*
 * Builds a pharmacy shop home screen from a chain of POST requests whose replies arrive on one
 * Handler, keyed by the success and failure codes given to NetPresenter. On init, on a store
 * change and on pull-to-refresh it posts advance/home, and the handler then posts headlines, the
 * flash-sale list, store info and the paged product list in turn; a failure code moves the chain
 * on as well, while a success message with a null object ends it. The fields refreshtype and
 * pageNum are shared by the pull listener and the handler and decide whether the product grid is
 * created, replaced or appended to. Product rows send message 114 to open an add-to-cart popup,
 * and a cart reply with code "201" opens a confirm dialog that resends the saved pick.
 */
package com.yx.Pharmacy.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.CaptureActivity;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.MessageClassifyActivity;
import com.yx.Pharmacy.activity.MessageListActivity;
import com.yx.Pharmacy.activity.ProductListActivity;
import com.yx.Pharmacy.activity.SearchActivity;
import com.yx.Pharmacy.activity.SnapUpActivity;
import com.yx.Pharmacy.adapter.GoodsAdapater;
import com.yx.Pharmacy.adapter.HeadlineAdapter;
import com.yx.Pharmacy.adapter.HomeAdvAdapter;
import com.yx.Pharmacy.adapter.HomeMenuAdapter;
import com.yx.Pharmacy.adapter.HomeSnapUpAdapter;
import com.yx.Pharmacy.adapter.HomeStoreAdapter;
import com.yx.Pharmacy.adapter.ImgAdapter;
import com.yx.Pharmacy.adapter.LoopVPAdapter;
import com.yx.Pharmacy.adapter.LoopVPAdapter2;
import com.yx.Pharmacy.adapter.SnapUpAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.BillBoardModel;
import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.model.HomeStoreModel;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.model.SecondKillListModel;
import com.yx.Pharmacy.net.Mark;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.popupwindows.AddToCartPopu;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.util.ComMethodsUtil;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.SPUtil;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.util.ToolUtils;
import com.yx.Pharmacy.view.ComDialog;
import com.yx.Pharmacy.view.HomeAdDialog;
import com.yx.Pharmacy.view.MyGridView;
import com.yx.Pharmacy.view.MyListView;
import com.yx.Pharmacy.view.VerticalViewPager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements Mark {
    @BindView(R.id.gv_menu)
    MyGridView gvMenu;
    @BindView(R.id.gv_adv2)
    MyGridView gvAdv2;
    @BindView(R.id.gv_hot)
    MyGridView gvHot;
    @BindView(R.id.lv_store)
    MyListView lvStore;
    @BindView(R.id.lv_kill)
    MyListView lvKill;
    /**
     * Banner pager; each home reply builds a new ImgAdapter on it together with the rvIndex
     * RecyclerView.
     */
    @BindView(R.id.vp_advertising)
    ViewPager vpAdvertising;
    /**
     * Headline pager inside rlTt; rlTt is hidden whenever the headline reply has no entries.
     */
    @BindView(R.id.vp_notice)
    VerticalViewPager vpNotice;
    @BindView(R.id.v_g)
    View vG;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.iv_hotmore)
    ImageView ivHotmore;
    @BindView(R.id.iv_menubg)
    ImageView ivMenubg;
    @BindView(R.id.iv_kb)
    ImageView ivKb;
    @BindView(R.id.iv_adv1)
    ImageView ivAdv1;
    @BindView(R.id.iv_topbg)
    ImageView ivTopbg;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.iv_sys)
    ImageView ivSys;
    @BindView(R.id.iv_tz)
    ImageView ivTz;
    @BindView(R.id.rl_tt)
    RelativeLayout rlTt;
    @BindView(R.id.rl_mrbq)
    RelativeLayout rlMrbq;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_vr)
    LinearLayout llVr;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    /**
     * Flash-sale section; it is hidden only when the flash-sale reply carries null data.
     */
    @BindView(R.id.ll_snapup)
    LinearLayout ll_snapup;

    @BindView(R.id.ll_killmore)
    LinearLayout llKillmore;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * The single listener given to refreshView; the handler calls refreshSucceed and
     * loadMoreSucceed on it, so init creates it before the first request is posted.
     */
    private MyListener myListenr;
    /**
     * Page sent with product/lists; reset to 1 by a refresh or a store change, raised by load-more
     * and lowered again when that load fails.
     */
    private int pageNum = 1;
    private NetPresenter netPresenter;
    //刷新页面
    private int refreshtype = 0;  //0-初始化  1-刷新 2-加载

    private HomeAdvAdapter homeAdvAdapter;
    private HomeStoreAdapter homeStoreAdapter;
    /**
     * Last successful home reply; only case 1009 sets it, and the iv_adv1 click reads its first
     * gold entry.
     */
    private BasisBean<HomeAdvanceModel> data;

    private GoodsAdapater goodsAdapater;
    private HomeMenuAdapter homeMenuAdapter;
    /**
     * Flash-sale list adapter, created on the first reply and refreshed with new data after that.
     */
    private HomeSnapUpAdapter adapter;
    private MainActivity activity;
    /**
     * Limits the popup-ad check to one pass per fragment instance; isShow clears it.
     */
    private boolean isAdvDialog = true;
    private SnapUpAdapter snapUpAdapter;
    /**
     * The extention value of the latest product reply, handed to each add-to-cart popup.
     */
    private String user_isvip;
    /**
     * Most recent popup; a cart reply other than "201" dismisses it.
     */
    private AddToCartPopu addToCartPopu;

    /**
     * These four are filled when the user confirms in the popup, so the replace dialog can resend
     * the same item, count and activity flag with confirm "1".
     */
    private String acount;
    private String itemid;
    private String storeid;
    private String aisActivity;

    /**
     * Search and the scanner open directly; every other target first passes getIdentity, which may
     * send the user to login or the store picker.
     */
    @OnClick({R.id.ll_msg, R.id.tv_more, R.id.ll_search, R.id.ll_vr, R.id.iv_adv1, R.id.ll_killmore, R.id.iv_hotmore})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_msg:
                if (getIdentity()) {
                    startActivity(new Intent(getActivity(), MessageClassifyActivity.class));
                }
                break;
            case R.id.tv_more:
                if (getIdentity()) {
                    Intent intent = new Intent(getActivity(), MessageListActivity.class);
                    intent.putExtra("typeid", "9");
                    intent.putExtra("title", "商城头条");
                    startActivity(intent);
                }
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.ll_vr:
                CaptureActivity.startActivity(getActivity());
                break;
            case R.id.iv_hotmore:
                if (getIdentity()) {
                    startActivity(new Intent(getActivity(), ProductListActivity.class));//热门更多
                }
                break;
            case R.id.ll_killmore:
                if (getIdentity()) {
                    Intent intent = new Intent(getActivity(), SnapUpActivity.class);//秒杀更多
                    intent.putExtra("leveltype", "1");
                    startActivity(intent);
                }
                break;
            case R.id.iv_adv1:
                if (getIdentity()) {
                    // Uses the home reply stored by case 1009 and the first gold entry, the same
                    // one whose image is shown in ivAdv1.
                    HomeAdvanceModel homeData = data.getData();
                    if (homeData.getGold() != null && homeData.getGold().size() != 0)
                        ToolUtils.advanceClick(getActivity(), homeData.getGold().get(0), netPresenter);
                }
                break;
        }
    }

    /**
     * Returns true only when a token exists and the current store has a non-empty itemid;
     * otherwise it opens LoginActivity or a SelectStoreUtil and returns false, so callers act only
     * on true.
     */
    private boolean getIdentity() {
        if (TextUtils.isEmpty(NetUtil.getToken())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        } else {
            // The store is checked only after a login token exists.
            if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
                new SelectStoreUtil(getActivity(), null);
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void init() {
        ivTopbg.setFocusable(true);
        ivTopbg.setFocusableInTouchMode(true);
        ivTopbg.requestFocus();
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        activity = (MainActivity) getActivity();
        initHeight();
        // Removed in onDestroy.
        StoreManage.newInstance().setStoreManageListener(storeManageListener);
        // Replies from every request on this presenter come back as messages to handler, with
        // msg.what set to the code given in postRequest.
        netPresenter = new NetPresenter(HomeFragment.class.getName(), handler);
        // Closed by the product reply or by a failure case further down the chain.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        requestAdv();//请求数据

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StoreManage.newInstance().clearStoreManageListener(storeManageListener);
    }

    /**
     * A store change reruns the whole chain from advance/home as a page-1 refresh, with the
     * loading dialog shown.
     */
    private StoreManage.StoreManageListener storeManageListener = new StoreManage.StoreManageListener() {
        @Override
        public void onRefresh(MyShopModel model) {
            // With refreshtype 1 the product reply replaces the grid; refreshSucceed then posts a
            // finish that its null check skips if no pull has happened yet.
            refreshtype = 1;
            pageNum = 1;
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
            requestAdv();//请求数据
        }
    };

    /**
     * 初始化广告
     */
    private void initAdv(HomeAdvanceModel data) {
        //广告
        vpAdvertising.setOffscreenPageLimit(2);
        // A later call finds the previous adapter here, so whatever ImgAdapter installs on the
        // pager must be a LoopVPAdapter or null for this cast to hold.
        LoopVPAdapter loopVPAdapter = (LoopVPAdapter) vpAdvertising.getAdapter();
        if (data.getBanner() != null) {
            // The previous banner's timer is cancelled and cleared before a new adapter is built
            // over the same pager.
            if (loopVPAdapter != null && loopVPAdapter.timer != null) {
                loopVPAdapter.timer.cancel();
                loopVPAdapter.timer = null;
            }
            new ImgAdapter(getActivity(), data.getBanner(), vpAdvertising, rvIndex, 0, 2500, netPresenter);
        }
        //导航
        homeMenuAdapter = new HomeMenuAdapter(getActivity(), data.getGuid(), netPresenter);
        gvMenu.setAdapter(homeMenuAdapter);
//        广告
        if (data.getGold() != null && data.getGold().size() != 0) {
            ivAdv1.setVisibility(View.VISIBLE);
            ImageUtils.imageShow(getActivity(), data.getGold().get(0).getImage_src(), ivAdv1);
        } else
            ivAdv1.setVisibility(View.GONE);
//        导航背景
        if (data.getGuidBg() != null && data.getGuidBg().size() != 0) {
            ivMenubg.setVisibility(View.VISIBLE);
            ImageUtils.imageShow(getActivity(), data.getGuidBg().get(0).getImage_src(), ivMenubg);
        } else {
            ivMenubg.setVisibility(View.GONE);
        }
//      第二个广告位

        if (data.getSecondGold() != null && data.getSecondGold().size() != 0) {
            gvAdv2.setVisibility(View.VISIBLE);
            homeAdvAdapter = new HomeAdvAdapter(getActivity(), data.getSecondGold(), netPresenter);
            gvAdv2.setAdapter(homeAdvAdapter);
        } else
            gvAdv2.setVisibility(View.GONE);
    }

    /**
     * Sizes the header views through ScreenUtils before any data arrives; it runs once, from init.
     */
    private void initHeight() {
        ScreenUtils.setViewHeight(getActivity(), 0, 444, ivTopbg, false);

        ScreenUtils.setViewHeight(getActivity(), ScreenUtils.dp2px(getActivity(), 20), 433, rlBanner, false);
        ScreenUtils.setViewHeight(getActivity(), 58, 115, rlTt, false);
        ScreenUtils.setViewHeight(getActivity(), 58, 272, ivAdv1, false);
        ScreenUtils.setViewHeight(getActivity(), 58, 272, ivSys, false);
        ScreenUtils.setViewHeight(getActivity(), 58, 115, rlMrbq, false);

        // One height from ScreenUtils, used below as both width and height of the two icons.
        int iconSize =  ScreenUtils.getViewHeight(getActivity(),55);

        // The casts require ivTz and ivSys to sit directly inside LinearLayouts. Both are made
        // square with side iconSize.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivTz.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;

        ivTz.setLayoutParams(params);

        LinearLayout.LayoutParams paramsSys = (LinearLayout.LayoutParams) ivSys.getLayoutParams();
        paramsSys.width = iconSize;
        paramsSys.height = iconSize;

        ivSys.setLayoutParams(paramsSys);
    }


    /**
     * 首页信息
     */
    private void requestAdv() {
        // No parameters; 1009 carries a BasisBean of HomeAdvanceModel and 1010 reports failure,
        // and this call starts the chain.
        Map<String, String> map = new HashMap<>();
        Type type = new TypeToken<BasisBean<HomeAdvanceModel>>() {
        }.getType();
        netPresenter.postRequest("advance/home", map, type, 1009, 1010);
    }

    /**
     * 商城头条
     */
    private void requestBillBoard() {
        Map<String, String> map = new HashMap<>();
        Type type = new TypeToken<BasisBean<List<BillBoardModel>>>() {
        }.getType();
        // Second link of the chain: success 1033, failure 1034.
        netPresenter.postRequest("message/billBoard", map, type, 1033, 1034);
    }

    /**
     * 首页秒杀
     */
    private void secondKillList() {
        Map<String, String> map = new HashMap<>();
        Type type = new TypeToken<BasisBean<List<SecondKillListModel>>>() {
        }.getType();
        // Third link: success 1097, failure 1098.
        netPresenter.postRequest("product/secondKillList", map, type, 1097, 1098);
    }

    /**
     * 首页店铺信息
     */
    private void requestStore() {
        Map<String, String> map = new HashMap<>();
        Type type = new TypeToken<BasisBean<List<HomeStoreModel>>>() {
        }.getType();
        // Fourth link: success 1031, failure 1032.
        netPresenter.postRequest("store/homeStoreInfo", map, type, 1031, 1032);
    }

    /**
     * 首页商品列表
     */
    private void requestGoods() {
        Map<String, String> map = new HashMap<>();
        // Only this request is paged; it ends the chain and is also posted alone on load-more.
        map.put("isHome", "1");
        map.put("pageNum", "" + pageNum);
        Type type = new TypeToken<BasisBean<List<ProductModel>>>() {
        }.getType();
        netPresenter.postRequest("product/lists", map, type, 1029, 1030);
    }


    /**
     * Links the pull layout to the request chain; it keeps the layout from the latest gesture so a
     * later reply can end its animation.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        private PullToRefreshLayout pullToRefreshLayout;
        //数据加载更多
        private Handler refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 108:  //刷新
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.refreshFinish(0);
                        break;
                    case 109:  //加载更多
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.loadmoreFinish(0);
                        break;
                }
            }
        };

        public void refreshSucceed() {
            // A reply handled at time t ends the refresh animation at t plus 400 ms.
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Kept so the delayed message can finish this same layout.
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 1;
            pageNum = 1;
            // A pull refresh reruns the whole chain without the loading dialog; the animation ends
            // when the product reply or its failure arrives.
            requestAdv();//请求数据
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 2;
            // For example, from page 2 to page 3; case 1030 takes it back to 2 if the request
            // fails.
            pageNum++;
            requestGoods();//加载数据
        }
    }

    /**
     * Receives replies from netPresenter and also message 114 from GoodsAdapater, which is given
     * this handler when it is built.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1009://请求首页数据
                    if (msg.obj != null) {
                        // Stored before anything else so iv_adv1 clicks can read it; headlines are
                        // requested before the adverts are drawn.
                        data = (BasisBean<HomeAdvanceModel>) msg.obj;
                        HomeAdvanceModel homeData = data.getData();
                        requestBillBoard();//请求商城头条
                        initAdv(homeData);//设置广告信息

                    }
                    break;
                case 1010://获取首页信息失败
                    // The chain carries on after a failed home request so the rest of the page
                    // still loads.
                    requestBillBoard();
                    loadingDialog.cancle();
                    break;
                case 1029://商品列表
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<List<ProductModel>> goodsData = (BasisBean<List<ProductModel>>) msg.obj;
                        // Kept for the add-to-cart popup, which receives it as its VIP argument.
                        user_isvip = goodsData.getExtention();
                        if (goodsData.getData() != null) {
                            // An empty page shows a toast but still reaches the adapter, so a
                            // load-more adds nothing and its animation still ends.
                            if (goodsData.getData().size() == 0)
                                toastShort("没有更多了");
                            // The grid is created on the first load or when there is no adapter
                            // yet; otherwise refreshtype 1 replaces its rows and 2 appends them,
                            // each ending the matching pull animation.
                            if (refreshtype == 0 || goodsAdapater == null) {
                                goodsAdapater = new GoodsAdapater(getActivity(), goodsData.getData(), handler);
                                gvHot.setAdapter(goodsAdapater);
                            } else {
                                if (refreshtype == 1) {
                                    goodsAdapater.refreshData(goodsData.getData());
                                    myListenr.refreshSucceed();
                                } else if (refreshtype == 2) {
                                    goodsAdapater.addData(goodsData.getData());
                                    myListenr.loadMoreSucceed();
                                }
                            }
                        }
                    }
                    // Runs after every product reply, but the popup-ad check itself happens once
                    // because of isAdvDialog.
                    isShow();
                    break;
                case 1030:
                    isShow();
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    // The pull is let go as on success; a failed page is asked for again next time.
                    if (refreshtype == 1) {
                        myListenr.refreshSucceed();
                    } else if (refreshtype == 2) {
                        // Example: load-more raised pageNum from 2 to 3 and failed, so it returns
                        // to 2 and the next pull asks for page 3 again.
                        pageNum--;
                        myListenr.loadMoreSucceed();
                    }
                    break;
                case 1037:  //加入购物车
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        final BasisBean<String> cartData = (BasisBean<String>) msg.obj;
                        // Code "201" keeps the popup open and asks to replace the flash-sale item
                        // already in the cart; any other code shows the server's alert message and
                        // closes the popup.
                        if (cartData.getCode().equals("201")) {
                            showReplaceDialog("购物车中已添加当前供应商秒杀活动商品,继续添加将覆盖该商品");
                        } else {
                            toastShort(cartData.getAlertmsg());
                            addToCartPopu.dismiss();
                        }
                    }
                    break;
                case 1038:  //加入购物车失败
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                case 1031://首页店铺
                    if (msg.obj != null) {
                        // The product list is requested before the stores are drawn, since it is
                        // the last link of the chain.
                        requestGoods();//请求商品列表
                        final BasisBean<List<HomeStoreModel>> storeData = (BasisBean<List<HomeStoreModel>>) msg.obj;
                        // Created on the first reply, refreshed with new data on later ones.
                        if (homeStoreAdapter == null) {
                            homeStoreAdapter = new HomeStoreAdapter(getActivity(), storeData.getData());
                            lvStore.setAdapter(homeStoreAdapter);
                        } else
                            homeStoreAdapter.refreshData(storeData.getData());

                    }
                    break;
                case 1032://首页店铺失败
                    requestGoods();
                    loadingDialog.cancle();
                    break;

                case 1033: //获取商城头条
                    if (msg.obj != null) {
                        BasisBean<List<BillBoardModel>> billData = (BasisBean<List<BillBoardModel>>) msg.obj;

                        // Shows the headline strip only for a non-empty list, cancelling the
                        // previous LoopVPAdapter2 timer before a new HeadlineAdapter takes the
                        // pager.
                        if (billData.getData() != null && billData.getData().size() != 0) {
                            rlTt.setVisibility(View.VISIBLE);
                            LoopVPAdapter2 loopVPAdapter2 = (LoopVPAdapter2) vpNotice.getAdapter();
                            if (loopVPAdapter2 != null && loopVPAdapter2.timer != null) {
                                loopVPAdapter2.timer.cancel();
                                loopVPAdapter2.timer = null;
                            }
                            new HeadlineAdapter(getActivity(), billData.getData(), vpNotice, 1500, 2500);

                        } else {
                            rlTt.setVisibility(View.GONE);
                        }
                        // Next link: the flash-sale list.
                        secondKillList();
                    }
                    break;
                case 1034: //获取商城头条失败
                    secondKillList();
                    loadingDialog.cancle();
                    break;
                case 1097://获取秒杀商品列表
                    if (msg.obj != null) {
                        BasisBean<List<SecondKillListModel>> killData = (BasisBean<List<SecondKillListModel>>) msg.obj;
                        // Only null data hides the section; an empty list leaves it visible with
                        // no rows.
                        if (killData.getData() != null) {
                            ll_snapup.setVisibility(View.VISIBLE);
                            if (adapter == null) {
                                adapter = new HomeSnapUpAdapter(getActivity(), killData.getData());
                                lvKill.setAdapter(adapter);
                            } else
                                adapter.refreshData(killData.getData());
                        } else {
                            ll_snapup.setVisibility(View.GONE);
                        }

                        // Next link: store info.
                        requestStore();
                    }
                    break;
                case 1098://请求秒杀失败
                    requestStore();
                    loadingDialog.cancle();
                    break;
                case 1145://首页弹窗广告
                    if (msg.obj != null) {
                        BasisBean<List<HomeAdvanceModel.advance>> advData =
                                (BasisBean<List<HomeAdvanceModel.advance>>) msg.obj;
                        // Only the first alert entry is shown, as a dialog with its image.
                        if (advData.getData() != null && advData.getData().size() != 0)
                            showHomeAdDiaog(advData.getData().get(0), advData.getData().get(0).getImage_src());
                    }
                    break;
                // The same login and store checks as getIdentity, done inline before the popup
                // opens for the tapped product.
                case 114://点击加入购物车
                    if (msg.obj != null) {
                        if (TextUtils.isEmpty(NetUtil.getToken())) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
                                new SelectStoreUtil(getActivity(), null);
                            } else {
                                showAddtoCart((ProductModel) msg.obj);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Skips the check while MainActivity's dialog is showing, and in that case leaves isAdvDialog
     * set so a later product reply tries again.
     */
    private void isShow() {
        if (activity.myDialog != null && activity.myDialog.isShowing())
            return;
        else {
            if (isAdvDialog) {
                // Holds a millisecond timestamp as a string; an empty value means no click was
                // recorded, so the ad is requested.
                String last_click_sp_ad = (String) SPUtil.getParam(getActivity(), "last_click_sp_ad", "");
                if (TextUtils.isEmpty(last_click_sp_ad)) {
                    getAdByDoplace();
                } else {
                    // Example: a timestamp from the previous day is not the same day as now, so
                    // the ad is requested; a timestamp from earlier today skips it.
                    if (!ComMethodsUtil.isSameDay(Long.parseLong(last_click_sp_ad), System.currentTimeMillis())) {
                        getAdByDoplace();
                    }
                }
                // Cleared whether or not an ad was requested, so each instance does this check at
                // most once.
                isAdvDialog = false;
            }
        }
    }

    /**
     * 广告
     */
    public void getAdByDoplace() {
        // Asks for ads placed at "alert"; the reply comes back as case 1145.
        Map<String, String> map = new HashMap<>();
        map.put("doplace", "alert");
        Type type = new TypeToken<BasisBean<List<HomeAdvanceModel.advance>>>() {
        }.getType();
        netPresenter.postRequest("advance/getAdByDoplace", map, type, 1145, 1146);
    }

    /**
     * A tap on the ad image is passed to ToolUtils.advanceClick with the advert entry from case
     * 1145.
     */
    private void showHomeAdDiaog(final HomeAdvanceModel.advance alert, String imageSrc) {
        final HomeAdDialog dialog = new HomeAdDialog(getActivity(), imageSrc);
        dialog.builder().show();
        dialog.setDialogClickListener(new HomeAdDialog.DialogClickListener() {
            @Override
            public void clickAd() {
                if (alert != null) {
                    ToolUtils.advanceClick(getActivity(), alert, netPresenter);
                }
            }

        });
    }

    /**
     * Fills the popup from the product and the stored VIP value; ivAdv1 only anchors the window,
     * which Gravity.BOTTOM places at the bottom of the screen.
     */
    private void showAddtoCart(final ProductModel data) {
        addToCartPopu = new AddToCartPopu(getActivity(),
                data.getThumb() == null ? null : data.getThumb(),
                data.getGg(),
                data.getTitle(),
                data.getScqy(),
                data.getPh1(),
                data.getValidtime(),
                data.getUnit(),
                data.getLeveltype(),
                data.getIs_price(),
                data.getActivityPrice(),
                user_isvip, data.getPrice(), data.getVipprice(), data.getAddmum(),
                data.getActivityMax(), data.getMax(), data.isLimit(), data.isActivityLimit(), data.getMinimum());
        addToCartPopu.setCart(new AddToCartPopu.addToCart() {
            @Override
            public void onItemClick(String count, String isActivity) {
                //请求添加购物车
                acount = count;
                aisActivity = isActivity;
                itemid = data.getItemid();
                storeid = data.getStoreid();
                addCart(count, isActivity, null);
            }
        });
        addToCartPopu.showAtLocation(ivAdv1, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds jsonValue with keys pid, count and isActivity, adds storeid and, only when non-empty,
     * confirm; for example count "2" and isActivity "0" give those two values next to the saved
     * item id.
     */
    private void addCart(String count, String isActivity, String confirm) {
        JSONObject object = new JSONObject();
        try {
            object.put("pid", itemid);
            object.put("count", count);
            object.put("isActivity", isActivity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("jsonValue", object.toString());
        map.put("storeid", storeid);
        if (!TextUtils.isEmpty(confirm))
            map.put("confirm", confirm);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        // The dialog stays up until case 1037 or 1038 cancels it.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("cart/add", map, type, 1037, 1038);

    }

    /**
     * Ok resends the saved count and activity flag with confirm "1"; itemid and storeid are still
     * the fields set by the last popup pick.
     */
    private void showReplaceDialog(String content) {
        final ComDialog comDialog = new ComDialog(getActivity());
        comDialog.setTitleView(false)
                .setContent(content)
                .setOk("确定")
                .builder().show();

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

}
