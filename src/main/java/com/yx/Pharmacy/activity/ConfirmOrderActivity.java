/*
 * Shows an order-confirmation screen built from a CartSettlementModel passed in the launching
 * Intent. The user can switch the credit and wallet deductions, pick a platform coupon, and submit
 * the order. init fills the views, works out the credit deduction and picks a coupon
 * automatically; after that every change goes through setTotel, which recomputes the amount due
 * into the totleprice field. Coupon picks and network replies all arrive as Messages on the shared
 * handler, keyed by their what code. orderCreate serialises the current state through
 * getSubmitTxt, and the order/create reply uses the last totleprice to choose between the payment
 * screen and the order list.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.ConfirmOrderAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.CartSettlementModel;
import com.yx.Pharmacy.model.GetCouponsModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.popupwindows.ConfirmOderPopu;
import com.yx.Pharmacy.view.MyListView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*确认订单*/
public class ConfirmOrderActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.tv_totalnumber)
    TextView tvTotalnumber;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_integralprice)
    TextView tvIntegralprice;
    @BindView(R.id.tv_walletprice)
    TextView tvWalletprice;
    @BindView(R.id.tv_totalamount2)
    TextView tvTotalamount2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_jfdk)
    TextView tvJfdk;               //元
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;       //共x积分
    @BindView(R.id.switch_integral)
    SwitchButton switchIntegral;   //积分开关
    @BindView(R.id.switch_wallet)
    SwitchButton switchWallet;     //钱包开关
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;        //合计
    @BindView(R.id.ll_totalamount)
    LinearLayout llTotalamount;
    @BindView(R.id.tv_totalprice2)
    TextView tvTotalprice2;         //商品总金额(不包括平台优惠券)
    @BindView(R.id.rl_coupons)
    RelativeLayout rl_coupons;      //平台优惠券布局


    /**
     * Posts requests whose outcome comes back to handler as the success or failure code given with
     * each call, e.g. 1059/1060 for order/create.
     */
    private NetPresenter netPresenter;
    /**
     * Formats to two decimals ("#0.00"), e.g. 5 becomes "5.00"; also used to round the credit
     * deduction before it is parsed back to a float.
     */
    private DecimalFormat df;
    private CartSettlementModel data;
    private ConfirmOrderAdapter confirmOrderAdapter;
    /**
     * Amount setTotel subtracts for the current platform coupon; reset to 0 when the user chooses
     * no coupon.
     */
    private float couponPrice;//优惠
    /**
     * Set once in init; setTotel subtracts it only while the credit switch is checked.
     */
    private float Integralprice;      //积分抵扣
    /**
     * Credit points sent as usecredit when the credit switch is on: the user's credit, capped at
     * the rule's highLimit.
     */
    private float Integral;           //积分
    /**
     * Recomputed by every setTotel call and sent as usemoney, so it always matches the shown
     * total.
     */
    private float Wallet;             //钱包
    /**
     * Amount due as formatted by the last setTotel; sent as needpay and checked against 0 to
     * choose the screen after submit.
     */
    private String totleprice = "0";  //需要支付的价格
    /**
     * Holds the id of the coupon being claimed between getCoupons and the 1055 reply, which needs
     * it to update the popup's list.
     */
    private String couponid;           //领取的优惠券id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    protected void init() {

        // Gives focus to the back button on entry so no list row starts out holding it;
        // orderCreate requests the same focus to pull it away before reading remarks.
        ivGoback.setFocusable(true);
        ivGoback.setFocusableInTouchMode(true);
        ivGoback.requestFocus();

        df = new DecimalFormat("#0.00");
        data = (CartSettlementModel) getIntent().getSerializableExtra("data");
        // The handler passed here receives every network result for this screen.
        netPresenter = new NetPresenter(ConfirmOrderActivity.class.getName(), handler);
        if (data != null) {
            tvConsignee.setText("收货人：" + data.deliveryInfo.truename + "   " + data.deliveryInfo.mobile);
            tvAddress.setText(data.deliveryInfo.address);
            tvTotalnumber.setText("x" + data.sumNumber);
            tvTotalprice.setText("￥" + data.sumPrice);
            tvTotalprice2.setText("￥" + data.sumNotActivityPrice);
            tvPostage.setText("￥" + data.sumPostage);

            switchIntegral.setOnCheckedChangeListener(this);
            switchWallet.setOnCheckedChangeListener(this);


            confirmOrderAdapter = new ConfirmOrderAdapter(this, data.goodsInfo);
            lvList.setAdapter(confirmOrderAdapter);

            //积分使用开关以及初始化
            if (data.credit > 0 && data.credit > data.creditRule.lowLimit) {
                switchIntegral.setEnabled(true);
                switchIntegral.setChecked(true);
            } else {
                switchIntegral.setEnabled(false);
                switchIntegral.setChecked(false);
            }
            //钱包
            if (Float.parseFloat(data.money) > 0) {
                switchWallet.setEnabled(true);
                switchWallet.setChecked(true);
            } else {
                switchWallet.setEnabled(false);
                switchWallet.setChecked(false);
            }


            // A zero proportion skips the deduction, leaving Integral and Integralprice at 0.
            // Example: credit 500, highLimit 1000, proportion 100 gives Integral 500 and
            // Integralprice 5.00; credit 2000 is capped to 1000, giving 10.00.
            if (data.creditRule.proportion != 0) {
                if (data.credit < data.creditRule.highLimit) {
                    Integral = data.credit;
                    Integralprice = Float.parseFloat(df.format((double) data.credit / data.creditRule.proportion));
                } else {
                    Integral = data.creditRule.highLimit;
                    Integralprice = Float.parseFloat(df.format((double) data.creditRule.highLimit / data.creditRule.proportion));
                }
            }
            tvIntegralprice.setText("￥" + Integralprice);
            tvInstructions.setText("共" + data.credit + "积分，满" + data.creditRule.lowLimit + "可用");

            // Runs after Integralprice is set, so the first total shown already includes the
            // credit deduction when the switch is on.
            setTotel();
            if (data.platformCoupon != null && data.platformCoupon.size() > 0) {
                //平台优惠券
                rl_coupons.setVisibility(View.VISIBLE);
                //平台优惠券默认使用
                //排序，默认使用满减最大的
                Collections.sort(data.platformCoupon, new Comparator<CartSettlementModel.platformCoupon>() {
                    @Override
                    public int compare(CartSettlementModel.platformCoupon o1, CartSettlementModel.platformCoupon o2) {
                        // o2 is compared against o1, so coupons sort from the highest couponlimit
                        // down.
                        return Float.compare(Float.parseFloat(o2.couponlimit), Float.parseFloat(o1.couponlimit));
                    }
                });

                //判断商品总额对于优惠券的限制
                float sumNotActivityPrice = Float.parseFloat(data.sumNotActivityPrice);
                // Takes the first claimed coupon (isSave) whose limit the non-activity total
                // reaches, which after the sort is the claimed coupon with the highest reachable
                // threshold. Example: limits 200, 100, 50 and a total of 150 pick the 100 coupon.
                // If no coupon matches, none is picked and couponPrice stays 0.
                for (CartSettlementModel.platformCoupon platformCoupon : data.platformCoupon) {
                    if (platformCoupon.isSave) {
                        float couponlimit = Float.parseFloat(platformCoupon.couponlimit);
                        if (!(sumNotActivityPrice < couponlimit)) {
                            data.pickPlatformCoupon = platformCoupon;
                            setCoupons(platformCoupon);
                            break;
                        }

                    }
                }
            } else {
                rl_coupons.setVisibility(View.GONE);
            }

        } else {
            Log.i("-------------", " 确认订单 数据等于空");
        }

    }

    @OnClick({R.id.iv_goback, R.id.ll_coupons, R.id.tv_submit})

    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_goback:
                finish();
                break;
            case R.id.ll_coupons:
                //选择优惠券
                showPopu();
                break;
            case R.id.tv_submit:
                //提交订单
                orderCreate();
                break;
        }
    }


    private ConfirmOderPopu confirmOderPopu;


    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.switch_integral:
                //积分
                setTotel();
                break;
            case R.id.switch_wallet:
                //钱包
                setTotel();
                break;
        }
    }


    /*计算优惠金额{平台优惠券，积分}，赋值合计*/

    //平台优惠券
    private void setCoupons(CartSettlementModel.platformCoupon platformCoupon) {
        // A couponmodel other than "1" treats discountprice as a rate, so the saving is total
        // minus rate times total: total 100 at rate 0.9 saves 10.00.
        float sumNotActivityPrice = Float.parseFloat(data.sumNotActivityPrice);
        if (platformCoupon.couponmodel.equals("1")) {//优惠券类型 1:抵扣 2:折扣',
            couponPrice = Float.parseFloat(platformCoupon.discountprice);
            tvCoupons.setText("已减" + platformCoupon.discountprice + "元");
        } else {
            couponPrice = sumNotActivityPrice - Float.parseFloat(platformCoupon.discountprice) * sumNotActivityPrice;
            tvCoupons.setText("已减" + df.format(couponPrice) + "元");
        }
        // Recomputes the total right away so the shown amount due reflects the new coupon.
        setTotel();
    }

    //赋值金额总额{ 优惠，积分,钱包}
    private void setTotel() {
        //总合计
        float totleprice1 = Float.parseFloat(data.sumPrice) - couponPrice + Float.parseFloat(data.sumPostage);
        // Repeats the eligibility check from init. If credit is not usable, the switch is also
        // turned off, so the deduction below is skipped.
        if (data.credit > 0 && data.credit > data.creditRule.lowLimit) {
            switchIntegral.setEnabled(true);
        } else {
            switchIntegral.setEnabled(false);
            switchIntegral.setChecked(false);
        }


        // Order of deductions: coupon and postage first, then credit, and the wallet last, on
        // whatever remains. Example: sumPrice 100, coupon 10, postage 5 gives 95; minus 5.00
        // credit gives 90.
        if (switchIntegral.isChecked()) {
            totleprice1 = totleprice1 - Integralprice;
        }

        // The wallet covers at most the remaining total. With money 200 and total 90, it shows
        // 90.00 and uses 90, and the amount due becomes 0.00.
        float money = Float.parseFloat(data.money);
        if (money >= totleprice1) {
            tvWalletprice.setText("￥" + df.format(totleprice1));
        } else {
            tvWalletprice.setText("￥" + data.money);
        }

        // With the wallet switch off, Wallet is 0, so nothing is sent as usemoney and the full
        // remainder is due.
        if (switchWallet.isChecked()) {
            //钱包
            if (money >= totleprice1) {
                Wallet = totleprice1;
            } else {
                Wallet = Float.parseFloat(data.money);
            }

        } else {
            Wallet = 0;
        }
        totleprice1 = totleprice1 - Wallet;


        //总合计
        totleprice = df.format(totleprice1);
        tvTotalamount2.setText("￥" + totleprice);
        tvTotalamount.setText("￥" + totleprice);
    }


    /*****************
     * 弹出选择优惠券popu
     **********************************************************/

    private void showPopu() {
        // The popup gets the coupon list, the non-activity total it is checked against, and this
        // handler, which receives the 120 message for the user's choice.
        confirmOderPopu = new ConfirmOderPopu(this, data.platformCoupon, Float.parseFloat(data.sumNotActivityPrice), handler);
        confirmOderPopu.showAtLocation(tvSubmit, Gravity.BOTTOM, 0, 0);
    }

    /*****************领取优惠券
     * popu
     **********************************************************/
    private void getCoupons(String couponid, String couponStoreid) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("couponid", couponid);
        hashMap.put("storeid", couponStoreid);
        Log.i("--------------", "领券 id " + couponid);
        Type type = new TypeToken<BasisBean<GetCouponsModel>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("coupon/save", hashMap, type, 1055, 1056);

    }


    /*确认并提交订单*/
    private void orderCreate() {

        ivGoback.requestFocus();//留言在失去焦点时才保存，先移开焦点
        // A null result means building the JSON threw, so nothing is posted.
        String submitTxt = getSubmitTxt();
        if (TextUtils.isEmpty(submitTxt)) {
            toastShort("系统繁忙");
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jsonValue", submitTxt);
        Log.i("--------------", "下单 " + submitTxt);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/create", hashMap, type, 1059, 1060);
    }


    /**
     * Builds the order JSON from the current state: the address, one coupon entry per store group
     * that has a couponInfo, a flat list of goods across all groups, and platformInfo.
     * platformInfo holds the picked platform coupon id (empty string when none), the wallet amount
     * and the credit used. needpay is the last totleprice and remarks come from the adapter. Any
     * exception while building returns null.
     */
    private String getSubmitTxt() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_addressInfo = new JSONObject();
        JSONArray jsonArray_coupons = new JSONArray();
        JSONObject jsonObject_platformInfo = new JSONObject();
        JSONArray jsonArray_goodsInfo = new JSONArray();
        try {
            //地址
            jsonObject_addressInfo.put("address", data.deliveryInfo.address);
            jsonObject_addressInfo.put("buyer_mobile", data.deliveryInfo.mobile);
            jsonObject_addressInfo.put("buyer_name", data.deliveryInfo.truename);

            for (CartSettlementModel.goodsInfo goodsInfo : data.goodsInfo) {

                //优惠券
                if (goodsInfo.couponInfo != null) {
                    //只有优惠券不为空，
                    JSONObject jsonObject_coupon = new JSONObject();
                    jsonObject_coupon.put("storeid", goodsInfo.couponInfo.couponStoreid);
                    jsonObject_coupon.put("couponid", goodsInfo.couponInfo.couponid);  //领取的优惠券id
                    jsonArray_coupons.put(jsonObject_coupon);
                }

                //商品
                for (CartSettlementModel.goodsInfo.goodsList goodsList : goodsInfo.goodsList) {

                    if (goodsList.goodsType.equals("1")) {
                        // goodsType "1" is not submitted
                        continue;
                    }

                    JSONObject jsonObject_goods = new JSONObject();
                    jsonObject_goods.put("storeid", goodsList.storeid);
                    jsonObject_goods.put("levelid", goodsList.levelid);
                    jsonObject_goods.put("pid", goodsList.pid);
                    jsonObject_goods.put("count", goodsList.count);
                    jsonObject_goods.put("price", goodsList.price);
                    jsonArray_goodsInfo.put(jsonObject_goods);
                }
            }

            //平台
            String couponid = "";
            // An empty pcoupon means no platform coupon, either because none was eligible or
            // because the user chose none.
            if (data.pickPlatformCoupon != null) {
                couponid = data.pickPlatformCoupon.couponid;
            }
            jsonObject_platformInfo.put("pcoupon", couponid);
            jsonObject_platformInfo.put("usemoney", df.format(Wallet));
            jsonObject_platformInfo.put("pdiscount", "1");
            // Credit is sent only while the switch is on, so turning it off after init also stops
            // it being submitted.
            if (switchIntegral.isChecked()) {
                jsonObject_platformInfo.put("usecredit", Integral);
            } else {
                jsonObject_platformInfo.put("usecredit", "0");
            }

            //赋值
            jsonObject.put("addressInfo", jsonObject_addressInfo);
            jsonObject.put("coupons", jsonArray_coupons);
            jsonObject.put("platformInfo", jsonObject_platformInfo);
            jsonObject.put("goodsInfo", jsonArray_goodsInfo);
            jsonObject.put("needpay", totleprice);
            jsonObject.put("remarks", confirmOrderAdapter.getMsg());

            return jsonObject.toString();
        } catch (Exception e) {
            Log.e("-----------------", "提交订单组合json 错误 " + e.getMessage());
            return null;
        }

    }


    /**
     * Handles every asynchronous result here: 120 for a coupon choice from the popup, 1055/1056
     * for the claim request, and 1059/1060 for order creation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 120://选择优惠券
                    // A null object means the user chose no coupon, which clears the pick and its
                    // saving. A coupon that is not yet claimed is claimed first, and the popup
                    // stays open.
                    if (msg.obj != null) {
                        CartSettlementModel.platformCoupon platformCoupon = (CartSettlementModel.platformCoupon) msg.obj;
                        if (platformCoupon.isSave) {
                            data.pickPlatformCoupon = platformCoupon;
                            //直接赋值
                            setCoupons(platformCoupon);
                            confirmOderPopu.dismiss();
                        } else {

                            //领取
                            couponid = platformCoupon.couponid;
                            getCoupons(couponid, platformCoupon.storeid);
                        }
                    } else {
                        data.pickPlatformCoupon = null;
                        couponPrice = 0;
                        tvCoupons.setText("不使用优惠券");
                        setTotel();
                    }
                    break;
                case 1055://领取优惠券成功
                    if (msg.obj != null) {
                        BasisBean<GetCouponsModel> getCouponsModelBasisBean = (BasisBean<GetCouponsModel>) msg.obj;
                        toastShort(getCouponsModelBasisBean.getAlertmsg());
                        // Success is detected by the reply's alert text. Only then is the popup's
                        // list updated, using both the requested id and the id returned by the
                        // server.
                        if (getCouponsModelBasisBean.getAlertmsg().contains("成功")) {
                            GetCouponsModel getCouponsModel = getCouponsModelBasisBean.getData();
                            confirmOderPopu.cartCouponsAdapter.setType(couponid, getCouponsModel.couponid);
                        }
                    }
                    // Runs on every 1055 reply, even without a body, so the dialog never stays up.
                    loadingDialog.cancle();
                    break;
                case 1056://领取优惠券网络错误
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;


                case 1059:
                    //订单提交 跳转至支付页面
                    if (msg.obj != null) {
                        BasisBean orderSubmitBean = (BasisBean) msg.obj;
                        if (orderSubmitBean.getCode().equals("200")) {
                            // A code of "200" with a positive amount due opens PayActivity with
                            // the order number from the reply. An amount of 0.00, for example when
                            // the wallet covers everything, opens the order list at index 1
                            // instead; in both cases this screen finishes.
                            if (Float.parseFloat(totleprice) > 0) {
                                //提交订单成功 跳转至支付页面（需要支付）
                                startActivity(new Intent(ConfirmOrderActivity.this, PayActivity.class).
                                        putExtra("needpay", totleprice).putExtra("ordernum", orderSubmitBean.getExtention()));
                                finish();
                            } else {
                                //不需要支付,跳转至订单页面
                                startActivity(new Intent(ConfirmOrderActivity.this, OrderListActivity.class).putExtra("index", 1));
                                finish();
                            }
                        } else {
                            toastShort(orderSubmitBean.getMessage());
                        }
                    }

                    // Runs whatever the reply, so a failed order also closes the loading dialog.
                    loadingDialog.cancle();
                    break;

                case 1060://订单提交网络错误
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };
}
