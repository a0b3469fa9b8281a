/*
 * Builds the home screen list by chaining network requests in a fixed order: adverts, billboard,
 * flash-sale list, stores, then one product page. Each response, success or failure code, sends
 * the next request, so every full reload walks the whole chain. Sections are appended as typed
 * HomePageModel rows into homePageModel, and that list reaches the adapter only when the product
 * step answers. Pull-to-refresh, store changes and scrolling to the end share pageNum, refreshtype
 * and isloading to choose between a full rebuild and appending a page. It also runs the
 * add-to-cart popup with a confirm-and-resend step, and an alert advert that each instance
 * requests at most once.
 */
package com.yx.Pharmacy.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.util.Util;
import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.CaptureActivity;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MainActivity;
import com.yx.Pharmacy.activity.MessageClassifyActivity;
import com.yx.Pharmacy.activity.SearchActivity;
import com.yx.Pharmacy.adapter.HomeAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.BillBoardModel;
import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.model.HomePageModel;
import com.yx.Pharmacy.model.HomeStoreModel;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.model.SecondKillListModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.popupwindows.AddToCartPopu;
import com.yx.Pharmacy.util.ComMethodsUtil;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.SPUtil;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.util.ToolUtils;
import com.yx.Pharmacy.view.ComDialog;
import com.yx.Pharmacy.view.HomeAdDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 *
 *首页业务逻辑
 */
