/*
 * Shows a paged grid of products, filtered by keyword, category, sort order, price range and
 * server-supplied filter options, and lets the user add a product to the cart. Launch extras set
 * the fixed filters, and init sends one request for the filter options and one for page 1 of
 * products. Every list request is built by requestGoods from shared fields: the sort keys, page
 * number, price inputs and picked options. Its reply arrives on handler, where refreshtype decides
 * whether the grid is rebuilt, replaced or appended, and then refreshState releases the loading
 * dialog and the pull layout. Adding to cart goes from a handler message through a popup to
 * addCart, and a confirm dialog resends the same item when the server answers 201.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.GoodsAdapater;
import com.yx.Pharmacy.adapter.ScreeningAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.model.ScreeningModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.popupwindows.AddToCartPopu;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableGridView;
import com.yx.Pharmacy.util.ComMethodsUtil;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.view.ComDialog;
import com.yx.Pharmacy.view.MyListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表
 */

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.i_classifytop)
    LinearLayout i_classifytop;
    @BindView(R.id.rl_srarchtop)
    RelativeLayout rl_srarchtop;

    @BindView(R.id.head_view)
    RelativeLayout headView;

    @BindView(R.id.ll_null)
    LinearLayout ll_null;


    @BindView(R.id.gv_list)
    PullableGridView gvList;

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.state_tv)
    TextView stateTv;

    @BindView(R.id.pull_icon)
    ImageView pullIcon;

    @BindView(R.id.refreshing_icon)
    ImageView refreshingIcon;

    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadmore_view)
    RelativeLayout loadmoreView;


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.ll_menu1)
    LinearLayout llMenu1;

    @BindView(R.id.tv_menu1)
    TextView tvMenu1;
    @BindView(R.id.iv_menu1)
    ImageView ivMenu1;

    @BindView(R.id.ll_menu2)
    LinearLayout llMenu2;

    @BindView(R.id.tv_menu2)
    TextView tvMenu2;

    @BindView(R.id.iv_menu2)
    ImageView ivMenu2;

    @BindView(R.id.ll_menu3)
    LinearLayout llMenu3;

    @BindView(R.id.tv_menu3)
    TextView tvMenu3;

    @BindView(R.id.iv_menu3)
    ImageView ivMenu3;

    @BindView(R.id.ll_menu4)
    LinearLayout llMenu4;

    @BindView(R.id.tv_menu4)
    TextView tvMenu4;

    @BindView(R.id.iv_menu4)
    ImageView ivMenu4;

    @BindView(R.id.dl_draw)
    DrawerLayout dlDraw;

    @BindView(R.id.et_price1)
    EditText etPrice1;
    @BindView(R.id.et_price2)
    EditText etPrice2;
    @BindView(R.id.ll_price) LinearLayout llPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.lv_screening)
    MyListView lv_screening;
    @BindView(R.id.v_fg)
    View vFg;


    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    /**
     * Created in init with handler, so the reply codes of every request made through it are
     * handled in handler's switch.
     */
    private NetPresenter netPresenter;

    /**
     * Created on the first filter-options reply. While it is null, requestGoods sends no picked
     * options.
     */
    private ScreeningAdapter screeningAdapter;


    /**
     * Attached to refreshView in init. refreshState calls it to end the pull animation.
     */
    private MyListener myListenr;
    /**
     * 0 is the first load from init, 1 is a reload from page 1 (pull, sort tab, search or
     * confirm), and 2 is a load-more. handler uses it to choose between rebuilding, replacing and
     * appending the rows.
     */
    private int refreshtype = 0;
    /**
     * Reset to 1 on every reload and raised by one on load-more. It is lowered again when that
     * load-more fails or is abandoned by the price check.
     */
    private int pageNum = 1;

    /**
     * Starts from the launch extra and is replaced with the search field's text each time Search
     * runs.
     */
    private String keyword;
    private String catid;
    /**
     * pricesort and salesort hold "1" or "2" while their tab sets them. After any tab click at
     * most one of them is non-null, because each tab clears the other and the first tab clears
     * both.
     */
    private String pricesort;
    private String salesort;
    private String levelid;


    private GoodsAdapater goodsAdapater;


    /**
     * When this launch extra is present, init shows the category header with this title instead of
     * the search bar.
     */
    private String catname;

    private String pushtype;

    /**
     * itemid, storeid, acount and aisActivity record the last cart attempt, so the overwrite
     * dialog can resend exactly that attempt with confirm set.
     */
    private String itemid;
    private String storeid;


    private String acount;
    private String aisActivity;
    private String goodsType;

    /**
     * Taken from the extention of each product-list reply and passed into the add-to-cart popup.
     */
    private String user_isvip;

    //记录选中的菜单项
    //1代表第一项，2代表价格，3代表销量，4代表筛选
    private int chooseMenu = 1;

    //第一个菜单的图标状态，true时显示pxxjtmr2
    private boolean memu1IsUp = false;

    /**
     * Kept so the cart reply can dismiss the popup that started the add.
     */
    private AddToCartPopu addToCartPopu;

    /**
     * Store filter from the launch extra "storeid", sent as the top-level storeid of the list
     * request. It is separate from storeid, which holds the product's store for a cart add.
     */
    private String vstoreid;

    /**
     * Its cases match the reply codes passed to postRequest: 1029/1030 for the product list,
     * 1041/1042 for filter options and 1037/1038 for cart adds. Case 114 carries the ProductModel
     * to add to the cart.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1029:

                    if (msg.obj != null) {

                        BasisBean<List<ProductModel>> bean = (BasisBean<List<ProductModel>>) msg.obj;
                        user_isvip = bean.getExtention();
                        if (bean.getData() != null && bean.getData().size() != 0) {

                            // A missing adapter is built even on a refresh or load-more. For
                            // example, if the first load came back empty and left goodsAdapater
                            // null, a later pull that returns rows still creates and shows the
                            // grid.
                            if (refreshtype == 0 || goodsAdapater == null) {
                                goodsAdapater = new GoodsAdapater(ProductListActivity.this, bean.getData(), handler, true);
                                gvList.setAdapter(goodsAdapater);
                            } else if (refreshtype == 1) {
                                goodsAdapater.refreshData(bean.getData());
                            } else if (refreshtype == 2) {
                                goodsAdapater.addData(bean.getData());
                            }
                        } else {
                            // An empty page on a first load or reload clears the grid and shows
                            // the server's message. An empty load-more leaves the existing rows
                            // untouched.
                            if (refreshtype == 0 || refreshtype == 1) {

                                if (goodsAdapater != null) {
                                    goodsAdapater.refreshData(null);
                                }
                                ProductListActivity.this.toastShort(bean.getMessage());
                            }
                        }
                    }
                    // Runs even when obj is null, so the dialog and the pull state are released
                    // for every list reply.
                    refreshState();
                    break;

                case 1030:
                    // A failed load-more asks for the same page next time.
                    if (refreshtype == 2) {
                        pageNum--;
                    }
                    refreshState();
                    ProductListActivity.this.toastShort("系统繁忙");
                    break;


                case 1041:

                    if (msg.obj != null) {

                        BasisBean<List<ScreeningModel>> bean = (BasisBean<List<ScreeningModel>>) msg.obj;


                        // A reply with null data keeps the options already shown.
                        if (bean.getData() != null) {
                            if (screeningAdapter == null) {
                                screeningAdapter = new ScreeningAdapter(ProductListActivity.this, bean.getData());
                                lv_screening.setAdapter(screeningAdapter);
                            } else {
                                screeningAdapter.refreshData(bean.getData());

                            }

                        }

                    }
                    break;

                case 1042:
                    loadingDialog.cancle();
                    ProductListActivity.this.toastShort("系统繁忙");
                    break;
                case 1037:

                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean bean = (BasisBean) msg.obj;
                        // Code 201 opens the overwrite dialog and leaves the popup open. Any other
                        // code shows alertmsg and closes the popup.
                        if (bean.getCode().equals("201")) {
                            showReplaceDialog("购物车中已添加当前供应商秒杀活动商品,继续添加将覆盖该商品");
                        } else {
                            toastShort(bean.getAlertmsg());
                            addToCartPopu.dismiss();
                        }
                    }


                    break;
                case 1038:
                    loadingDialog.cancle();
                    ProductListActivity.this.toastShort("系统繁忙");
                    break;

                case 114:
                    if (msg.obj != null) {
                        // Adding needs a login token and a chosen store. Without either, the user
                        // is sent to log in or to pick a store, and no popup opens.
                        if (TextUtils.isEmpty(NetUtil.getToken())) {
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
                            new SelectStoreUtil(ProductListActivity.this, null);
                            return;
                        }
                        showAddtoCart((ProductModel) msg.obj);
                    }
                    break;
            }
        }
    };


    /**
     * Called on every list reply, success or failure, and when requestGoods sends none, so the
     * blocking loading dialog is always dismissed and the pull layout let go. The empty view shows
     * when there is no adapter or it has no rows.
     */
    private void refreshState() {

        if (goodsAdapater == null || goodsAdapater.getCount() == 0) {
            ll_null.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.GONE);
        }
        loadingDialog.cancle();
        // Only refreshtype 1 and 2 end a pull animation. The first load (0) has none to end.
        if (refreshtype == 1) {
            myListenr.refreshSucceed();
        } else if (refreshtype == 2) {
            myListenr.loadMoreSucceed();
        }
    }

    /**
     * Connects the pull layout to the list request: pulling down reloads page 1 and pulling up
     * asks for the next page. The finish calls come back through refreshState once the reply is
     * handled.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        private PullToRefreshLayout pullToRefreshLayout;

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Stored so the delayed finish can reach the layout. It stays null when refreshtype 1
            // comes from a tab, search or confirm rather than a pull, which is why refreshHandler
            // checks it.
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 1;
            pageNum = 1;
            requestGoods();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 2;
            // Raised before the request is built. handler's 1030 case and the price check in
            // requestGoods take it back on failure.
            pageNum++;
            requestGoods();
        }

        public void refreshSucceed() {
            // The layout is told the refresh finished, with result 0, only after a 400 ms delay;
            // load-more uses the same delay.
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }


        private Handler refreshHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 108:
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(0);
                        }


                        break;
                    case 109:
                        if (pullToRefreshLayout != null) {

                            pullToRefreshLayout.loadmoreFinish(0);
                        }
                        break;

                }
            }
        };

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productlist;
    }

    @Override
    protected void init() {
        netPresenter = new NetPresenter(ProductListActivity.class.getName(), handler);


        // Each extra may be absent. An absent extra stays null and is then left out of requests by
        // the isEmpty checks.
        keyword = getIntent().getStringExtra("keyword");
        catid = getIntent().getStringExtra("catid");
        levelid = getIntent().getStringExtra("levelid");
        catname = getIntent().getStringExtra("catname");
        pushtype = getIntent().getStringExtra("pushtype");
        goodsType = getIntent().getStringExtra("goodsType");
        vstoreid = getIntent().getStringExtra("storeid");

        if (TextUtils.isEmpty(catname)) {
            i_classifytop.setVisibility(View.GONE);
            rl_srarchtop.setVisibility(View.VISIBLE);
        } else {
            i_classifytop.setVisibility(View.VISIBLE);
            rl_srarchtop.setVisibility(View.GONE);
            tv_title.setText(catname);
        }

        // A null keyword shows as an empty field rather than the text "null".
        etSearch.setText(keyword == null ? "" : keyword);
        etSearch.setOnEditorActionListener(edit);
        etSearch.setOnFocusChangeListener(focus);
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        dlDraw.addDrawerListener(draw);

        // Both requests go out here. refreshtype is still 0, so the first product reply builds a
        // new adapter.
        productConditions();
        requestGoods();

    }

    /**
     * Gaining focus on the search field closes the filter drawer if it is open.
     */
    private View.OnFocusChangeListener focus = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (dlDraw.isDrawerOpen(Gravity.RIGHT)) {
                    dlDraw.closeDrawer(Gravity.RIGHT);
                }
            }
        }
    };


    private TextView.OnEditorActionListener edit = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is consumed. Other actions return false and keep
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ComMethodsUtil.hideSoftKeyBoard(ProductListActivity.this);
                Search();
                return true;
            }
            return false;
        }
    };


    /**
     * Applies the field's text as the keyword, then reloads both the filter options and page 1 of
     * products. An empty field gives an empty keyword, which requestGoods leaves out.
     */
    private void Search() {
        if (dlDraw.isDrawerOpen(Gravity.RIGHT)) {
            dlDraw.closeDrawer(Gravity.RIGHT);
        }

        keyword = TextUtils.isEmpty(etSearch.getText().toString()) ? "" : etSearch.getText().toString();

        productConditions();
        refreshtype = 1;
        pageNum = 1;
        requestGoods();
    }


    private DrawerLayout.DrawerListener draw = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            // Opening the drawer highlights only the fourth tab, and closing it returns all four
            // tabs to normal. Both leave chooseMenu at 4, so the next price or sales click keeps
            // that tab's previous direction. For example, with pricesort "1", opening and closing
            // the drawer and then clicking the price tab sends "1" again.
            setMenu(0xff606060, 0xff606060, 0xff606060, 0xff3c8a8e, R.drawable.yzkjt2, R.drawable.yzkjt2, R.drawable.yzkjt2, R.drawable.sxtb2);
            chooseMenu = 4;
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            setMenu(0xff606060, 0xff606060, 0xff606060, 0xff606060, R.drawable.yzkjt2, R.drawable.yzkjt2, R.drawable.yzkjt2, R.drawable.sxtb);
            chooseMenu = 4;
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };


    /**
     * One handler for the back buttons, the four tabs, the drawer's reset and confirm, and the
     * search bar's clear and search buttons.
     */
    @OnClick({R.id.iv_goback, R.id.ll_menu1, R.id.ll_menu2, R.id.ll_menu3, R.id.ll_menu4, R.id.rl_back, R.id.tv_reset, R.id.tv_confirm,
    R.id.iv_cancel,R.id.iv_search,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
            case R.id.tv_cancel:
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_menu1:
            case R.id.ll_menu2:
            case R.id.ll_menu3:
            case R.id.ll_menu4:
                // While the drawer is open, a tab click only closes it and requests nothing.
                if (dlDraw.isDrawerOpen(Gravity.RIGHT)) {
                    dlDraw.closeDrawer(Gravity.RIGHT);
                    return;
                }
                if (view.getId() == R.id.ll_menu1) {
                    pricesort = null;
                    salesort = null;
                    // Clicking the first tab again flips its arrow icon. Arriving from another tab
                    // resets the arrow to pxxjtmr.
                    if (chooseMenu == 1) {

                        memu1IsUp = !memu1IsUp;
                    } else {
                        memu1IsUp = false;

                    }
                    setMenu(0xff3c8a8e, 0xff606060, 0xff606060, 0xff606060, memu1IsUp ? R.drawable.pxxjtmr2 : R.drawable.pxxjtmr, R.drawable.yzkjt2, R.drawable.yzkjt2, R.drawable.sxtb);
                    chooseMenu = 1;
                    refreshtype = 1;
                    pageNum = 1;
                    requestGoods();

                } else if (view.getId() == R.id.ll_menu2) {
                    salesort = null;
                    // The first click sets "1", and each repeat click while this tab is active
                    // swaps "1" and "2". Three clicks in a row give "1", "2", then "1".
                    if (TextUtils.isEmpty(pricesort)) {
                        pricesort = "1";
                    } else if (chooseMenu == 2) {
                        if (pricesort.equals("1")) {
                            pricesort = "2";
                        } else {
                            pricesort = "1";
                        }
                    }
                    // Direction "1" shows pxxjtmr and "2" shows pxxjtmr2 on this tab.
                    setMenu(0xff606060, 0xff3c8a8e, 0xff606060, 0xff606060, R.drawable.yzkjt2, pricesort.equals("1") ? R.drawable.pxxjtmr : R.drawable.pxxjtmr2, R.drawable.yzkjt2, R.drawable.sxtb);
                    chooseMenu = 2;
                    refreshtype = 1;
                    pageNum = 1;
                    requestGoods();

                } else if (view.getId() == R.id.ll_menu3) {
                    pricesort = null;
                    // Same rule as the price tab, applied to salesort.
                    if (TextUtils.isEmpty(salesort)) {
                        salesort = "1";
                    } else if (chooseMenu == 3) {
                        if (salesort.equals("1")) {
                            salesort = "2";
                        } else {
                            salesort = "1";
                        }
                    }
                    setMenu(0xff606060, 0xff606060, 0xff3c8a8e, 0xff606060, R.drawable.yzkjt2, R.drawable.yzkjt2, salesort.equals("1") ? R.drawable.pxxjtmr : R.drawable.pxxjtmr2, R.drawable.sxtb);
                    chooseMenu = 3;
                    refreshtype = 1;
                    pageNum = 1;
                    requestGoods();


                } else if (view.getId() == R.id.ll_menu4) {
                    // This tab only opens the drawer. The list reloads when confirm is pressed.
                    dlDraw.openDrawer(Gravity.RIGHT);

                }
                break;
            case R.id.tv_reset:
                // Clears the inputs without reloading. The cleared state takes effect on the next
                // request.
                reset();
                break;

            case R.id.tv_confirm:
                // Applies the drawer's price range and picked options by reloading from page 1.
                dlDraw.closeDrawer(Gravity.RIGHT);
                refreshtype = 1;
                pageNum = 1;
                requestGoods();
                break;

            case R.id.iv_cancel:
                // Clearing the field does not search. keyword keeps its old value until Search
                // runs.
                etSearch.setText("");
                break;
            case R.id.iv_search:
                Search();
                break;
        }
    }


    /**
     * Empties both price bounds and, once the options have loaded, clears the picks through the
     * adapter.
     */
    private void reset() {

        etPrice1.setText("");
        etPrice2.setText("");
        if (screeningAdapter != null) {
            screeningAdapter.reset();
        }

    }

    /**
     * Sets the four tabs in order, text colors first and then icons. Callers pass 0xff3c8a8e for
     * the highlighted tab and 0xff606060 for the others.
     */
    private void setMenu(int color1, int color2, int color3, int color4,
                         int icon1, int icon2, int icon3, int icon4) {
        tvMenu1.setTextColor(color1);
        tvMenu2.setTextColor(color2);
        tvMenu3.setTextColor(color3);
        tvMenu4.setTextColor(color4);

        ivMenu1.setImageResource(icon1);
        ivMenu2.setImageResource(icon2);
        ivMenu3.setImageResource(icon3);
        ivMenu4.setImageResource(icon4);
    }


    /**
     * Builds the list request from current state: a conditions JSON with the price range and
     * picked options, the page number, and each non-empty fixed or sort field. It then opens a
     * loading dialog that only refreshState closes and posts to product/lists with reply codes
     * 1029 and 1030.
     */
    private void requestGoods() {

        Map<String, String> params = new HashMap<>();


        try {
            JSONObject jsonValue = new JSONObject();
            String price1 = etPrice1.getText().toString();
            String price2 = etPrice2.getText().toString();


            // A price range must have both ends or neither. With only one filled, the request is
            // abandoned before the loading dialog opens; a load-more gives its page back and the
            // pull layout is let go here, as no reply comes to do it.
            if (!TextUtils.isEmpty(price1) && !TextUtils.isEmpty(price2)) {
                jsonValue.put("min_price", price1);
                jsonValue.put("max_price", price2);

            } else if (!(TextUtils.isEmpty(price1) && TextUtils.isEmpty(price2))) {

                toastShort("价格区间填写不完整");
                if (refreshtype == 2) {
                    pageNum--;
                }
                refreshState();
                return;
            }

            // Each option group is mapped to a key by its id, and ids other than 1 to 4 are
            // skipped. If several entries in one group are picked, JSONObject.put replaces earlier
            // ones. For example, picks a then b in group 3 send scqy=b.
            if (screeningAdapter != null) {
                List<ScreeningModel> data = screeningAdapter.getData();
                for (ScreeningModel screeningModel : data) {
                    List<ScreeningModel.content> contents = screeningModel.content;
                    for (ScreeningModel.content con : contents) {
                        if (con.ispick) {
                            if (screeningModel.id.equals("4")) {
                                // This store filter sits inside conditions, apart from the
                                // top-level storeid taken from the launch extra.
                                jsonValue.put("storeid", con.value);
                            } else if (screeningModel.id.equals("1")) {
                                jsonValue.put("leveltype", con.value);
                            } else if (screeningModel.id.equals("3")) {
                                jsonValue.put("scqy", con.value);
                            }else if (screeningModel.id.equals("2")) {
                                jsonValue.put("amountId", con.value);
                            }

                        }
                    }

                }
            }


            Log.i("--------------", "筛选数据  " + jsonValue.toString());

            params.put("conditions", jsonValue.toString());
        } catch (JSONException e) {
            Log.i("--------------", "筛选数据添加错误  " + e.getMessage());

            e.printStackTrace();
        }

        // Sent as a decimal string, so page 3 becomes "3".
        params.put("pageNum", pageNum + "");


        // Optional params are added only when non-empty, so null and empty values are both
        // omitted.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(catid)) {
            params.put("catid", catid);
        }
        if (!TextUtils.isEmpty(pricesort)) {
            params.put("pricesort", pricesort);

        }
        if (!TextUtils.isEmpty(salesort)) {
            params.put("salesort", salesort);

        }

        if (!TextUtils.isEmpty(levelid)) {
            params.put("levelid", levelid);

        }

        if (!TextUtils.isEmpty(pushtype)) {
            params.put("pushtype", pushtype);

        }

        if (!TextUtils.isEmpty(goodsType)) {
            params.put("goodstype", goodsType);

        }
        if (!TextUtils.isEmpty(vstoreid)) {
            params.put("storeid", vstoreid);

        }

        // Not cancelable, so the grid stays blocked until refreshState cancels it after a reply.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();

        for (String key: params.keySet()) {
            Log.i("----------------","key="+key+"参数="+params.get(key));
        }
        // An anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise drop, so the reply can be parsed into a BasisBean holding a list of
        // ProductModel.
        Type type = new TypeToken<BasisBean<List<ProductModel>>>() {
        }.getType();
        netPresenter.postRequest("product/lists", params, type, 1029, 1030);

    }


    /**
     * Asks for the filter options that match the keyword, category and level only. It opens no
     * loading dialog of its own, although its failure case 1042 cancels the shared one.
     */
    private void productConditions() {

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(catid)) {
            params.put("catid", catid);
        }
        if (!TextUtils.isEmpty(levelid)) {
            params.put("levelid", levelid);

        }
        Type type = new TypeToken<BasisBean<List<ScreeningModel>>>() {
        }.getType();
        netPresenter.postRequest("product/conditions", params, type, 1041, 1042);

    }


    /**
     * Opens the popup for one product, passing its display, price and limit fields plus user_isvip
     * from the last list reply. On confirm, the chosen count and activity flag are stored with the
     * product's item and store ids, and then addCart runs without confirm.
     */
    private void showAddtoCart(final ProductModel data) {

        addToCartPopu = new AddToCartPopu(this, data.getThumb() == null ? null : data.getThumb(), data.getGg(), data.getTitle(), data.getScqy(), data.getPh1(), data.getValidtime(), data.getUnit(), data.getLeveltype(), data.getIs_price(), data.getActivityPrice(), user_isvip, data.getPrice(), data.getVipprice(), data.getAddmum(), data.getActivityMax(), data.getMax(),
                data.isLimit(),
                data.isActivityLimit(),
                data.getMinimum());

        addToCartPopu.setCart(new AddToCartPopu.addToCart() {
            @Override
            public void onItemClick(String acount, String aisActivity) {
                ProductListActivity.this.acount = acount;
                ProductListActivity.this.aisActivity = aisActivity;
                itemid = data.getItemid();
                storeid = data.getStoreid();
                addCart(acount, aisActivity, null);


            }

        });


        // ivGoback only supplies the window for the popup, which is placed at the bottom of the
        // screen.
        addToCartPopu.showAtLocation(ivGoback, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Posts one cart add: the product id, count and activity flag go as a JSON string in
     * jsonValue, with storeid beside it. confirm is left out on the first try and is "1" when the
     * user accepts overwriting. Replies come back as 1037 or 1038.
     */
    private void addCart(String count, String isActivity, String confirm) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", itemid);
            jsonObject.put("count", count);
            jsonObject.put("isActivity", isActivity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("jsonValue", jsonObject.toString());
        params.put("storeid", storeid);
        if (!TextUtils.isEmpty(confirm)) {
            params.put("confirm", confirm);
        }


        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        // Cancelled by handler in both the 1037 and 1038 cases.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("cart/add", params, type, 1037, 1038);
    }


    /**
     * OK resends the stored attempt with confirm "1", and that reply goes through case 1037 again.
     */
    private void showReplaceDialog(String warning) {

        final ComDialog dialog = new ComDialog(this);
        dialog.setTitleView(false)
                .setContent(warning)
                .setOk("确定")
                .builder()
                .show();

        // The listener is set after show. Both buttons close the dialog, and only OK sends a
        // request.
        dialog
                .setDialogClickListener(new ComDialog.DialogClickListener() {
                    @Override
                    public void cancle() {
                        dialog.cancle();
                    }

                    @Override
                    public void ok() {
                        addCart(acount, aisActivity, "1");
                        dialog.cancle();
                    }
                });

    }


}
