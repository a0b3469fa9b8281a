/*
 * Shows a merchant's store page. On start it reads the "storeid" extra and closes at once if it is
 * empty. Otherwise it shows the first of three tab fragments and posts a store-details request
 * whose reply comes back to the handler as what 1043 or 1044. Either reply then starts the
 * billboard request (1033 or 1034), and that reply closes the loading dialog. Tab clicks go
 * through showFragment, which records the visible tab in lastindex. The pull-to-refresh listener
 * reads that index to decide which fragment reloads or pages. Its refreshSucceed and
 * loadMoreSucceed end the pull gesture after a short delay.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.HeadlineAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.fragment.StoreHomeFragment;
import com.yx.Pharmacy.fragment.StoreProductFragment;
import com.yx.Pharmacy.fragment.StoreQualificationFragment;
import com.yx.Pharmacy.model.BillBoardModel;
import com.yx.Pharmacy.model.StoreDatailsModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.util.ActivityManager;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.view.VerticalViewPager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明商家店铺界面
 */

public class StoreActivity extends BaseActivity {

    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.vp_notice)
    VerticalViewPager vpNotice;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.iv_kb)
    ImageView ivKb;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.ll_label2)
    LinearLayout llLabel2;
    @BindView(R.id.ll_label3)
    LinearLayout llLabel3;

    @BindView(R.id.tv_menu1)
    TextView tvMenu1;
    @BindView(R.id.v_menu1)
    View vMenu1;
    @BindView(R.id.tv_menu2)
    TextView tvMenu2;
    @BindView(R.id.v_menu2)
    View vMenu2;
    @BindView(R.id.tv_menu3)
    TextView tvMenu3;
    @BindView(R.id.v_menu3)
    View vMenu3;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.rl_meu1)
    RelativeLayout rlMeu1;
    @BindView(R.id.rl_meu2)
    RelativeLayout rlMeu2;
    @BindView(R.id.rl_meu3)
    RelativeLayout rlMeu3;
    @BindView(R.id.v_g)
    View vG;
    @BindView(R.id.fl_page)
    FrameLayout flPage;
    @BindView(R.id.ll_cat)
    LinearLayout llCat;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    /**
     * Built with the handler, so request results arrive there as messages whose what is the
     * success or failure code given to each postRequest call.
     */
    public NetPresenter netPresenter;
    private String storeid;
    private Fragment[] fragmentList;
    /**
     * Index into fragmentList of the tab now showing. It stays -1 until the first showFragment
     * call, so that call has nothing to hide.
     */
    private int lastindex = -1;
    private String user_isvip;
    /**
     * Latest store details. It stays null until a 1043 reply carries data, which is why the phone
     * click checks it first.
     */
    private StoreDatailsModel data;
    /**
     * Pixel sizes converted from dp in init and reused for every label built in initData.
     */
    private int paddingh, paddingv;
    private int rightMargin;
    private StoreHomeFragment storeHomeFragment;
    private StoreProductFragment storeProductFragment;
    private StoreQualificationFragment storeQualificationFragment;
    /**
     * Created in init and registered on refreshView. onLoadMore on the qualification tab calls its
     * loadMoreSucceed directly.
     */
    public MyListener myListenr;
    /**
     * Page counters for the home tab. A refresh resets them to 1 and type 1; a load-more on tab 0
     * sets type 2 and adds one page.
     */
    public int pageNum = 1;
    public int refreshtype = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void init() {
        netPresenter = new NetPresenter(StoreActivity.class.getName(), handler);
        storeid = this.getIntent().getStringExtra("storeid");
        // The return after finish stops the rest of init, so no fragment is added and no request
        // is sent without a store id.
        if (TextUtils.isEmpty(storeid)) {
            finish();
            return;
        }
        // The array must exist before showFragment reads or fills it. Showing index 0 makes the
        // home tab the first one visible.
        fragmentList = new Fragment[3];
        showFragment(0);
        // Converts dp to device pixels. For example, on a density of 3, 5 dp gives 15 px and 1 dp
        // gives 3 px.
        paddingh = ScreenUtils.dp2px(this, 5);
        paddingv = ScreenUtils.dp2px(this, 1);
        rightMargin = ScreenUtils.dp2px(this, 10);
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        storeDatails();

    }

    @OnClick({R.id.iv_goback, R.id.ll_cat, R.id.ll_phone, R.id.ll_search, R.id.rl_meu1, R.id.rl_meu2, R.id.rl_meu3, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.ll_cat:
                ActivityManager.getInstance().GoCart();
                break;
            case R.id.ll_phone:
                // The phone number is known only after the details reply fills data; before that,
                // the click does nothing. ACTION_DIAL opens the dialer with the number filled in
                // but does not place the call.
                if (data != null && !TextUtils.isEmpty(data.storeInfo.telephone)) {
                    Intent phoneintent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.storeInfo.telephone));
                    phoneintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneintent);
                }
                break;
            case R.id.ll_search:
                Intent intent = new Intent(StoreActivity.this, SearchActivity.class);
                intent.putExtra("storeid", storeid);
                startActivity(intent);
                break;
            // The three tab cases differ only in the index. The chosen tab gets the teal text
            // colour and a visible underline view; the other two get grey text and hidden
            // underlines.
            case R.id.rl_meu1:
                showFragment(0);
                tvMenu1.setTextColor(0xff3c8a8e);
                tvMenu2.setTextColor(0xff606060);
                tvMenu3.setTextColor(0xff606060);
                vMenu1.setVisibility(View.VISIBLE);
                vMenu2.setVisibility(View.GONE);
                vMenu3.setVisibility(View.GONE);
                break;
            case R.id.rl_meu2:
                showFragment(1);
                tvMenu1.setTextColor(0xff606060);
                tvMenu2.setTextColor(0xff3c8a8e);
                tvMenu3.setTextColor(0xff606060);
                vMenu1.setVisibility(View.GONE);
                vMenu2.setVisibility(View.VISIBLE);
                vMenu3.setVisibility(View.GONE);
                break;
            case R.id.rl_meu3:
                showFragment(2);
                tvMenu1.setTextColor(0xff606060);
                tvMenu2.setTextColor(0xff606060);
                tvMenu3.setTextColor(0xff3c8a8e);
                vMenu1.setVisibility(View.GONE);
                vMenu2.setVisibility(View.GONE);
                vMenu3.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_more:
                // The notice list opens only when getIdentity passes; otherwise getIdentity has
                // already sent the user to login or store selection.
                if (getIdentity()) {
                    Intent intent2 = new Intent(this, MessageListActivity.class);
                    intent2.putExtra("typeid", "9");
                    intent2.putExtra("storeid", storeid);
                    intent2.putExtra("title", "商家公告");
                    startActivity(intent2);
                }
                break;

        }
    }

    /**
     * Returns true only when a login token exists and the selected store has a non-empty itemid.
     * If the token is missing it opens LoginActivity; if the store is missing it opens the store
     * selector; in both cases it returns false.
     */
    private boolean getIdentity() {
        if (TextUtils.isEmpty(NetUtil.getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
            new SelectStoreUtil(this, null);
            return false;
        }
        return true;
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BasisBean basisBean;
            switch (msg.what) {
                // Details loaded. The billboard request is sent even when the reply has no data,
                // because only its 1033 or 1034 reply closes the loading dialog opened by
                // storeDatails.
                case 1043:
                    if (msg.obj != null) {
                        basisBean = (BasisBean) msg.obj;
                        data = (StoreDatailsModel) basisBean.getData();
                        if (data != null) {
                            initData(data);
                        }
                    }
                    requestBillBoard();
                    break;
                // Billboard failure only closes the dialog and leaves the notice row as it was.
                case 1034:
                    loadingDialog.cancle();
                    break;
                case 1033:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        basisBean = (BasisBean) msg.obj;
                        // A non-null list shows the notice row and hands the list and the vertical
                        // pager to a new HeadlineAdapter. A null list hides the row.
                        if (basisBean.getData() != null) {
                            rlNotice.setVisibility(View.VISIBLE);
                            new HeadlineAdapter(StoreActivity.this, (List<BillBoardModel>) basisBean.getData(), vpNotice, 1500,
                                    2500);
                        } else {
                            rlNotice.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Details failure still sends the billboard request, so the loading dialog is
                // closed through 1033 or 1034, and then shows a busy toast.
                case 1044:
                    requestBillBoard();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };


    /**
     * Fills the header from a details reply. The name, logo and banner come from storeInfo; the
     * grey tags come from other and the teal coupon tags from coupon.
     */
    private void initData(StoreDatailsModel data) {
        tvCompany.setText(data.storeInfo.storeName);
        if (!TextUtils.isEmpty(data.storeInfo.logo)) {
            ImageUtils.imageShow(this, data.storeInfo.logo, ivLogo);
        }
        if (!TextUtils.isEmpty(data.storeInfo.bgpic)) {
            ImageUtils.imageShow(this, data.storeInfo.bgpic, ivBanner);
        }

        // The old tags are cleared before rebuilding, so repeated refreshes do not pile up
        // duplicate tags.
        llLabel.removeAllViews();
        if (data.other == null || data.other.size() == 0) {
            llLabel.setVisibility(View.GONE);
        } else {
            llLabel.setVisibility(View.VISIBLE);
            // Shows at most two entries. A list of 5 builds 2 tags, and a list of 1 builds 1 tag.
            for (int i = 0; i < (data.other.size() > 2 ? 2 : data.other.size()); i++) {
                TextView tv = new TextView(this);
                tv.setText(data.other.get(i));
                tv.setTextColor(0xff000000);
                tv.setTextSize(10);
                tv.setLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(paddingh, paddingv, paddingh, paddingv);
                tv.setBackgroundResource(R.drawable.gray_bg3);
                llLabel.addView(tv);
                // The layout params are read after addView, because a new TextView only gets
                // LinearLayout params once it is added. Read before that, the margin could not be
                // set.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                layoutParams.rightMargin = paddingh;
                tv.setLayoutParams(layoutParams);
            }
        }

        if (data.coupon == null || data.coupon.size() == 0) {
            llLabel2.setVisibility(View.GONE);
        } else {
            llLabel2.setVisibility(View.VISIBLE);
            llLabel3.removeAllViews();
            if (data.coupon == null || data.coupon.size() == 0) {
                llLabel3.setVisibility(View.GONE);
            } else {
                llLabel3.setVisibility(View.VISIBLE);

                // Every coupon entry becomes a single-line tag with no cap on count. Each tag is
                // spaced by rightMargin (10 dp) rather than the 5 dp used for the grey tags.
                for (int i = 0; i < data.coupon.size(); i++) {
                    TextView tv = new TextView(this);
                    tv.setText(data.coupon.get(i));
                    tv.setTextColor(0xff3c8a8e);
                    tv.setTextSize(10);
                    tv.setPadding(paddingh, paddingv, paddingh, paddingv);
                    tv.setBackgroundResource(R.drawable.specification_bg2);
                    tv.setLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    llLabel3.addView(tv);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    layoutParams.rightMargin = rightMargin;
                    tv.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Callers pass 0, 1 or 2. A repeat of the current index returns at once. Otherwise the
     * previous tab is hidden and the new one is shown or created, so each fragment is built only
     * once and keeps its state. Creating one also stores a typed reference that MyListener uses
     * later. commitAllowingStateLoss lets the switch commit even after the activity's state has
     * been saved, where commit would throw.
     */
    public void showFragment(int index) {
        if (index == lastindex) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (lastindex != -1) {
            transaction.hide(fragmentList[lastindex]);
        }
        switch (index) {
            case 0:
                if (fragmentList[index] == null) {
                    transaction.add(R.id.fl_page, fragmentList[index] = new StoreHomeFragment());
                    storeHomeFragment = (StoreHomeFragment) fragmentList[0];
                } else {
                    transaction.show(fragmentList[index]);
                }
                break;
            case 1:
                if (fragmentList[index] == null) {
                    transaction.add(R.id.fl_page, fragmentList[index] = new StoreProductFragment());
                    storeProductFragment = (StoreProductFragment) fragmentList[1];
                } else {
                    transaction.show(fragmentList[index]);
                }
                break;
            case 2:
                if (fragmentList[index] == null) {
                    transaction.add(R.id.fl_page, fragmentList[index] = new StoreQualificationFragment());
                    storeQualificationFragment = (StoreQualificationFragment) fragmentList[2];
                } else {
                    transaction.show(fragmentList[index]);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
        lastindex = index;
    }


    /**
     * Opens a loading dialog that cannot be cancelled, then requests the store home info; the
     * reply arrives as 1043 on success and 1044 on failure. Each refresh calls this again, so the
     * dialog appears on every pull.
     */
    private void storeDatails() {
        Map<String, String> request = new HashMap<>();
        request.put("storeid", storeid);
        Type jsonType = new TypeToken<BasisBean<StoreDatailsModel>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false)
                .show();
        netPresenter.postRequest("store/merchantHomeInfo", request, jsonType, 1043, 1044);
    }

    /**
     * 请求公告列表
     */
    private void requestBillBoard() {
        // Sends the store id and parses the reply as a list of BillBoardModel; the reply arrives
        // as 1033 on success and 1034 on failure.
        Map<String, String> request = new HashMap<>();
        request.put("storeid", storeid);
        Type jsonType = new TypeToken<BasisBean<List<BillBoardModel>>>() {
        }.getType();
        netPresenter.postRequest("message/billBoard", request, jsonType, 1033, 1034);
    }

    /**
     * Routes pull gestures to the visible tab and keeps the layout that raised them, so
     * refreshHandler can end that gesture later.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        private PullToRefreshLayout pullToRefreshLayout;

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 1;
            pageNum = 1;
            storeDatails();
            if (lastindex == 0) {
                storeHomeFragment.requestAdv();
            } else if (lastindex == 1) {
                storeProductFragment.refreshtype = 1;
                storeProductFragment.pageNum = 1;
                storeProductFragment.requestGoods();
            } else if (lastindex == 2) {
                storeQualificationFragment.storeValid();
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            if (lastindex == 0) {
                refreshtype = 2;
                pageNum += 1;
                storeHomeFragment.requestGoods();
            } else if (lastindex == 1) {
                storeProductFragment.refreshtype = 2;
                storeProductFragment.pageNum += 1;
                storeProductFragment.requestGoods();
            } else if (lastindex == 2) {
                myListenr.loadMoreSucceed();
            }
        }

        /**
         * Message 108 ends a refresh and 109 ends a load-more, each passing 0 to the layout. The
         * null check covers a call that comes before any gesture has set pullToRefreshLayout.
         */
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

        /**
         * The 400 ms delay keeps the refresh indicator on screen briefly before refreshHandler
         * closes it.
         */
        public void refreshSucceed() {
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }
    }

}
