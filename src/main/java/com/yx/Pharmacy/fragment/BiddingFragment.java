/*
 * Searches product needs by keyword and shows them in a paged pull-to-refresh list, and lets the
 * user register a need for an item. A search starts from the keyboard's search action, the search
 * icon, a pull down (page 1, replace the list) or a pull up (next page, append). All of these
 * paths share refreshtype and pageNum with handler. handler uses them to decide whether to build,
 * replace or append, and to undo the page step when a request fails. refreshType then shows or
 * hides the empty view and ends the pull animation through MyListener. Message 126 passes a
 * product name to addNeed.
 */
package com.yx.Pharmacy.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.SubmitProductActivity;
import com.yx.Pharmacy.adapter.BiddingAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.BiddingListMolder;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;
import com.yx.Pharmacy.util.ComMethodsUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiddingFragment extends BaseFragment {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_list)
    PullableListView lvList;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    private BiddingAdapter biddingAdapter;
    private NetPresenter netPresenter;

    private MyListener myListenr;
    /**
     * Page number sent with each search, starting at 1. A load-more raises it before the request
     * and lowers it again when nothing arrives.
     */
    private int pageNum = 1;
    private int refreshtype = 0;//0:第一次加载 1:下拉刷新 2：上啦加载更多
    //初始化完成且可见时才重置分页状态
    private boolean isVisible = false;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_bidding;
    }


    @Override
    public void init() {
        // Unlike AfterSaleOrderFragment, the presenter name is just the class name.
        netPresenter = new NetPresenter(BiddingFragment.class.getName(), handler);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard search key acts like the search icon: back to page 1, replacing the
                // list. Returning true consumes the event.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ComMethodsUtil.hideSoftKeyBoard(getActivity());
                    refreshtype = 1;
                    pageNum = 1;
                    searchNeed(true);
                    return true;
                }
                return false;
            }
        });

        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);

        isVisible = true;
        // No request is sent here or in setUserVisibleHint. Visibility only resets the paging
        // state, and the list stays empty until the user searches.
        if (getUserVisibleHint()) {
            refreshtype = 0;
            pageNum = 1;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible) {
            refreshtype = 0;
            pageNum = 1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }


    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1123:
                    if (msg.obj != null) {
                        BasisBean<List<BiddingListMolder>> basisBean = (BasisBean<List<BiddingListMolder>>) msg.obj;
                        if (basisBean.getData() != null) {
                            // Example: refreshtype 2 with pageNum 3 appends the page-3 rows.
                            // refreshtype 1 swaps in the new rows. refreshtype 0, or no adapter
                            // yet, builds a new adapter.
                            if (biddingAdapter != null && refreshtype != 0) {
                                if (refreshtype == 1) {
                                    biddingAdapter.refreshData(basisBean.getData());
                                } else if (refreshtype == 2) {
                                    biddingAdapter.addData(basisBean.getData());
                                }
                            } else {
                                biddingAdapter = new BiddingAdapter(getActivity(), basisBean.getData(), handler, 1);
                                lvList.setAdapter(biddingAdapter);
                            }
                        }
                    }
                    // A load-more that brought no data asks for the same page next time.
                    if (refreshtype == 2 && (msg.obj == null || ((BasisBean) msg.obj).getData() == null)) {
                        pageNum--;
                    }
                    loadingDialog.cancle();
                    refreshType();
                    break;
                // Failure: a load-more gives its page back, so the next pull asks for the same
                // page again.
                case 1124:
                    if (refreshtype == 2) {
                        pageNum--;
                    }
                    loadingDialog.cancle();
                    refreshType();
                    toastShort("系统繁忙");
                    break;

                case 1125:
                    if (msg.obj != null) {
                        BasisBean<String> basisBean = (BasisBean<String>) msg.obj;
                        toastShort(basisBean.getAlertmsg());
                    }
                    loadingDialog.cancle();
                    break;
                case 1126:
                    toastShort("系统繁忙");
                    loadingDialog.cancle();
                    break;
                // The adapter gets this handler. msg.obj is taken as the product name (spnm) to
                // register.
                case 126:
                    if (msg.obj != null) {
                        addNeed((String) msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * Runs after every search outcome, including an empty keyword, so a pull in progress always
     * ends.
     */
    private void refreshType() {
        // Example: if the first search returns null data, no adapter exists, so the empty view
        // shows.
        if (biddingAdapter == null || biddingAdapter.getCount() == 0) {
            ll_null.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.GONE);
        }
        // refreshtype 0 ends no animation, because no pull started that load.
        if (refreshtype == 1) {
            myListenr.refreshSucceed();
        } else if (refreshtype == 2) {
            myListenr.loadMoreSucceed();
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                refreshtype = 1;
                pageNum = 1;
                searchNeed(true);
                break;
            case R.id.tv_save://需求汇交
                startActivity(new Intent(getActivity(), SubmitProductActivity.class));
                break;
        }
    }

    /**
     * Sends the keyword with the current pageNum. Callers must set refreshtype and pageNum first,
     * since handler reads them when the answer arrives.
     */
    public void searchNeed(boolean isShowLoadingDialog) {
        String keyword = etSearch.getText().toString();
        // With an empty keyword no request is sent, so a pull in progress is finished here and
        // a load-more gives its page back.
        if (TextUtils.isEmpty(keyword)) {
            toastShort("请输入关键字");
            if (refreshtype == 2) {
                pageNum--;
            }
            refreshType();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("keyword", keyword);
        Type type = new TypeToken<BasisBean<List<BiddingListMolder>>>() {
        }.getType();
        if (isShowLoadingDialog) {
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        }
        netPresenter.postRequest("product/searchNeed", map, type, 1123, 1124);
    }

    /**
     * Shows a blocking dialog and posts the name. The answer only produces a toast (1125/1126),
     * and the list is left unchanged.
     */
    public void addNeed(String spnm) {
        Map<String, String> map = new HashMap<>();
        map.put("spnm", spnm);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("product/addNeed", map, type, 1125, 1126);
    }

    /**
     * Turns pull gestures into searches, and later ends the animation on the layout that started
     * it.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        /**
         * Last layout passed to onRefresh or onLoadMore. It is null until the first pull, so
         * ending an icon or keyboard search does nothing on screen.
         */
        private PullToRefreshLayout pullToRefreshLayout;

        public void refreshSucceed() {
            // The 400 ms delay keeps the refresh indicator visible briefly after the data has
            // arrived.
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }

        @Override
        public void onRefresh(PullToRefreshLayout refreshView) {
            pullToRefreshLayout = refreshView;
            refreshtype = 1;
            pageNum = 1;
            searchNeed(false);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout refreshView) {
            pullToRefreshLayout = refreshView;
            refreshtype = 2;
            // The page advances before the request and goes back if it fails or brings no data.
            pageNum++;
            searchNeed(false);
        }

        /**
         * Delivers 108 and 109 after the delay and calls refreshFinish or loadmoreFinish with 0.
         */
        private android.os.Handler refreshHandler = new android.os.Handler() {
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
    }
}