public class HomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_vr)
    LinearLayout llVr;
    @BindView(R.id.ll_search )
    LinearLayout llSearch ;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.iv_topbg)
    ImageView ivTopbg;
    @BindView(R.id.iv_sys)
    ImageView ivSys;
    @BindView(R.id.iv_tz)
    ImageView ivTz;
    @BindView(R.id.swipe_ly)
    SwipeRefreshLayout swipeLy;

    /**
     * Cast from getActivity in init; isShow reads its myDialog, so the host must be a
     * MainActivity.
     */
    private MainActivity activity;
    /**
     * Rows gathered by the current reload chain. requestAdv replaces it with a new list, so rows
     * from an earlier reload are never appended to again.
     */
    private List<HomePageModel> homePageModel;
    private HomeAdapter homeAdapter;
    /**
     * Page sent by requestGoods. It is reset to 1 on a full reload and incremented before each
     * load-more request; a failed page takes it back, so the next scroll asks for that page again.
     */
    private int pageNum=1;
    /**
     * 1 means a full rebuild and 2 means appending one product page; the 1029 and 1030 cases
     * branch on it.
     */
    private int refreshtype=1;
    private LinearLayoutManager linearManager;
    /**
     * Load-more gate. It is cleared when a page request or a full reload is sent and set again only
     * by the product response (1029 or 1030), so pages and reloads run one at a time.
     */
    private boolean isloading=true;
    private String aisActivity;
    private String acount;
    private NetPresenter netPresenter;
    private AddToCartPopu addToCartPopu;
    /**
     * itemid and storeid are set by the popup callback so a later confirm can resend the same cart
     * request; user_isvip comes from the last product response.
     */
    private String itemid,user_isvip,storeid;
    private HomeAdvanceModel adv;
    /**
     * Stays true until isShow gets past the myDialog check once; after that this instance never
     * asks for the alert advert again.
     */
    private boolean isAdvDialog = true;
    Unbinder unbinder;

    /**
     * Scan and search open at once; the message entry first needs a login token and a chosen
     * store.
     */
    @OnClick({R.id.ll_vr, R.id.ll_search, R.id.ll_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_vr:
                CaptureActivity.startActivity(getActivity());
                break;
            case R.id.ll_search:
                Intent intent=new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_msg:
                if (getIdentity()) {
                    startActivity(new Intent(getActivity(),MessageClassifyActivity.class));
                }
                break;
        }
    }

    @Override
    public void init() {
        // The presenter is made before the adapter because the adapter is given it and the same
        // handler.
        netPresenter=new NetPresenter(HomePageFragment.class.getName(),handler);
        activity= (MainActivity) getActivity();
        List<HomePageModel> homePageModels=new ArrayList<>();
        linearManager=new LinearLayoutManager(getActivity());
        lvData.setLayoutManager(linearManager);
        // The adapter starts with an empty list; the first product answer fills it through
        // refreshData.
        homeAdapter=new HomeAdapter(getActivity(),homePageModels,handler,getActivity(),netPresenter);
        lvData.setAdapter(homeAdapter);
        lvData.addOnScrollListener(scrollListener);
        initViewHeight();
        // This dialog is cancelled only by the 1029 or 1030 case, at the end of the chain.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        swipeLy.setColorSchemeResources(R.color.color_essential,R.color.pink,R.color.color_start);
        swipeLy.setOnRefreshListener(this);
        // Starts the chain; isloading stays false until the product step answers.
        requestAdv();
        // A store change reruns the whole chain as a full reload. The listener is removed in
        // onDestroy.
        StoreManage.newInstance().setStoreManageListener(storeManageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a store change after destruction would still call requestAdv on this
        // fragment.
        StoreManage.newInstance().clearStoreManageListener(storeManageListener);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onRefresh() {
        // A page or reload still on its way would be mixed into this one; its answer ends the
        // spinner.
        if (!isloading){
            return;
        }
        // A full rebuild from page one. For example, after scrolling to page 3, pageNum goes back
        // to 1.
        refreshtype=1;
        pageNum=1;
        requestAdv();
    }

    private RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // This fires only when the last adapter position is visible and no page or reload is in
            // flight.
            if (linearManager.findLastVisibleItemPosition() == homeAdapter.getItemCount() - 1&&isloading) {
                // The gate is cleared before the request, so further scroll events during the same
                // request do not send duplicate pages.
                isloading=false;
                homeAdapter.setLoading(true);
                refreshtype=2;
                // For example, pageNum 1 becomes 2; a 1030 answer turns it back to 1.
                pageNum++;
                requestGoods();
            }
        }
    };

    private void initViewHeight() {
        // Both icons become squares whose side is ScreenUtils.getViewHeight for 55. The casts
        // below need the icons' parent to be a LinearLayout, or they throw ClassCastException.
        int vh= ScreenUtils.getViewHeight(getActivity(),55);
        LinearLayout.LayoutParams parames= (LinearLayout.LayoutParams) ivTz.getLayoutParams();
        parames.width=vh;
        parames.height=vh;
        ivTz.setLayoutParams(parames);

        LinearLayout.LayoutParams ps= (LinearLayout.LayoutParams) ivSys.getLayoutParams();
        ps.width=vh;
        ps.height=vh;
        ivSys.setLayoutParams(ps);
    }

    /***
     * 验证身份
     */
    private boolean getIdentity() {
        // Callers act only on true. Each false path has already sent the user to login or store
        // selection, so callers do nothing more.
        if (TextUtils.isEmpty(NetUtil.getToken())) {//未登录
            startActivity(new Intent(getActivity(),LoginActivity.class));
            return false;
        }else if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {//未选择门店
            new SelectStoreUtil(getActivity(),null);
            return false;
        }
        return true;
    }

    private void requestAdv() {
        // A fresh list means sections from the previous reload are dropped. Clearing isloading
        // blocks load-more and refresh until 1029 or 1030.
        homePageModel=new ArrayList<>();
        isloading=false;
        Map<String,String> params=new HashMap<>();
        Type type=new TypeToken<BasisBean<HomeAdvanceModel>>(){}.getType();
        // 1009 is handled as success and 1010 as failure; both lead to requestBillBoard.
        netPresenter.postRequest("advance/home",params,type,1009,1010);
    }
    /***
     * 公告
     */
    private void requestBillBoard() {
        Map<String,String> params=new HashMap<>();
        Type type=new TypeToken<BasisBean<List<BillBoardModel>>>(){}.getType();
        netPresenter.postRequest("message/billBoard",params,type,1033,1034);
    }

    /***
     * 秒杀
     */
    private void secondKillList() {
        Map<String,String> params=new HashMap<>();
        Type type=new TypeToken<BasisBean<List<SecondKillListModel>>>(){}.getType();
        netPresenter.postRequest("product/secondKillList",params,type,1097,1098);
    }

    private void requestStore() {
        Map<String,String> params=new HashMap<>();
        Type type=new TypeToken<BasisBean<List<HomeStoreModel>>>(){}.getType();
        netPresenter.postRequest("store/homeStoreInfo",params,type,1031,1032);
    }

    /**
     * Used both as the last link of the chain and for load-more; isHome is always 1 and pageNum is
     * sent as text.
     */
    private void requestGoods() {
        Map<String,String> params=new HashMap<>();
        params.put("isHome","1");
        params.put("pageNum",pageNum+"");
        Type type=new TypeToken<BasisBean<List<ProductModel>>>(){}.getType();
        netPresenter.postRequest("product/lists",params,type,1029,1030);
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages handled off the main thread are dropped, so the view updates below run only
            // on the UI thread.
            if (!Util.isOnMainThread()){
                return;
            }
            switch (msg.what) {
                case 1009://banner 与楼层广告
                    if (msg.obj!=null){
                        BasisBean<HomeAdvanceModel> addObj= (BasisBean<HomeAdvanceModel>) msg.obj;
                        // Kept in adv because addAdvance needs both the adverts and the billboard,
                        // and it runs only in the 1033 case.
                        adv=addObj.getData();
                    }
                    requestBillBoard();
                    break;

                // Failure codes still move the chain on, so one failed section does not stop the
                // later ones.
                case 1010:
                    requestBillBoard();
                    break;

                case 1033://公告
                    if (msg.obj!=null){
                        BasisBean<List<BillBoardModel>> billObj= (BasisBean<List<BillBoardModel>>) msg.obj;
                        // Banner, guide, billboard and gold rows are all added here, so a 1034
                        // answer leaves out the advert rows as well.
                        addAdvance(adv,billObj.getData());
                    }
                    secondKillList();//秒杀
                    break;

                case 1034:
                    secondKillList();//秒杀
                    break;

                case 1097://秒杀
                    if (msg.obj!=null){
                        BasisBean<List<SecondKillListModel>> seckill= (BasisBean<List<SecondKillListModel>>) msg.obj;
                        addSnapUp(seckill.getData());
                    }
                    // Stores come after flash-sale rows, so the row order follows the request
                    // order.
                    requestStore();
                    break;

                case 1098://秒杀
                    requestStore();
                    break;


                case 1031://门店
                    if (msg.obj!=null){
                        BasisBean<List<HomeStoreModel>> addObj= (BasisBean<List<HomeStoreModel>>) msg.obj;
                        addStore(addObj.getData());
                    }
                    requestGoods();
                    break;

                case 1032:
                    requestGoods();
                    break;

                case 1029://商品
                    if (msg.obj!=null){
                        BasisBean<List<ProductModel>> addObj= (BasisBean<List<ProductModel>>) msg.obj;
                        // The extension field is kept as user_isvip and passed to the next
                        // add-to-cart popup.
                        user_isvip=addObj.getExtention();
                        // On a rebuild, the products join homePageModel; on a page load they go
                        // straight to the adapter, and an empty page turns the adapter's loading
                        // state off.
                        if (refreshtype==1){
                            addProductData(addObj.getData());
                        }else if(refreshtype==2){
                            if (addObj.getData()==null||addObj.getData().size()==0){
                                homeAdapter.setLoading(false);
                            }else {
                                homeAdapter.addProductData(addObj.getData());
                            }
                        }
                    }
                    if (refreshtype==1){
                        // Only a full rebuild replaces the adapter's data; page loads have already
                        // appended theirs.
                        homeAdapter.refreshData(homePageModel);
                    }
                    // The swipe view can be nulled by unbinding before a late response arrives.
                    if(swipeLy!=null){
                        swipeLy.setRefreshing(false);
                    }
                    loadingDialog.cancle();
                    // Re-opens load-more and pull-to-refresh.
                    isloading=true;
                    // Runs after every product answer, but isAdvDialog lets it request the advert
                    // only once.
                    isShow();
                    break;
                case 1030:
                    // A failed rebuild still shows the sections gathered so far. A failed page
                    // only rolls pageNum back.
                    if (refreshtype==1){
                        homeAdapter.refreshData(homePageModel);
                    }else if (refreshtype==2){
                        pageNum--;
                    }
                    if(swipeLy!=null){
                        swipeLy.setRefreshing(false);
                    }
                    loadingDialog.cancle();
                    isloading=true;
                    isShow();
                    break;

                case 1037://加入购物车
                    loadingDialog.cancle();
                    if(msg.obj!=null){
                        BasisBean<Object> basisBean= (BasisBean<Object>) msg.obj;
                        // Code "201" asks the user to confirm replacing; any other code shows
                        // alertmsg and closes the popup.
                        if(basisBean.getCode().equals("201")){
                            showReplaceDialog("购物车中已添加当前供应商秒杀活动商品,继续添加将覆盖该商品");
                        }else {
                            toastShort(basisBean.getAlertmsg());
                            addToCartPopu.dismiss();
                        }
                    }
                    break;
                case 1038:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;

                case 1145:
                    if (msg.obj != null) {
                        BasisBean<List<HomeAdvanceModel.advance>> alertStart = (BasisBean<List<HomeAdvanceModel.advance>>) msg.obj;
                        // Only the first advert in the list is shown.
                        if (alertStart.getData() != null && alertStart.getData().size() != 0) {
                            //显示弹窗
                            showHomeAdDiaog(alertStart.getData().get(0),alertStart.getData().get(0).getImage_src());
                        }
                    }
                    break;

                case 114://加入购物车验证
                    // obj carries a ProductModel. The popup opens only when getIdentity passes,
                    // otherwise the user is sent to login or store selection.
                    if (msg.obj!=null&&getIdentity()){
                        showAddtoCart((ProductModel) msg.obj);
                    }
                    break;
                default:
                    break;

            }
        }
    };
    /***
     * 秒杀列表
     * @param addObj
     */
    private void addSnapUp(List<SecondKillListModel> addObj) {
        // An empty or null list adds nothing. Otherwise one type-6 row per item is placed between
        // a type-11 row and a type-12 row, e.g. 3 items give 5 rows.
        if(addObj==null||addObj.size()==0){
            return;
        }
        homePageModel.add(new HomePageModel(11,null,null,null,null,null,null,null,null,null,null,0));
        for (SecondKillListModel items:addObj){
            homePageModel.add(new HomePageModel(6,null,items,null,null,null,null,null,null,null,null,0));
        }
        homePageModel.add(new HomePageModel(12,null,null,null,null,null,null,null,null,null,null,0));
    }
    /***
     * 公告列表,banner,广告位
     */
    public void addAdvance(HomeAdvanceModel data,List<BillBoardModel> billBoardData) {
        //banner
        if (data!=null&&data.getBanner()!=null&&data.getBanner().size()!=0){
            // Each section is added only when its list is non-empty, in fixed order 1 to 5. Type 2
            // also carries the guide background. For example, with no banner and no billboard,
            // only types 2, 4 and 5 appear.
            homePageModel.add(new HomePageModel(1,null,null,null,null,null,data.getBanner(),null,null,null,null,0));
        }
        //导航
        if (data!=null&&data.getGuid()!=null&&data.getGuid().size()!=0){
            homePageModel.add(new HomePageModel(2,null,null,null,null,null,null,data.getGuid(),null,null,data.getGuidBg(),0));
        }
        //公告
        if (billBoardData!=null&&billBoardData.size()!=0){
            homePageModel.add(new HomePageModel(3,billBoardData,null,null,null,null,null,null,null,null,null,0));
        }
        if (data!=null&&data.getGold()!=null&&data.getGold().size()!=0){
            homePageModel.add(new HomePageModel(4,null,null,null,null,null,null,null,data.getGold(),null,null,0));
        }
        if (data!=null&&data.getSecondGold()!=null&&data.getSecondGold().size()!=0){
            homePageModel.add(new HomePageModel(5,null,null,null,null,null,null,null,null,data.getSecondGold(),null,0));
        }
    }

    /***
     * 门店列表
     */
    public void addStore(List<HomeStoreModel> addObj) {
        // A type-8 row with its own drawable comes first, then one type-7 row per store; the
        // product section reuses type 8 with a different drawable.
        if (addObj!=null&&addObj.size()!=0){
            homePageModel.add(new HomePageModel(8,null,null,null,null,null,null,null,null,null,null,R.drawable.shtjbt));
            for (HomeStoreModel items:addObj){
                homePageModel.add(new HomePageModel(7,null,null,items,null,null,null,null,null,null,null,0));
            }
        }
    }

    /***
     * 商品列表,每行两个商品
     * @param addObj
     */
    public void addProductData(List<ProductModel> addObj) {
        if(addObj==null||addObj.size()==0){
            return;
        }
        homePageModel.add(new HomePageModel(8,null,null,null,null,null,null,null,null,null,null,R.drawable.syrxtjbt2));
        // Products are paired into type-9 rows, and the index moves by two except on the last odd
        // one. For example, 5 products give (p0,p1), (p2,p3), (p4,null), so the right slot can be
        // null.
        for (int i=0;i<addObj.size();){
            ProductModel left=null;
            ProductModel right=null;
            left=addObj.get(i);
            i++;
            if (i<addObj.size()){
                right=addObj.get(i);
                i++;
            }
            homePageModel.add(new HomePageModel(9,null,null,null,left,right,null,null,null,null,null,0));
        }
    }

    /***
     * 显示加入购物车
     * @param data
     */
    private void showAddtoCart(final ProductModel data) {
        // The popup shows the product's fields with user_isvip from the latest product response.
        // The callback keeps count, activity flag and ids so a confirm can resend them.
        addToCartPopu = new AddToCartPopu(getActivity(), data.getThumb() == null ? null : data.getThumb(), data.getGg(),data.getTitle(), data.getScqy(), data.getPh1(), data.getValidtime(), data.getUnit(),data.getLeveltype(), data.getIs_price(), data.getActivityPrice(), user_isvip, data.getPrice(),data.getVipprice(),data.getAddmum(),data.getActivityMax(),data.getMax(),data.isLimit(),data.isActivityLimit(),data.getMinimum());
        addToCartPopu.setCart(new AddToCartPopu.addToCart() {
            @Override
            public void onItemClick(String count, String isActivity) {
                acount=count;
                aisActivity=isActivity;
                itemid=data.getItemid();
                storeid=data.getStoreid();
                addCart(acount,aisActivity,null);
            }
        });
        // llSearch only anchors the popup to the window; it is shown at the bottom.
        addToCartPopu.showAtLocation(llSearch, Gravity.BOTTOM, 0, 0);
    }

    /***
     * 加入购物车
     */
    private void addCart(String count,String isActivity,String confirm){
        // The product id, count and activity flag travel as one JSON string in jsonValue, and
        // storeid is sent beside it.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("pid",itemid);
            jsonObject.put("count",count);
            jsonObject.put("isActivity",isActivity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> params=new HashMap<>();
        params.put("jsonValue",jsonObject.toString());
        params.put("storeid",storeid);
        // confirm is sent only when non-empty; the replace dialog passes "1".
        if(!TextUtils.isEmpty(confirm)){
            params.put("confirm",confirm);
        }
        Type type=new TypeToken<BasisBean<String>>(){}.getType();
        // The 1037 or 1038 case cancels this dialog.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("cart/add",params,type,1037,1038);
    }

    /***
     * 显示提示框
     */
    private void showReplaceDialog(String meg){
        // OK resends the last add with the saved count and activity flag, plus confirm "1".
        final ComDialog comDialog=new ComDialog(getActivity());
        comDialog.setTitleView(false).setContent(meg).setOk("确定").builder().show();
        comDialog.setDialogClickListener(new ComDialog.DialogClickListener() {
            @Override
            public void cancle() {
                comDialog.cancle();
            }

            @Override
            public void ok() {
                addCart(acount,aisActivity,"1");
                comDialog.cancle();
            }
        });
    }

    private void isShow() {
        // While the activity's dialog is up, isAdvDialog stays true, so the next product answer
        // tries again.
        if (activity.myDialog!=null&&activity.myDialog.isShowing()){
            return;
        }
        if (isAdvDialog) {
            // The stored value is read as epoch milliseconds. For example, a stamp from earlier
            // today skips the request, and one from yesterday sends it.
            String sp_ad= (String) SPUtil.getParam(getActivity(),"last_click_sp_ad","");
            if (TextUtils.isEmpty(sp_ad)) {
                getAdByDoplace();
            } else {
                if (!(ComMethodsUtil.isSameDay(Long.parseLong(sp_ad),System.currentTimeMillis()))) {
                    getAdByDoplace();
                }
            }
            isAdvDialog = false;
        }
    }

    public void getAdByDoplace() {
        Map<String,String> params=new HashMap<>();
        // Asks for adverts placed as "alert". 1145 shows the first one; 1146 falls to default and
        // is ignored.
        params.put("doplace","alert");
        Type type=new TypeToken<BasisBean<List<HomeAdvanceModel.advance>>>(){}.getType();
        netPresenter.postRequest("advance/getAdByDoplace",params,type,1145,1146);
    }

    private void showHomeAdDiaog(final HomeAdvanceModel.advance advance,String imgSrc){
        final HomeAdDialog comDialog=new HomeAdDialog(getActivity(),imgSrc);
        comDialog.builder().show();
        // A tap forwards the advert to ToolUtils.advanceClick only when one was given.
        comDialog.setDialogClickListener(new HomeAdDialog.DialogClickListener() {
            @Override
            public void clickAd() {
                if (advance != null) {
                    ToolUtils.advanceClick(getActivity(),advance,netPresenter);
                }
            }
        });
    }

    //监听门店变化
    private StoreManage.StoreManageListener storeManageListener=new StoreManage.StoreManageListener() {
        @Override
        public void onRefresh(MyShopModel childShop) {
            // Same reset as pull-to-refresh, but without the isloading check, and it turns on the
            // adapter's loading state first.
            homeAdapter.setLoading(true);
            refreshtype=1;
            pageNum=1;
            requestAdv();
        }
    };
}
