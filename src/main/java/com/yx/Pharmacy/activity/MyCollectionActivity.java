/*
 * Shows the user's saved products in a pull-to-refresh list and lets entries be removed. init()
 * builds a NetPresenter tied to handler, shows a blocking loading dialog and posts
 * product/collectList; the replies come back to handler as message codes 1103 (list) or 1104
 * (failure). The same handler is passed to MyCollectionAdapter, and a message 124 carrying a
 * product id string starts product/disCollect, whose replies are 1105 or 1106. MyListener feeds
 * pull-to-refresh gestures back into collectList() and closes the refresh header or footer 400 ms
 * after a result.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.MyCollectionAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.CollectListModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableList2View;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    PullableList2View lvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    private NetPresenter netPresenter;
    private MyCollectionAdapter adapter;
    /**
     * Must be created before the first reply reaches handler, because cases 1103, 1104 and 1106
     * call refreshSucceed() on it without a null check; init() sets it before calling
     * collectList().
     */
    private MyListener myListenr;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void init() {
        tvTitle.setText("我的收藏");
        // The presenter reports results by sending messages to this handler, using the success and
        // failure codes passed to each postRequest call.
        netPresenter=new NetPresenter(MyCollectionActivity.class.getName(),handler);
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        // Stays up until the 1103 or 1104 case cancels it.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        collectList();
    }
    @OnClick({R.id.rl_back})
    public void onClick(){
        finish();
    }

    /**
     * Created with no Looper argument, so it delivers on the looper of the thread that builds the
     * activity, and every case below runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A 124 message with a null obj is ignored; otherwise obj must be a String product
                // id, or the cast throws.
                case 124:
                    if(msg.obj!=null){
                        disCollect((String) msg.obj);
                    }

                    break;
                case 1103://收藏列表
                    if(msg.obj!=null){
                        BasisBean<List<CollectListModel>> dataBean= (BasisBean) msg.obj;
                        if(dataBean.getData()!=null){
                            // The first non-null list creates and attaches the adapter, and later
                            // loads only swap data into it. A null data field leaves the list
                            // unchanged but still closes the dialog and the refresh header.
                            if (adapter==null){
                                adapter=new MyCollectionAdapter(MyCollectionActivity.this,dataBean.getData(),handler);
                                lvList.setAdapter(adapter);
                            }else{
                                adapter.refreshData(dataBean.getData());
                            }
                        }
                    }
                    loadingDialog.cancle();
                    // Also runs after the initial load, when no pull has happened; the delayed 108
                    // message then does nothing because pullToRefreshLayout is still null.
                    myListenr.refreshSucceed();
                    break;
                case 1104://收藏列表
                    toastShort("系统繁忙");
                    myListenr.refreshSucceed();
                    loadingDialog.cancle();
                    break;
                case 1105://取消收藏
                    if(msg.obj!=null){
                        BasisBean dataBean= (BasisBean) msg.obj;
                        // Only code "200" reloads the list, and that reload's 1103 result
                        // dismisses the dialog that disCollect showed; any other reply closes it here.
                        if(dataBean.getCode().equals("200")){
                            collectList();
                            break;
                        }
                        toastShort(dataBean.getAlertmsg());
                    }
                    loadingDialog.cancle();
                    break;
                case 1106://取消收藏
                    toastShort("系统繁忙");
                    // A failed removal also asks the refresh header to close, which only has an
                    // effect if a pull set pullToRefreshLayout earlier.
                    myListenr.refreshSucceed();
                    loadingDialog.cancle();
                    break;
            }
        }
    };
    /** 获取收藏列表*/
    private void collectList() {
        Map<String,String> params=new HashMap<>();
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed as BasisBean<List<CollectListModel>>. The request sends no parameters.
        Type type=new TypeToken<BasisBean<List<CollectListModel>>>(){}.getType();
        netPresenter.postRequest("product/collectList",params,type,1103,1104);
    }
    /**取消收藏*/
    private void disCollect(String pid){
        Map<String, String> params = new HashMap();
        params.put("pid", pid);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        // Blocks input until 1103 (after a successful removal), a refused 1105 or 1106 arrives.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("product/disCollect", params, type, 1105, 1106);
    }
    /**
     * Remembers the layout handed to the latest refresh or load-more callback so the delayed
     * messages below know which layout to finish.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        private PullToRefreshLayout pullToRefreshLayout;
        /**
         * 108 ends a pull-down refresh and 109 ends a load-more, both by passing 0 to the layout;
         * either is skipped if no layout has been stored.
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

        public void refreshSucceed() {
            // The header closes 400 ms after the result is handled: a reply handled at time t
            // closes it at t + 400 ms.
            refreshHandler.sendEmptyMessageDelayed(108, 400L);
        }

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400L);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            collectList();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // No further page is requested; the footer is simply closed after 400 ms, so load-more
            // never adds items.
            this.pullToRefreshLayout = pullToRefreshLayout;
            loadMoreSucceed();
        }
    }
}
