/*
 * Shows one order status page and runs the order actions for it. reload, pull-to-refresh and
 * load-more all go through orderList, and refreshtype tells the 1067 reply whether to build a new
 * adapter (0), replace its data (1) or append a page (2); refreshType then updates the empty hint
 * and ends the pull state. Row buttons arrive as message 121 and go to the matching order request.
 * The transfer screenshot takes three steps: pick an image, upload it, then submit its server path
 * with the stored order id.
 */
package com.yx.Pharmacy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.OrderAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.OrderListModel;
import com.yx.Pharmacy.model.UploadModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单列表(一个状态一页),status 1未支付 2待发货 7待收货 9已完成 8已取消
 */
public class OrderFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    PullableListView lvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.ll_null)
    LinearLayout llNull;

    /**
     * Request code for the image picker, checked again in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    private String status;
    private NetPresenter netPresenter;
    private OrderAdapter orderAdapter;
    private MyListener myListenr;
    /**
     * Page to request next; reload and pull-to-refresh reset it to 1, and load more raises it by
     * one.
     */
    private int pageNum = 1;
    /**
     * 0 is a full reload with the dialog, 1 is pull-to-refresh, 2 is load more; the 1067 handler
     * and refreshType read it.
     */
    private int refreshtype = 0;
    /**
     * Set when the picker opens and read in the 1025 handler to submit the uploaded screenshot.
     */
    private String screenshotOrderid;  //上传转账截图的订单
    //两个条件都有效才加载数据
    private boolean isVisible = false;
    private boolean stopped = false;  //离开过页面(如进了订单详情),回来时重新加载

    @Override
    public int setLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void init() {
        status = getArguments().getString("status");
        // Named per status so each status page has its own presenter; all replies arrive on this
        // fragment's handler.
        netPresenter = new NetPresenter(OrderFragment.class.getName() + status, handler);
        myListenr = new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        isVisible = true;
        if (getUserVisibleHint()) {
            reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible) {
            reload();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only after a real stop, so the first start after init does not load twice; for
        // example, coming back from order details to the shown tab refreshes the list.
        if (stopped && isVisible && getUserVisibleHint()) {
            reload();
        }
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁后等下次init再加载
        isVisible = false;
        // Cleared so a recreated view loads only through init, not again in onStart.
        stopped = false;
    }

    public static OrderFragment newInstance(String status) {
        OrderFragment myFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BasisBean bean;
            switch (msg.what) {
                case 1067:  //获取订单列表----正常
                    if (msg.obj != null) {
                        bean = (BasisBean) msg.obj;
                        if (bean.getData() != null) {
                            // A new adapter is also built when none exists yet, so a pull or
                            // load-more reply that comes before the first load still shows a list.
                            if (refreshtype == 0 || orderAdapter == null) {
                                orderAdapter = new OrderAdapter(getActivity(), (List<OrderListModel>) bean.getData(), handler);
                                lvList.setAdapter(orderAdapter);
                            } else if (refreshtype == 1) {
                                orderAdapter.refreshData((List<OrderListModel>) bean.getData());
                            } else if (refreshtype == 2) {
                                // Load more appends page pageNum; for example, after page 1,
                                // onLoadMore asks for page 2 and its orders are added below.
                                orderAdapter.addData((List<OrderListModel>) bean.getData());
                            }
                        }
                    }
                    // Runs for every list reply, with or without data, so the empty hint and the
                    // pull state are settled each time.
                    refreshType();
                    break;
                case 1068:  //获取订单列表----错误
                    toastShort("系统繁忙");
                    refreshType();
                    break;

                case 121:   //运营按钮点击事件回调
                    if (msg.obj != null) {
                        Map<String, Object> map = (Map<String, Object>) msg.obj;
                        // The map holds action and args; args is an order id String for every
                        // action except screenshots, where it is the OrderListModel.
                        String action = (String) map.get("action");
                        if (action.equals("Cancel")) {
                            //取消订单
                            orderCancel((String) map.get("args"));
                        } else if (action.equals("remind")) {
                            //提醒发货
                            orderRemind((String) map.get("args"));
                        } else if (action.equals("screenshots")) {
                            //上传转账截图:先选图片
                            screenshotOrderid = ((OrderListModel) map.get("args")).orderid;
                            // The picker result comes back through onActivityResult with
                            // PICK_IMAGE; the order id is stored first because that callback only
                            // gets the image.
                            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
                        } else if (action.equals("confirm")) {
                            //确认收货
                            orderOrderfinish((String) map.get("args"));
                        } else if (action.equals("procurement")) {
                            //再次采购
                            orderBuyagain((String) map.get("args"));
                        }
                    }
                    break;

                case 1155: //取消订单----正常
                case 1093: //确认收货----正常
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        bean = (BasisBean) msg.obj;
                        // Only code "200" reloads from page 1 to show the changed order; any other
                        // code shows alertmsg and leaves the list as it is.
                        if (bean.getCode().equals("200")) {
                            reload();
                        } else {
                            toastShort(bean.getAlertmsg());
                        }
                    }
                    break;

                case 1157: //提醒发货----正常
                case 1095: //再次采购----正常
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        bean = (BasisBean) msg.obj;
                        // These actions only show the server message; the list is not reloaded.
                        toastShort(bean.getAlertmsg());
                    }
                    break;

                case 1025: //截图上传----正常
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<UploadModel> uploadBean = (BasisBean<UploadModel>) msg.obj;
                        if (uploadBean.getData() != null) {
                            // Second step of the screenshot: the uploaded file's server path is
                            // submitted with the order id saved when the picker was opened.
                            orderScreenshot(screenshotOrderid, uploadBean.getData().filepath);
                        } else {
                            toastShort(uploadBean.getAlertmsg());
                        }
                    }
                    break;

                case 1159: //提交转账截图----正常
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        bean = (BasisBean) msg.obj;
                        toastShort(bean.getAlertmsg());
                        // The message is shown for any code, and the list reloads only on "200".
                        if (bean.getCode().equals("200")) {
                            reload();
                        }
                    }
                    break;

                case 1156: //取消订单----错误
                case 1158: //提醒发货----错误
                case 1026: //截图上传----错误
                case 1160: //提交转账截图----错误
                case 1094: //确认收货----错误
                case 1096: //再次采购----错误
                    // Every error reply just closes the dialog and shows the same busy text;
                    // nothing is retried and the list is not changed.
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI is ignored without a message.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = getPath(data.getData());
            if (path == null) {
                toastShort("图片读取失败");
                return;
            }
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
            netPresenter.uploadFile(path);
        }
    }

    /**
     * 选中图片的文件路径: file:直接取路径, content:查媒体库
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Stays null when the query returns no cursor or no rows, which onActivityResult reports
        // as a read failure.
        String path = null;
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 空列表提示,关闭加载框和下拉/上拉状态
     */
    private void refreshType() {
        if (orderAdapter == null || orderAdapter.getCount() == 0) {
            llNull.setVisibility(View.VISIBLE);
        } else {
            llNull.setVisibility(View.GONE);
        }
        loadingDialog.cancle();
        // Only pull-to-refresh and load more have an open pull state to end; a full reload (0)
        // only needs the dialog closed.
        if (refreshtype == 1) {
            myListenr.refreshSucceed();
        } else if (refreshtype == 2) {
            myListenr.loadMoreSucceed();
        }
    }

    /**
     * 从第一页重新加载
     */
    private void reload() {
        // Resetting refreshtype makes the next 1067 reply build a new adapter from page 1 instead
        // of replacing or appending.
        refreshtype = 0;
        pageNum = 1;
        orderList(true);
    }

    /**
     * 列表获取
     */
    public void orderList(boolean showDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("pageNum", pageNum + "");
        Type type = new TypeToken<BasisBean<List<OrderListModel>>>() {
        }.getType();
        // Pull-to-refresh and load more pass false; their progress ends through refreshSucceed or
        // loadMoreSucceed instead.
        if (showDialog) {
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        }
        netPresenter.postRequest("order/list", params, type, 1067, 1068);
    }

    /**
     * 取消订单
     */
    public void orderCancel(String orderid) {
        postOrder("order/cancel", orderid, 1155, 1156);
    }

    /**
     * 提醒发货
     */
    public void orderRemind(String orderid) {
        postOrder("order/remind", orderid, 1157, 1158);
    }

    /**
     * 确认收货
     */
    public void orderOrderfinish(String orderid) {
        postOrder("order/orderFinish", orderid, 1093, 1094);
    }

    /**
     * 再次采购
     */
    public void orderBuyagain(String orderid) {
        postOrder("order/buyagain", orderid, 1095, 1096);
    }

    /**
     * 提交转账截图
     */
    public void orderScreenshot(String orderid, String filepath) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("filepath", filepath);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/screenshot", params, type, 1159, 1160);
    }

    /**
     * Shared by the four actions that send only an order id: one orderid parameter, a String data
     * reply, and the caller's success and error codes, so the handler can tell the actions apart.
     */
    private void postOrder(String url, String orderid, int successCode, int errorCode) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest(url, params, type, successCode, errorCode);
    }

    /**
     * Keeps the pull layout that started the current refresh or load more, so the delayed finish
     * messages end that same layout.
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        private PullToRefreshLayout pullToRefreshLayout;

        public void refreshSucceed() {
            // The finish is posted 400 ms later on refreshHandler rather than run at once; 108 and
            // 109 are only this handler's own codes.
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
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 1;
            // Pull-to-refresh restarts at page 1, and the 1067 reply replaces the list.
            pageNum = 1;
            orderList(false);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 2;
            // pageNum is raised before the request, so the reply is the next page; for example,
            // from page 3 it asks for page 4.
            pageNum = pageNum + 1;
            orderList(false);
        }
    }
}
