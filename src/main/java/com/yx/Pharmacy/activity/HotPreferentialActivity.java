/*
 * Shows a pull-to-refresh list of hot promotions fetched from the "advance/hotActivity" endpoint.
 * init wires a NetPresenter to the handler, shows a loading dialog and posts the first request,
 * passing 1121 and 1122 as the message codes the handler reads as success and failure. The handler
 * fills or refreshes the adapter, then asks MyListener to close the refresh header after a short
 * delay. Pulling down repeats the request, while pulling up only closes the load-more footer,
 * since no paging request is made.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.HotActivityAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.HotActivityModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableList2View;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class HotPreferentialActivity extends BaseActivity {

    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.lv_list)
    PullableList2View lvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    private NetPresenter netPresenter;
    private HotActivityAdapter hotActivityAdapter;

    private MyListener myListenr;
    /**
     * Every reply, whatever its code, first cancels the loading dialog and finally schedules
     * refreshSucceed, so the header also closes after a failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.cancle();
            switch (msg.what) {

                case 1121:
                    if (msg.obj != null) {
                        BasisBean<List<HotActivityModel>> data = (BasisBean<List<HotActivityModel>>) msg.obj;
                        if (data.getData() != null) {
                            // The adapter is built once, on the first successful reply; later
                            // replies pass the new list to refreshData instead of replacing the
                            // adapter, and a null data list leaves the current rows as they are.
                            if (hotActivityAdapter == null) {
                                hotActivityAdapter = new HotActivityAdapter(HotPreferentialActivity.this, data.getData(), netPresenter);
                                lvList.setAdapter(hotActivityAdapter);
                            } else {
                                hotActivityAdapter.refreshData(data.getData());
                            }
                        }
                    }
                    break;

                case 1122:
                    toastShort("系统繁忙");
                    break;
            }
            myListenr.refreshSucceed();
        }
    };

    @Override
    protected void init() {
        //网络
        netPresenter = new NetPresenter(HotPreferentialActivity.class.getName(), handler);
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        // The dialog cannot be cancelled by the user; it stays up until the first reply reaches
        // the handler.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        hotActivity();
    }

    /**
     * Keeps the layout passed to the latest pull so the delayed messages know which header or
     * footer to close.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {

        private PullToRefreshLayout pullToRefreshLayout;
        private static final int REFRESH_SUCCEED = 108;
        private static final int LOADMORE_SUCCEED = 109;
        public void refreshSucceed() {
            // The 400 ms delay keeps the refresh header visible briefly even when the reply
            // arrives at once.
            refreshHandler.sendEmptyMessageDelayed(REFRESH_SUCCEED, 400);
        }

        private Handler refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REFRESH_SUCCEED:
                        // Still null after the initial load, because onRefresh has not run yet, so
                        // that first reply closes nothing.
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.refreshFinish(0);
                        }
                        break;

                    case LOADMORE_SUCCEED:
                        if (pullToRefreshLayout != null) {
                            pullToRefreshLayout.loadmoreFinish(0);
                        }
                        break;

                    default:
                        break;
                }
            }
        };

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(LOADMORE_SUCCEED, 400);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            hotActivity();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            // No data is requested on load-more; the footer simply closes after 400 ms.
            myListenr.loadMoreSucceed();
        }
    }

    @OnClick(R.id.iv_goback)
    public void onClick() {
        finish();
    }

    private void hotActivity() {
        HashMap<String, String> map = new HashMap<>();
        // The anonymous TypeToken subclass keeps the full generic type, so the reply can be parsed
        // into the BasisBean<List<HotActivityModel>> that the handler casts msg.obj to.
        Type type = new TypeToken<BasisBean<List<HotActivityModel>>>() {
        }.getType();
        netPresenter.postRequest("advance/hotActivity", map, type, 1121, 1122);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotpreferential;
    }
}
