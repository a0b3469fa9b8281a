/*
 * Shows one after-sale order. Its id arrives as the "orderid" intent extra and is sent to the
 * server as orderbackid. init builds the NetPresenter bound to this activity's handler and starts
 * the request at once. The handler receives the parsed reply as message 1091, or 1092 on failure,
 * stores it in goods and fills the views through initView. A single adapter shows the goods list;
 * it starts on an empty list and switches between that list and the reply's full list each time
 * the expand row is tapped.
 */
package com.yx.Pharmacy.activity;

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
import com.yx.Pharmacy.adapter.AfterSaleOrderDatailsAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.AfterSaleOrderDatailsModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.DateUtils;
import com.yx.Pharmacy.view.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSaleOrderDatailsActivity extends BaseActivity {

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
    @BindView(R.id.tv_orderid1)
    TextView tvOrderid1;
    @BindView(R.id.tv_orderid2)
    TextView tvOrderid2;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.ll_tologistics)
    LinearLayout llTologistics;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.lv_goods)
    MyListView lvGoods;

    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.ll_all)
    LinearLayout llAll;

    @BindView(R.id.tv_save)
    TextView tvSave;


    private String orderbackid;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private NetPresenter netPresenter;

    /**
     * Data from the last reply; onClick reads its goodsList when expanding, so it must stay set
     * after initView.
     */
    private AfterSaleOrderDatailsModel goods;

    /**
     * Expanded state of the goods list; false means the adapter shows the empty goodsList.
     */
    private boolean isOpen = false;

    private AfterSaleOrderDatailsAdapter adapter;

    /**
     * Stays empty and is the collapsed content handed to the adapter, so the collapsed list shows
     * no rows.
     */
    private List<AfterSaleOrderDatailsModel.goodsList> goodsList;

    @Override
    protected void init() {
        orderbackid = getIntent().getStringExtra("orderid");
        tvTitle.setText("售后订单详情");
        goodsList = new ArrayList<>();
        // handler is a field initialiser, so it already exists when init runs, and replies are
        // routed to it on the main thread.
        netPresenter = new NetPresenter(AfterSaleOrderDatailsActivity.class.getName(), handler);
        orderDatails();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersaleorderdatails;
    }

    @OnClick({R.id.rl_back, R.id.ll_all, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_all:
                // The row is visible only when the reply had goods, and initView creates adapter
                // in that same case, so adapter is set here. Example: the first tap sets isOpen
                // true and shows every item of goods.goodsList; the second tap goes back to the
                // empty list.
                isOpen = !isOpen;
                if (isOpen) {
                    tvOpen.setText("收起清单");
                    adapter.refreshData(goods.goodsList);
                    ivOpen.setImageResource(R.drawable.yzkjt);
                } else {
                    tvOpen.setText("展开清单");
                    adapter.refreshData(goodsList);
                    ivOpen.setImageResource(R.drawable.yzkjt2);
                }
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the loading dialog, failure included.
            loadingDialog.cancle();
            switch (msg.what) {
                case 1091:
                    if (msg.obj != null) {
                        BasisBean<AfterSaleOrderDatailsModel> bean = (BasisBean<AfterSaleOrderDatailsModel>) msg.obj;
                        goods = bean.getData();
                        if (goods != null) {
                            initView(goods);
                        }else {
                            // A reply without data shows the server's alert text instead.
                            toastShort(bean.getAlertmsg());
                        }

                    }
                    break;
                case 1092:
                    toastShort("系统繁忙");
                    break;

            }
        }
    };

    private void initView(AfterSaleOrderDatailsModel model) {
        tvState.setText(model.title);
        tvPrompt.setText(model.subTitle);
        tvOrderid1.setText(model.orderid);
        tvOrderid2.setText(model.orderbackid);
        // Type "1" reads as return and refund; any other value, such as "2", reads as refund only.
        tvWay.setText(model.type.equals("1")?"退货退款":"仅退款");
        tvWhy.setText(model.reason);
        tvPrice.setText(model.backprice);
        tvNumber.setText("数量 "+model.count);
        // addtime must be a numeric string; Long.parseLong throws NumberFormatException otherwise,
        // and the value is formatted as year-month-day hour:minute.
        tvTime.setText( DateUtils.convertToString(Long.parseLong(model.addtime),"yyyy-MM-dd HH:mm"));
        if(model.goodsList!= null && model.goodsList.size()>0){
            llAll.setVisibility(View.VISIBLE);
            // Built on the empty goodsList field, so the list starts collapsed until ll_all is
            // tapped.
            adapter = new AfterSaleOrderDatailsAdapter(AfterSaleOrderDatailsActivity.this,goodsList);
            lvGoods.setAdapter(adapter);
        }else {
            llAll.setVisibility(View.GONE);
        }
    }


    /**
     * 订单详情
     */
    public void orderDatails() {

        Map<String, String> map = new HashMap<>();
        map.put("orderbackid", orderbackid);


        Type type = new TypeToken<BasisBean<AfterSaleOrderDatailsModel>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // 1091 and 1092 are the what codes the presenter posts to handler for success and failure.
        netPresenter.postRequest("order/back_detail", map, type, 1091, 1092);

    }
}
