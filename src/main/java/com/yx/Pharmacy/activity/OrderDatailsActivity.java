/*
 * Shows one order's details. init reads the order id from the launching intent and posts an
 * order/detail request through NetPresenter, and each reply comes back to the handler as a message
 * keyed by the success or failure code passed with the request. A successful detail reply is
 * stored in datas and drawn by initView, which picks the status label, prompt and action button
 * from the status string. The action button then confirms receipt, opens after-sales or buys
 * again, depending on that same stored status. A successful receipt confirmation reloads the
 * detail, and every request shows the blocking loading dialog that the handler cancels.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.OrderDatailsAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.OrderDatailsModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.DateUtils;
import com.yx.Pharmacy.view.MyListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 *
 */
public class OrderDatailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)

    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_oldtotleprice)
    TextView tvOldtotleprice;
    @BindView(R.id.tv_preferentialtotleprice)
    TextView tvPreferentialtotleprice;
    @BindView(R.id.tv_totleprice)
    TextView tvTotleprice;
    @BindView(R.id.tv_walletdeduction)
    TextView tvWalletdeduction;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ordersn)
    TextView tvOrdersn;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_tologistics)
    LinearLayout llTologistics;
    @BindView(R.id.lv_goods)
    MyListView lvGoods;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    private NetPresenter netPresenter;
    private String orderid;
    /**
     * Whether the goods list is expanded; starts collapsed and flips on each tap of ll_all.
     */
    private boolean isOpen = false;
    /**
     * Last detail reply, filled when a 1069 message with a non-null body arrives; onClick reads
     * its status to choose the button action.
     */
    private OrderDatailsModel datas;
    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity and
     * handleMessage can update views. Each request pairs codes: 1069/1070 detail, 1093/1094
     * receipt confirmation, 1095/1096 buy again.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The dialog is cancelled for every message code, including codes that no case
            // handles.
            loadingDialog.cancle();

            switch (msg.what) {

                case 1069://订单详情
                    if (msg.obj != null) {
                        BasisBean data = (BasisBean) msg.obj;

                        // The cast holds because orderDatails asked for
                        // BasisBean<OrderDatailsModel> as the reply type.
                        datas = (OrderDatailsModel) data.getData();

                        initView(datas);
                    }
                    break;

                case 1070://订单详情

                    toastShort("系统繁忙");

                    break;

                case 1093://确认收货
                    loadingDialog.cancle();
                    if (msg.obj != null) {

                        BasisBean data = (BasisBean) msg.obj;

                        // Only code "200" counts as success; reloading the detail then refreshes
                        // the status label and button, while any other code shows the server's
                        // alert message.
                        if (data.getCode().equals("200")) {
                            orderDatails();
                        }else{
                            toastShort(data.getAlertmsg());
                        }

                    }

                    break;
                case 1094://确认收货

                    loadingDialog.cancle();
                    toastShort("系统繁忙");

                    break;

                case 1095://再次采购
                    loadingDialog.cancle();
                    if (msg.obj != null) {

                        BasisBean data = (BasisBean) msg.obj;

                        // Buy-again shows the server message whatever its code and leaves the page
                        // as it is.
                        toastShort(data.getAlertmsg());

                    }

                    break;
                case 1096://再次采购

                    loadingDialog.cancle();
                    toastShort("系统繁忙");

                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdatails;
    }

    /**
     * Status strings map to screens: "1" awaiting payment with a time-limit prompt and no button,
     * "2" awaiting shipment with no button, "3" or "7" awaiting receipt with the confirm button,
     * "9" completed with after-sales, "8" cancelled with buy-again. Any other status leaves label,
     * prompt and button as they were.
     */
    private void initView(OrderDatailsModel datas) {
        //状态（1待付款，2待发货，3、7待收货，9完成，8已取消）
        if (datas.status.equals("1")) {//待付款

            tvState.setText("待付款");
            tvPrompt.setVisibility(View.VISIBLE);
            // limittime is inserted as received, so its wording and units come from the server.
            tvPrompt.setText("下单后"+datas.limittime+"内未完成支付订单自动关闭");

            tvSave.setVisibility(View.GONE);

        } else if (datas.status.equals("2")) {//待发货

            tvPrompt.setVisibility(View.GONE);

            tvState.setText("待发货");
            tvSave.setVisibility(View.GONE);

        } else if (datas.status.equals("7") || datas.status.equals("3")) {//待收货、待收

            tvPrompt.setVisibility(View.GONE);

            tvState.setText("待收货");

            tvSave.setText("确认订单");

            tvSave.setVisibility(View.VISIBLE);

        } else if (datas.status.equals("9")) {//已完成

            tvPrompt.setVisibility(View.GONE);

            tvState.setText("已完成");

            tvSave.setText("申请售后");

            tvSave.setVisibility(View.VISIBLE);

        } else if (datas.status.equals("8")) {//已取消

            tvPrompt.setVisibility(View.GONE);

            tvState.setText("已取消");

            tvSave.setText("再次采购");

            tvSave.setVisibility(View.VISIBLE);


        }

        tvConsignee.setText(datas.buyer_name + "  " + datas.buyer_mobile);

        tvAddress.setText(datas.buyer_address);

        // Amounts are shown as the server's strings, with no formatting here.
        tvOldtotleprice.setText(datas.amount);

        tvPreferentialtotleprice.setText(datas.disprice);

        tvTotleprice.setText(datas.price);

        tvWalletdeduction.setText(datas.money);

        tvPrice.setText(datas.fee);

        tvOrdersn.setText(datas.orderid);

        // add_time is formatted to a year-month-day hour:minute:second pattern.
        tvTime.setText(DateUtils.convertToString(datas.add_time, "yyyy-MM-dd HH:mm:ss"));

        tvNumber.setText("数量" + datas.number);

        // The expand row appears only when goodsList has at least one item; a null or empty list
        // hides it, so the toggle cannot be tapped.
        if (datas.goodsList != null && datas.goodsList.size() > 0) {
            llAll.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every load, including the reload after confirming
            // receipt.
            OrderDatailsAdapter orderDatailsAdapter = new OrderDatailsAdapter(this, datas.goodsList);
            lvGoods.setAdapter(orderDatailsAdapter);
        } else {
            llAll.setVisibility(View.GONE);
        }

    }

    @Override
    protected void init() {

        tvState.setFocusable(true);
        tvState.setFocusableInTouchMode(true);
        tvState.requestFocus();

        // The id comes only from the intent extra and is sent as-is in every request.
        orderid = getIntent().getStringExtra("orderid");

        tvTitle.setText("订单详情");

        // The handler is given as the target for every reply, so it must exist before any request
        // is sent.
        netPresenter = new NetPresenter(OrderDatailsActivity.class.getName(), handler);

        // First detail load; the page stays without order data until the 1069 reply arrives.
        orderDatails();

    }

    /**
     * tv_save is routed on datas.status, so its meaning follows the last loaded detail.
     */
    @OnClick({R.id.rl_back, R.id.ll_all, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_all:
                // Example: from the collapsed start, the first tap sets isOpen to true, shows
                // lvGoods and sets "收起清单"; the second tap hides it again.
                isOpen = !isOpen;

                if (isOpen) {
                    tvOpen.setText("收起清单");
                    lvGoods.setVisibility(View.VISIBLE);
                    ivOpen.setImageResource(R.drawable.yzkjt);
                } else {
                    tvOpen.setText("展开清单");
                    lvGoods.setVisibility(View.GONE);
                    ivOpen.setImageResource(R.drawable.yzkjt2);
                }
                break;
            case R.id.tv_save:

                // Only statuses 7 (and 3), 9 and 8 have an action here.
                if (datas.status.equals("7") || datas.status.equals("3")) {
                    // Uses the orderid field from the intent, not datas.orderid.
                    orderOrderfinish(orderid);
                } else if (datas.status.equals("9")) {
                    Intent intent = new Intent(this, AfterSalesActivity.class);
                    intent.putExtra("orderid", orderid);
                    startActivity(intent);
                } else if (datas.status.equals("8")) {
                    orderBuyagain(orderid);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 订单详情
     */
    public void orderDatails() {
        Map<String, String> map = new HashMap<>();

        map.put("orderid", orderid);

        // The anonymous TypeToken subclass keeps the generic type, so the reply can be read as
        // BasisBean<OrderDatailsModel>.
        Type type = new TypeToken<BasisBean<OrderDatailsModel>>() {
        }.getType();

        // The dialog is not cancelable, so it stays up until the handler cancels it on a reply.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/detail", map, type, 1069, 1070);
    }

    /**
     * 订单确认收货
     */
    public void orderOrderfinish(String orderid) {
        Log.i("-------------", "确认收货  " + orderid);
        Map<String, String> map = new HashMap<>();

        map.put("orderid", orderid);

        // The reply body is typed as String; the handler reads only its code and alertmsg.
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();

        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/orderFinish", map, type, 1093, 1094);

    }

    /**
     * 再次采购
     */
    public void orderBuyagain(String orderid) {
        Log.i("-------------", "再次采购  " + orderid);
        Map<String, String> map = new HashMap<>();

        map.put("orderid", orderid);

        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();

        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/buyagain", map, type, 1095, 1096);

    }

}
