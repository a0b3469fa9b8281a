/*
 * Shows a paged product list from the "product/lists" endpoint, optionally filtered by a level id
 * and level type taken from the launching intent. init sends the page-1 request, and the presenter
 * reports the result to the handler as message 1029 on success or 1030 on failure. The
 * pull-to-refresh listener sets refreshtype and pageNum before each new request. The handler uses
 * refreshtype to replace, append or first create the adapter, then asks the listener to stop the
 * matching animation after a delay.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.SnapUpListAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.ProductModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnapUpActivity extends BaseActivity{
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    PullableListView lvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    /**
     * Optional filters; each is added to the request only when it is non-empty.
     */
    private String levelid,leveltype;
    private NetPresenter netPresenter;
    /**
     * One-based page number for the next request: reset to 1 on refresh, raised on load more and
     * lowered again if that load more fails.
     */
    private int pageNum =1;
    private MyListener myListenr;
    /**
     * 0 means the first load from init, 1 a pull-to-refresh and 2 a load more; it decides how
     * results are applied and which finish call refreshType makes.
     */
    private int refreshtype = 0;
    private SnapUpListAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_snapup;
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        // Falls back to a fixed title when the intent has none or an empty one.
        tvTitle.setText(TextUtils.isEmpty(title)?"秒杀列表":title);
        levelid = getIntent().getStringExtra("levelid");
        leveltype = getIntent().getStringExtra("leveltype");
        netPresenter =new NetPresenter(SnapUpActivity.class.getName(),handler);
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        // This blocking dialog is closed by the handler on both the success and the failure
        // message.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        secondKillList();
    }
    @OnClick(R.id.rl_back)
    public void onClick(){
        finish();
    }
    private void secondKillList(){
        Map<String,String> map =new HashMap<>();
        map.put("pageNum",""+pageNum);
        if(!TextUtils.isEmpty(levelid))map.put("levelid",levelid);
        if(!TextUtils.isEmpty(leveltype))map.put("leveltype",leveltype);
        // The TypeToken keeps the full generic type, so the response is parsed as a BasisBean
        // whose data is a list of ProductModel.
        Type type =new TypeToken<BasisBean<List<ProductModel>>>(){}.getType();
        // The two codes are the message ids that the handler treats as success and failure.
        netPresenter.postRequest("product/lists",map,type, 1029,1030);
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1029:
                    if (msg.obj!=null) {
                        BasisBean  bean = (BasisBean) msg.obj;
                        // A missing or empty page only shows a toast and leaves the current list
                        // as it is.
                        if(bean.getData()!=null&&((List)bean.getData()).size()!=0){
                            // A refresh replaces the adapter's data and a load more appends to it;
                            // the first load, or any result that arrives before an adapter exists,
                            // builds a new adapter from this page alone.
                            if (adapter!=null&&refreshtype!=0){
                                if (refreshtype==1){
                                    adapter.refreshData((List<ProductModel>) bean.getData());
                                }else if (refreshtype==2){
                                    adapter.addData((List<ProductModel>) bean.getData());
                                }
                            }else {
                                adapter = new SnapUpListAdapter(SnapUpActivity.this, (List<ProductModel>) bean.getData());
                                lvList.setAdapter(adapter);
                            }
                        }else {
                            toastShort("没有更多了");
                        }

                    }
                    // Runs even when msg.obj is null, so the dialog never stays open after a
                    // success message.
                    loadingDialog.cancle();
                    break;
                case 1030:
                    // A failed load more asks for the same page next time.
                    if (refreshtype==2){
                        // Example: after pages 1 and 2 have loaded, a load more asks for page 3;
                        // if it fails, pageNum goes back to 2, so the next pull asks for page 3
                        // again.
                        pageNum--;
                    }
                    loadingDialog.cancle();
                    break;
            }
            // Runs after every message, failures included, so the pull animation ends either way;
            // when refreshtype is 0 it does nothing.
            refreshType();
        }
    };
    private void refreshType(){
        if (refreshtype==1){
            myListenr.refreshSucceed();
        }else if (refreshtype==2){
            myListenr.loadMoreSucceed();
        }
    }
    /**
     * Each callback stores the layout it was given, so the delayed finish messages stop the
     * animation on that layout.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        private PullToRefreshLayout pullToRefreshLayout;
        /**
         * Message 108 ends a refresh and 109 ends a load more; the null checks skip the finish
         * call if no pull callback has stored a layout yet.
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
                    default:
                        break;
                }
            }
        };
        public void refreshSucceed() {
            // The finish animation starts 400 ms after the result is handled.
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }
        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout=pullToRefreshLayout;
            refreshtype =1;
            pageNum =1;
            secondKillList();
        }
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout=pullToRefreshLayout;
            refreshtype =2;
            // pageNum is raised before the request, and the handler's failure branch lowers it
            // again.
            pageNum++;
            secondKillList();
        }
    }
}
