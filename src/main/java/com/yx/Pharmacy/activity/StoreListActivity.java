/*
 * Lists stores page by page in a pull-to-refresh list. init requests page 1, and NetPresenter
 * reports back to handler with 1031 on success or 1032 on failure. handler then builds or updates
 * the adapter according to refreshtype. MyListener sets refreshtype and pageNum on a pull, and
 * after each response refreshType updates the empty placeholder, closes the dialog and ends the
 * pull animation.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.HomeStoreAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.HomeStoreModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableList2View;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    PullableList2View lvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    private HomeStoreAdapter homeStoreAdapter;
    private NetPresenter netPresenter;
    /**
     * The page sent with each request; it starts at 1 and is reset to 1 on pull refresh.
     */
    private int pageNum = 1;
    private MyListener myListenr;
    /**
     * Selects how a successful response is applied: 0 builds a new adapter, 1 replaces the
     * adapter's data and 2 appends to it. It starts at 0, and onRefresh sets it to 1.
     */
    private int refreshtype = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storelist;
    }

    @Override
    protected void init() {
        tvTitle.setText("全部商家");
        netPresenter = new NetPresenter(StoreListActivity.class.getName(), handler);
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        requestStore(true);
    }

    /**
     * Runs on the thread that created it, so adapter and view updates happen on the UI thread; its
     * codes match those passed to postRequest.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1031:
                    if (msg.obj != null) {
                        BasisBean basisBean = (BasisBean) msg.obj;
                        // If no adapter exists yet, for example after a pull refresh that came
                        // before the first page arrived, the else branch still creates one.
                        if (refreshtype != 0 && homeStoreAdapter != null) {
                            if (refreshtype == 1) {
                                // The unchecked cast relies on the TypeToken in requestStore
                                // describing data as a list of HomeStoreModel.
                                homeStoreAdapter.refreshData((List<HomeStoreModel>) basisBean.getData());
                            } else if (refreshtype == 2) {
                                homeStoreAdapter.addData((List<HomeStoreModel>) basisBean.getData());
                            }
                        } else {
                            homeStoreAdapter = new HomeStoreAdapter(StoreListActivity.this,
                                    (List<HomeStoreModel>) basisBean.getData());
                            lvList.setAdapter(homeStoreAdapter);
                        }
                    }
                    // Reached on success, including a null body, and on failure, so the dialog and
                    // the pull animation end either way.
                    refreshType();
                    break;
                case 1032:
                    toastShort("系统繁忙");
                    refreshType();
                    break;
            }
        }
    };

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    private void refreshType() {
        // The placeholder shows when there is no adapter or it holds zero items, for example when
        // a first load failed or returned an empty list.
        if (homeStoreAdapter != null && homeStoreAdapter.getCount() != 0) {
            llNull.setVisibility(View.GONE);
        } else {
            llNull.setVisibility(View.VISIBLE);
        }
        loadingDialog.cancle();
        if (refreshtype == 1) {
            myListenr.refreshSucceed();
        } else if (refreshtype == 2) {
            myListenr.loadMoreSucceed();
        }
    }

    public void requestStore(boolean show) {
        Map<String, String> values = new HashMap<>();
        values.put("pageNum", pageNum + "");
        // The anonymous TypeToken subclass keeps the full generic type, so the parser receives the
        // list's element type.
        Type type = new TypeToken<BasisBean<List<HomeStoreModel>>>() {
        }.getType();
        if (show) {
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        }
        netPresenter.postRequest("store/homeStoreInfo", values, type, 1031, 1032);
    }

    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        private PullToRefreshLayout pullToRefreshLayout;
        /**
         * Waits 400 ms after a response, then tells the stored layout to end refreshing (108) or
         * loading more (109). The null check covers a finish requested before any pull stored the
         * layout.
         */
        private Handler refreshHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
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

        public void refreshSucceed() {
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Stores the layout so the delayed finish can reach it, then resets to page 1 and
            // requests without the loading dialog.
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 1;
            pageNum = 1;
            requestStore(false);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            loadMoreSucceed();
        }
    }
}
