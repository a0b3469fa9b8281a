/*
 * Shows one category's messages in a pull-to-refresh list with paging. init reads typeid, title
 * and storeid from the intent and loads page 1 behind a loading dialog. Later loads come from
 * MyListener, which sets refreshtype and pageNum before calling messageList. Replies arrive on
 * handler as what 1141 or 1142, and refreshtype decides whether the adapter is rebuilt, has its
 * data replaced, or has data appended. refreshType then toggles the empty view, closes the dialog,
 * and after a short delay tells the pull layout to end its refresh or load-more gesture.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.MessageAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.MessageListModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 消息列表
 */

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.lv_list)
    PullableListView lvList;
    @BindView(R.id.ll_null)
    LinearLayout llNull;

    private NetPresenter netPresenter;
    private MessageAdapter messageAdapter;
    /**
     * Kept so refreshType can report completion back to the listener that started the load.
     */
    private MyListener myListenr;
    /**
     * The page to request. It is reset to 1 on pull refresh and increased before each load more; a
     * failed load more takes it back.
     */
    private int pageNum = 1;
    /**
     * The mode of the request in flight: 0 for the initial load, 1 for pull refresh, 2 for load
     * more. MyListener sets it before each request, and handler reads it when the reply arrives.
     */
    private int refreshtype = 0;
    /**
     * typeid, title and storeid all come from the launching intent. typeid and storeid are sent
     * with every list request.
     */
    private String typeid;
    private String title;
    private String storeid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagelist;
    }


    @Override
    protected void init() {
        typeid = getIntent().getStringExtra("typeid");
        title = getIntent().getStringExtra("title");
        storeid = getIntent().getStringExtra("storeid");
        tvTitle.setText(title);
        // Must exist before the messageList call below, which posts through it.
        netPresenter = new NetPresenter(MessageListActivity.class.getName(), handler);

        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        messageList(true);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BasisBean bb;
            switch (msg.what) {
                case 1141://数据返回-消息列表
                    if (msg.obj != null) {
                        bb = (BasisBean) msg.obj;
                        if (bb.getData() != null) {
                            // A missing adapter is rebuilt whatever the mode, so a refresh or load
                            // more that arrives before any successful load still shows its data.
                            if (refreshtype == 0 || messageAdapter == null) {
                                messageAdapter = new MessageAdapter(MessageListActivity.this, (List<MessageListModel>) bb.getData());
                                lvList.setAdapter(messageAdapter);
                            } else if (refreshtype == 1) {
                                messageAdapter.refreshData((List<MessageListModel>) bb.getData());
                            } else if (refreshtype == 2) {
                                messageAdapter.addData((List<MessageListModel>) bb.getData());
                            }
                        }
                    }
                    // Runs even when obj or its data is null, so the dialog and the pull gesture
                    // still finish.
                    refreshType();
                    break;
                case 1142://数据返回-消息列表
                    // Undoes the pageNum++ from onLoadMore, so the next load more asks for the
                    // same page again. For example, if page 2 fails, pageNum goes from 2 back to
                    // 1, and the next attempt sends 2.
                    if (refreshtype == 2) {
                        pageNum--;
                    }
                    refreshType();
                    toastShort("系统消息");
                    break;
            }
        }
    };

    @OnClick(R.id.iv_goback)
    public void onClick() {
        finish();
    }

    /**
     * 获取消息列表
     */
    public void messageList(boolean isShow) {
        // Sends the current pageNum, so callers must set it first. isShow is true only for the
        // load from init; pull gestures pass false.
        HashMap<String, String> requestParams = new HashMap();
        requestParams.put("pageNum", pageNum + "");
        requestParams.put("typeid", typeid);
        requestParams.put("storeid", storeid);
        Type type = new TypeToken<BasisBean<List<MessageListModel>>>() {
        }.getType();
        if (isShow) {
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        }
        netPresenter.postRequest("message/list", requestParams, type, 1141, 1142);
    }

    /**
     * 刷新样式
     */
    private void refreshType() {
        // The empty view shows when there is no adapter or it has no rows, for example after a
        // failed first load.
        if (messageAdapter == null || messageAdapter.getCount() == 0) {
            llNull.setVisibility(View.VISIBLE);
        } else {
            llNull.setVisibility(View.GONE);
        }
        loadingDialog.cancle();
        // Mode 0 makes no finish call, since no pull gesture started that load.
        if (refreshtype == 1) {
            myListenr.refreshSucceed();
        } else if (refreshtype == 2) {
            myListenr.loadMoreSucceed();
        }
    }

    /**
     * Links the pull layout to the activity. Each gesture records the layout, sets the mode and
     * page, and requests a load. refreshSucceed and loadMoreSucceed end the gesture 400 ms later
     * through refreshHandler.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        public void refreshSucceed() {
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }

        /**
         * Set by the most recent gesture and null until the first one, which is why refreshHandler
         * checks it before use.
         */
        private PullToRefreshLayout pullToRefreshLayout;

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

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            // pageNum goes back to 1 so the replaced data starts from the first page.
            refreshtype = 1;
            pageNum = 1;
            messageList(false);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 2;
            // Incremented before the request so it asks for the next page; a failure reply
            // decrements it again.
            pageNum++;
            messageList(false);
        }
    }
}
