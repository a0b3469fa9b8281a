/*
 * Shows a paged list loaded from the "product/baojiaList" request. The first load, with a loading
 * dialog, runs from init or when the fragment becomes visible. A pull-down refresh reloads page 1,
 * and a pull-up load-more asks for the next page. NetPresenter reports back to the handler with
 * message 1135 on success or 1136 on failure. The handler then rebuilds, replaces or appends the
 * adapter data and calls refreshType to update the empty view and end the pull gesture.
 * refreshtype and pageNum are set before each request and read when its reply arrives.
 */
package com.yx.Pharmacy.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.QuoteAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.BaojiaListModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    PullableListView lvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    private NetPresenter netPresenter;
    private MyListener myListenr;
    private QuoteAdapter quoteAdapter;
    private int pageNum = 1;
    /**
     * 0 means first load, 1 pull-down refresh, 2 load-more; it decides how a reply changes the
     * adapter and which gesture is finished.
     */
    private int refreshtype = 0;
    /**
     * True only between init and onDestroyView, so setUserVisibleHint does not start a load while
     * views are unbound.
     */
    private boolean isVisible = false;

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1135:
                    if (msg.obj != null) {
                        BasisBean data = (BasisBean) msg.obj;
                        if (data.getData() != null) {
                            // A null adapter falls back to building a new one, so a refresh or
                            // load-more reply that comes before any adapter exists still shows its
                            // data.
                            if (refreshtype == 0 || quoteAdapter == null) {
                                quoteAdapter = new QuoteAdapter(getActivity(), (List) data.getData());
                                lvList.setAdapter(quoteAdapter);
                            } else {
                                if (refreshtype == 1) {
                                    quoteAdapter.refreshData((List) data.getData());
                                } else if (refreshtype == 2) {
                                    quoteAdapter.addData((List) data.getData());
                                }
                            }
                        }
                    }
                    // A load-more that brought no data asks for the same page next time.
                    if (refreshtype == 2 && (msg.obj == null || ((BasisBean) msg.obj).getData() == null)) {
                        pageNum--;
                    }
                    refreshType();
                    break;
                // On failure a load-more undoes its page step; going from page 2 to 3 and failing
                // leaves pageNum at 2.
                case 1136:
                    toastShort("系统繁忙");
                    if (refreshtype == 2) {
                        pageNum--;
                    }
                    refreshType();
                    break;
            }
        }
    };

    @Override
    public void init() {
        netPresenter = new NetPresenter(DemandFragment.class.getName(), handler);
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        isVisible = true;
        if (getUserVisibleHint()) {
            refreshtype = 0;
            pageNum = 1;
            baojiaList(true);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before init has bound the views; in that case init makes the load
        // itself.
        if (isVisibleToUser && isVisible) {
            refreshtype = 0;
            pageNum = 1;
            baojiaList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isVisible = false;
    }

    /**
     * Runs after both success and failure, so the dialog and any pull gesture always end.
     */
    private void refreshType() {
        // With no adapter or an empty list the ll_null view is shown instead of the list.
        if (quoteAdapter == null || quoteAdapter.getCount() == 0) {
            llNull.setVisibility(View.VISIBLE);
        } else {
            llNull.setVisibility(View.GONE);
        }
        // Called even when no dialog was shown, since refresh and load-more requests pass false.
        loadingDialog.cancle();
        if (refreshtype == 1) {
            myListenr.refreshSucceed();
        } else if (refreshtype == 2) {
            myListenr.loadMoreSucceed();
        }
    }


    public void baojiaList(boolean showDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        // The anonymous TypeToken subclass keeps the full generic type, so the reply can be parsed
        // into a BasisBean holding a List of BaojiaListModel.
        Type type = new TypeToken<BasisBean<List<BaojiaListModel>>>() {
        }.getType();
        if (showDialog) {
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        }
        netPresenter.postRequest("product/baojiaList", params, type,
                1135, 1136);
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_quote;
    }

    public class MyListener implements com.yx.Pharmacy.pull.PullToRefreshLayout.OnRefreshListener {
        /**
         * Set by the latest gesture callback and still null before the first one, so
         * refreshHandler checks it.
         */
        private com.yx.Pharmacy.pull.PullToRefreshLayout pullToRefreshLayout;

        public void refreshSucceed() {
            // The refresh header is closed 400 ms later through refreshHandler; 108 asks it to
            // finish a refresh and 109 a load-more.
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }

        private Handler refreshHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 108:
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.refreshFinish(0);
                        break;
                    case 109:
                        if (pullToRefreshLayout != null)
                            pullToRefreshLayout.loadmoreFinish(0);
                        break;
                }
            }
        };

        @Override
        public void onRefresh(com.yx.Pharmacy.pull.PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            // Resets to page 1 so that a reply replaces the list instead of adding to it.
            refreshtype = 1;
            pageNum = 1;
            baojiaList(false);
        }

        @Override
        public void onLoadMore(com.yx.Pharmacy.pull.PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 2;
            // The page counter moves forward before the request is sent, and back if it fails or
            // brings no data.
            pageNum = pageNum + 1;
            baojiaList(false);
        }
    }

}
