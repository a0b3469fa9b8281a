/*
 * Shows the child orders of one parent order and lets the user confirm receipt or buy an order
 * again. init reads the parent order ID and status from the intent, builds a NetPresenter tied to
 * the handler, and loads the list. Each request method shows a non-cancellable loading dialog and
 * posts to an endpoint with two what codes, one for success and one for error. The handler matches
 * those codes, closes the dialog, and either updates the list or shows a toast. The list adapter
 * is created on the first successful load and refreshed on later ones.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.OrderAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.OrderListModel;
import com.yx.Pharmacy.net.NetPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildOrderActivity extends BaseActivity {
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.tv_toaftersales)
    TextView tvToaftersales;
    @BindView(R.id.iv_topbg)
    ImageView ivTopbg;

    /**
     * Created in init before the first request, since every request method calls it.
     */
    private NetPresenter netPresenter;
    private String parentOrderid;  //主订单ID
    private OrderAdapter orderAdapter;
    /**
     * Sent unchanged with every list request, together with the parent order ID.
     */
    private String status;

    /**
     * Created without a looper argument, so it runs on the thread that builds the activity, the
     * main thread, where touching views and the dialog is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BasisBean bean;
            switch (msg.what) {
                case 1068:  //获取订单列表----错误
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;

                case 1067:  //获取订单列表----正常
                    // A null payload or null data leaves the current list on screen.
                    if (msg.obj != null) {
                        bean = (BasisBean) msg.obj;
                        if(bean.getData() !=null){
                            // The adapter also gets this handler, and its order button events
                            // arrive below as message 121.
                            if (orderAdapter == null) {
                                orderAdapter = new OrderAdapter(ChildOrderActivity.this, (List<OrderListModel>) bean.getData(), handler);
                                lvGoods.setAdapter(orderAdapter);
                            } else {
                                orderAdapter.refreshData((List<OrderListModel>) bean.getData());
                            }
                        }
                    }
                    // Runs whether or not data arrived, so the dialog opened by orderList closes
                    // on every successful response.
                    loadingDialog.cancle();
                    break;

                case 121:   //运营按钮点击事件回调----确认收货/再次采购
                    if (msg.obj != null) {
                        // The map carries an action name and, in args, the order ID; action values
                        // other than these two do nothing.
                        Map<String, String> map = (Map<String, String>) msg.obj;
                        String action = map.get("action");
                        if (action.equals("confirm")) {
                            //确认收货
                            orderOrderfinish(map.get("args"));
                        } else if (action.equals("procurement")) {
                            //再次采购
                            orderBuyagain(map.get("args"));
                        }
                    }
                    break;

                case 1093: //确认收货接口----正常
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        bean = (BasisBean) msg.obj;
                        // Only code "200" counts as success. It reloads the list so the order
                        // shows its new state; any other code shows the server's alert text.
                        if (bean.getCode().equals("200")) {
                            orderList();
                        } else {
                            toastShort(bean.getAlertmsg());
                        }
                    }
                    break;

                case 1094: //确认收货接口----错误
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;

                case 1095: //再次采购接口----正常
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        bean = (BasisBean) msg.obj;
                        // The alert text is shown whatever the result code, and the list is not
                        // reloaded.
                        toastShort(bean.getAlertmsg());
                    }
                    break;

                case 1096: //再次采购接口----错误
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    @Override
    protected void init() {
        netPresenter = new NetPresenter(ChildOrderActivity.class.getName(), handler);
        parentOrderid = getIntent().getStringExtra("orderid");
        status = getIntent().getStringExtra("status");

        orderList();
    }

    @OnClick({R.id.iv_goback, R.id.tv_toaftersales})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_goback) {
            finish();
        }
    }

    /**
     * 列表获取
     */
    public void orderList() {
        Map<String, String> params = new HashMap<>();
        // Missing extras go into the map as null values, which HashMap accepts.
        params.put("parentOrderid", parentOrderid);
        params.put("status", status);
        // The anonymous TypeToken subclass keeps the full generic type, so the response parses
        // into a list of OrderListModel; the cast in case 1067 relies on this.
        Type type = new TypeToken<BasisBean<List<OrderListModel>>>() {
        }.getType();
        // Not cancellable, so the user waits until the success or error code closes it.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/list", params, type,
                1067,
                1068);
    }

    /**
     * 确认收货
     */
    public void orderOrderfinish(String orderid) {
        // Sends one order ID; the result arrives as 1093 on success or 1094 on error.
        Log.i("-------------", "确认收货  " + orderid);
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/orderFinish", params, type,
                1093,
                1094);
    }

    /**
     * 再次采购
     */
    public void orderBuyagain(String orderid) {
        Log.i("-------------", "再次采购  " + orderid);
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // The result arrives as 1095 or 1096, and both close the dialog without reloading the
        // list.
        netPresenter.postRequest("order/buyagain", params, type,
                1095,
                1096);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_childorder;
    }
}
