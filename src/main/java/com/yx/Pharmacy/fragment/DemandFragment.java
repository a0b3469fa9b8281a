/*
 * Shows a paged, pull-to-refresh list of demand items and lets the user submit, cancel or change
 * the count of selected items. Every request goes through NetPresenter with a pair of message
 * codes, and the replies all come back to the one handler field. That handler updates the adapter,
 * shows toasts and reloads the list after an edit. The fields refreshtype and pageNum are set just
 * before needList and read again when its reply arrives, which ties each reply to the gesture that
 * asked for it. refreshType then toggles the empty-list view and, through MyListener, ends the
 * pull animation.
 */
package com.yx.Pharmacy.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.BiddingAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.BiddingListMolder;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Its view fields are filled by DemandFragment_ViewBinding and set back to null by that class's
 * unbind.
 */
public class DemandFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    PullableListView lvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    /**
     * Starts at 1. onRefresh resets it to 1, and onLoadMore raises it before the request is sent
     * (a load-more that fails or brings no data lowers it again).
     */
    private int pageNum = 1;
    /**
     * A value of 0 marks a load from init or setUserVisibleHint. On reply, that load builds a
     * fresh adapter and ends no pull animation.
     */
    private int refreshtype = 0;//1刷新 2加载
    /**
     * Stays null until the first list reply that carries data, so onClick and refreshType check
     * for null before using it.
     */
    private BiddingAdapter biddingAdapter;
    /**
     * Created in init and used by refreshType to end the pull animation after a list reply.
     */
    private MyListener myListenr;
    /**
     * Built in init with this class name and the handler below, which receives every reply.
     */
    private NetPresenter netPresenter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_demand;
    }

    @Override
    public void init() {
        netPresenter = new NetPresenter(DemandFragment.class.getName(), handler);
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        isVisible = true;
        if (getUserVisibleHint()) {
            refreshtype = 0;
            pageNum = 1;
            needList(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can run before init. The isVisible check keeps it from requesting a list whose reply
        // would land on unbound views. Each time the fragment becomes visible, page 1 is fetched
        // with refreshtype 0, so the reply builds a new adapter in place of the old one.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible) {
            refreshtype = 0;
            pageNum = 1;
            needList(true);
        }
    }

    /**
     * Cleared in onDestroyView and set again in init, once the views are bound again.
     */
    private boolean isVisible = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops setUserVisibleHint from loading while no views are bound.
        isVisible = false;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 127:
                    // Takes a BiddingListMolder and passes its count to updateNeedCount as text;
                    // for example, count 3 becomes "3".
                    if (msg.obj != null) {
                        BiddingListMolder molder = (BiddingListMolder) msg.obj;
                        updateNeedCount(molder.itemid, molder.count + "");
                    }
                    break;
                //需求结果集
                case 1127:
                    if (msg.obj != null) {
                        BasisBean<List<BiddingListMolder>> basisBean = (BasisBean<List<BiddingListMolder>>) msg.obj;
                        // Worked cases: after a pull-down (refreshtype 1) the rows are replaced,
                        // and after a pull-up (2) the rows are appended. With refreshtype 0, or
                        // with no adapter yet, a new adapter is built and set on the list, which
                        // drops any old rows. A reply without data changes no rows.
                        if (basisBean.getData() != null) {
                            if (biddingAdapter != null && refreshtype != 0) {
                                if (refreshtype == 1) {
                                    biddingAdapter.refreshData(basisBean.getData());
                                } else if (refreshtype == 2) {
                                    biddingAdapter.addData(basisBean.getData());
                                }
                            } else {
                                biddingAdapter = new BiddingAdapter(getActivity(), basisBean.getData(), handler, 2);
                                lvList.setAdapter(biddingAdapter);
                            }
                        }
                    }
                    // A load-more that brought no data asks for the same page next time.
                    if (refreshtype == 2 && (msg.obj == null || ((BasisBean) msg.obj).getData() == null)) {
                        pageNum--;
                    }
                    // Runs on each 1127 reply, with or without data, so the dialog and the pull
                    // animation are both ended.
                    loadingDialog.cancle();
                    refreshType();
                    break;
                case 1128:
                    // Second code given with product/needList. A load-more that lands here steps
                    // pageNum back, for example from 3 to 2, so the next pull-up asks for page 3
                    // again.
                    toastShort("系统繁忙");
                    if (refreshtype == 2) {
                        pageNum--;
                    }
                    loadingDialog.cancle();
                    refreshType();
                    break;

                //提交需求
                case 1131:
                    // The dialog opened by submitNeed is left open here. The reload passes false,
                    // so no second dialog appears, and the 1127 reply to that reload cancels the
                    // open one.
                    if (msg.obj != null) {
                        BasisBean basisBean = (BasisBean) msg.obj;
                        toastShort(basisBean.getAlertmsg());
                        refreshtype = 1;
                        pageNum = 1;
                        needList(false);
                    } else {
                        loadingDialog.cancle();
                    }
                    break;
                case 1132:
                    toastShort("系统繁忙");
                    loadingDialog.cancle();
                    break;

                //修改需求数量
                case 1129:
                    if (msg.obj != null) {
                        BasisBean basisBean = (BasisBean) msg.obj;
                        // Only code "200" leads to a reload. Any other code shows the server's
                        // alert message, cancels the dialog and leaves the list as it is.
                        if ("200".equals(basisBean.getCode())) {
                            refreshtype = 1;
                            pageNum = 1;
                            needList(false);
                        } else {
                            toastShort(basisBean.getAlertmsg());
                            loadingDialog.cancle();
                        }
                    } else {
                        loadingDialog.cancle();
                    }
                    break;
                case 1130:
                    toastShort("系统繁忙");
                    loadingDialog.cancle();
                    break;

                //取消采购需求
                case 1133:
                    // As with 1131, the alert message is shown and page 1 is reloaded without
                    // looking at the code.
                    if (msg.obj != null) {
                        BasisBean basisBean = (BasisBean) msg.obj;
                        toastShort(basisBean.getAlertmsg());
                        refreshtype = 1;
                        pageNum = 1;
                        needList(false);
                    } else {
                        loadingDialog.cancle();
                    }
                    break;
                case 1134:
                    toastShort("系统繁忙");
                    loadingDialog.cancle();
                    break;
                case 116:
                    // Sets the select-all state and icon from the message but does not call
                    // allPick, unlike a tap on ll_allpick.
                    if (msg.obj != null) {
                        isAllChoose = (boolean) msg.obj;
                        ivAllpick.setImageResource(isAllChoose ? R.drawable.circle_ok : R.drawable.circle_no);
                    }
                    break;
            }
        }
    };

    /**
     * Remembers the layout from the latest pull gesture so that refreshHandler can end its
     * animation once the list reply has been handled.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        private PullToRefreshLayout pullToRefreshLayout;

        public void refreshSucceed() {
            // Ends the pull-down animation 400 ms later through refreshHandler, passing 0 to
            // refreshFinish.
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }

        public void loadMoreSucceed() {
            // Same as refreshSucceed, but ends the pull-up animation through loadmoreFinish.
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 1;
            pageNum = 1;
            needList(false);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 2;
            pageNum = pageNum + 1;
            needList(false);
        }

        @SuppressLint("HandlerLeak")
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
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Shows ll_null when there is no adapter or it has no rows. The pull animation is ended only
     * for refreshtype 1 or 2, because a type 0 load did not start one.
     */
    private void refreshType() {
        //空数据提示
        if (biddingAdapter == null || biddingAdapter.getCount() == 0) {
            ll_null.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.GONE);
        }
        if (refreshtype == 1) {
            myListenr.refreshSucceed();
        } else if (refreshtype == 2) {
            myListenr.loadMoreSucceed();
        }
    }

    /**
     * Sends the current pageNum as text and parses the reply as a BasisBean holding a list of
     * BiddingListMolder. The reply arrives as message 1127 or 1128. Passing true shows a
     * non-cancelable dialog. Pull gestures and reloads after an edit pass false, since those reply
     * paths already cancel a dialog that is showing or need none.
     */
    public void needList(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        Type type = new TypeToken<BasisBean<List<BiddingListMolder>>>() {
        }.getType();
        if (isFirst) {
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        }
        netPresenter.postRequest("product/needList", params, type, 1127, 1128);
    }

    /**
     * Posts itemid and count as text behind the non-cancelable dialog. The 1129 or 1130 reply
     * either cancels the dialog or keeps it up for the reload.
     */
    public void updateNeedCount(String itemid, String count) {
        Map<String, String> params = new HashMap<>();
        params.put("itemid", itemid);
        params.put("count", count);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("product/updateNeedCount", params, type, 1129, 1130);
    }

    /**
     * Sends the selected rows as a single JSON array string under jsonValue; the reply arrives as
     * 1131 or 1132.
     */
    public void submitNeed(String jsonValue) {
        Map<String, String> params = new HashMap<>();
        params.put("jsonValue", jsonValue);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("product/submitNeed", params, type, 1131, 1132);
    }

    /**
     * Same shape as submitNeed, but on product/cancelNeed, with replies 1133 or 1134.
     */
    public void cancelNeed(String jsonValue) {
        Map<String, String> params = new HashMap<>();
        params.put("jsonValue", jsonValue);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("product/cancelNeed", params, type, 1133, 1134);
    }

    @BindView(R.id.iv_allpick)
    ImageView ivAllpick;
    @BindView(R.id.ll_allpick)
    LinearLayout llAllpick;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    /**
     * Select-all state drawn by ivAllpick. It is changed by a tap on ll_allpick or by message 116.
     */
    private boolean isAllChoose = false;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;

    @OnClick({R.id.tv_submit, R.id.tv_cancle, R.id.ll_allpick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                JSONArray jsonArray1 = biddingAdapter == null ? null : biddingAdapter.getJsonValue();
                if (jsonArray1 == null || jsonArray1.length() == 0) {
                    toastShort("请选择需求");
                    return;
                }
                submitNeed(jsonArray1.toString());
                break;
            case R.id.tv_cancle:
                JSONArray jsonArray2 = biddingAdapter == null ? null : biddingAdapter.getJsonValue();
                if (jsonArray2 == null || jsonArray2.length() == 0) {
                    toastShort("请选择需求");
                    return;
                }
                cancelNeed(jsonArray2.toString());
                break;
            case R.id.ll_allpick:
                // Flips the state, redraws the icon, and passes the new state to allPick when an
                // adapter exists.
                isAllChoose = !isAllChoose;
                ivAllpick.setImageResource(isAllChoose ? R.drawable.circle_ok : R.drawable.circle_no);
                if (biddingAdapter != null) {
                    biddingAdapter.allPick(isAllChoose);
                }
                break;
        }
    }
}
