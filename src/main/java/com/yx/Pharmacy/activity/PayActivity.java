/*
 * Lets the user pay an order whose id and amount arrive as intent extras, by WeChat, Alipay, bank
 * transfer or a pay-for-me link. init() shows the amount, selects WeChat, registers with the
 * WeChat SDK and asks the server for payment details through order/payWay; that reply decides
 * whether the pay-for-me row appears. Tapping pay requests order/pay for the chosen method. The
 * shared handler turns that reply into a WeChat request or an Alipay call on a worker thread, and
 * the Alipay result comes back to the same handler. Transfer and pay-for-me need the payWay reply
 * first, so a tap before it arrives fetches it again.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.PayOrderModel;
import com.yx.Pharmacy.model.PayWayModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.PayResult;
import com.yx.Pharmacy.util.SPUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付
 */
public class PayActivity extends BaseActivity
{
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
    @BindView(R.id.iv_select_wechat_pay)
    ImageView ivSelectWechatPay;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.iv_select_alipay)
    ImageView ivSelectAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.iv_select_public_pay)
    ImageView ivSelectPublicPay;
    @BindView(R.id.rl_public_pay)
    RelativeLayout rlPublicPay;
    @BindView(R.id.iv_select_another_pay)
    ImageView ivSelectAnotherPay;
    @BindView(R.id.rl_another_pay)
    RelativeLayout rlAnotherPay;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;

    /**
     * Message code for the Alipay result; it must differ from the server reply codes 1151 to 1154
     * that the same handler switches on.
     */
    private static final int SDK_PAY_FLAG = 65;
    private static final int PAY_WECHAT = 1;//微信支付
    private static final int PAY_ALIPAY = 2;//支付宝支付
    private static final int PAY_PUBLIC = 3;//对公转账
    private static final int PAY_ANOTHER = 4;//找人代付

    private IWXAPI wxapi;
    private NetPresenter netPresenter;

    /**
     * Holds one of the four PAY_ constants; init() resets it to WeChat through pickPay.
     */
    private int curPay = PAY_WECHAT;
    private String needpay;   //应付金额
    private String ordernum;  //订单ID
    /**
     * Set from the order/pay reply; payRunnable reads its pay_code, so Alipay can start only after
     * this is filled.
     */
    private PayOrderModel data;
    /**
     * Stays null until order/payWay returns data; showPublicPay and showAnotherPay read it, which
     * is why the pay button checks it first.
     */
    private PayWayModel payWayModel;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_pay;
    }

    @Override
    protected void init()
    {
        tvTitle.setText("订单支付");
        // If the caller omits these extras they are null: the prompt then reads "null" through
        // string concatenation, and requests carry a null orderid.
        needpay = getIntent().getStringExtra("needpay");
        ordernum = getIntent().getStringExtra("ordernum");
        tvPrompt.setText("应付金额：¥" + needpay);
        // 代付入口等支付方式返回后再决定是否显示
        rlAnotherPay.setVisibility(View.GONE);
        // Selecting before any tap keeps the check marks and curPay in step, so paying without
        // choosing uses WeChat.
        pickPay(PAY_WECHAT);
        initWx();
        // The what codes given to each postRequest are the ones the handler switches on: 1151/1152
        // for payWay, 1153/1154 for order/pay.
        netPresenter = new NetPresenter(PayActivity.class.getName(), handler);
        payWay();
    }

    @OnClick({R.id.rl_back, R.id.rl_wechat_pay, R.id.rl_alipay, R.id.rl_public_pay, R.id.rl_another_pay, R.id.tv_to_pay})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_wechat_pay:
                pickPay(PAY_WECHAT);
                break;
            case R.id.rl_alipay:
                pickPay(PAY_ALIPAY);
                break;
            case R.id.rl_public_pay:
                pickPay(PAY_PUBLIC);
                break;
            case R.id.rl_another_pay:
                pickPay(PAY_ANOTHER);
                break;
            //去支付
            case R.id.tv_to_pay:
                // WeChat and Alipay need nothing from payWayModel, so they go straight to
                // order/pay; the other two branches read it.
                if (curPay == PAY_WECHAT || curPay == PAY_ALIPAY)
                {
                    orderPay();
                } else if (payWayModel == null)
                {
                    // 支付方式还没拿到,重新获取
                    toastShort("系统繁忙");
                    // Example: tapping transfer and then pay while payWay is still pending shows
                    // the busy toast and sends a second payWay request; the user must tap pay
                    // again after it returns.
                    payWay();
                } else if (curPay == PAY_PUBLIC)
                {
                    // Transfer shows the account and also calls order/pay with action "public".
                    // Its reply only stores data, because neither SDK branch in case 1153 matches.
                    showPublicPay();
                    orderPay();
                } else
                {
                    // Pay-for-me sends no order/pay request; it only shows and copies the link.
                    showAnotherPay();
                }
                break;
        }
    }

    /**
     * 选择支付方式,只显示选中项的勾
     */
    private void pickPay(int pay)
    {
        // Each row compares against the same pay value, so exactly one check mark is visible after
        // every call.
        curPay = pay;
        ivSelectWechatPay.setVisibility(pay == PAY_WECHAT ? View.VISIBLE : View.GONE);
        ivSelectAlipay.setVisibility(pay == PAY_ALIPAY ? View.VISIBLE : View.GONE);
        ivSelectPublicPay.setVisibility(pay == PAY_PUBLIC ? View.VISIBLE : View.GONE);
        ivSelectAnotherPay.setVisibility(pay == PAY_ANOTHER ? View.VISIBLE : View.GONE);
    }

    /**
     * 对公转账:显示收款账户,转账后到订单列表上传截图
     */
    private void showPublicPay()
    {
        // isPublic == 1 picks the company account label; any other value, including 0, labels it
        // personal.
        tvPrompt.setText((payWayModel.isPublic == 1 ? "对公账户" : "对私账户")
                + "\n开户银行：" + payWayModel.bank
                + "\n银行名称：" + payWayModel.bankname
                + "\n支付账户：" + payWayModel.account
                + "\n转账金额：¥" + needpay
                + "\n转账完成后请在订单列表上传转账截图");
    }

    /**
     * 找人代付:显示代付链接并复制
     */
    private void showAnotherPay()
    {
        tvPrompt.setText("代付链接：" + payWayModel.otherPayUrl);
        // The boolean returned by SPUtil.copy decides which toast appears.
        if (SPUtil.copy(this, payWayModel.otherPayUrl))
        {
            toastShort("代付链接已复制");
        } else
        {
            toastShort("复制失败");
        }
    }

    /**
     * 获取支付方式(对公账户、代付链接)
     */
    public void payWay()
    {
        Map<String, String> params = new HashMap<>();
        // Only the order id is sent; case 1151 stores the reply in payWayModel.
        params.put("orderid", ordernum);
        Type type = new TypeToken<BasisBean<PayWayModel>>()
        {
        }.getType();
        // A non-cancelable loading dialog blocks taps until case 1151 or 1152 cancels it.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/payWay", params, type, 1151, 1152);
    }

    /**
     * 获取微信/支付宝支付参数,对公转账则记下支付方式
     */
    public void orderPay()
    {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", ordernum);
        // Example: curPay 2 sends "alipay" and curPay 3 sends "public"; pay-for-me never reaches
        // this method.
        params.put("action", curPay == PAY_WECHAT ? "wechat" : curPay == PAY_ALIPAY ? "alipay" : "public");
        Type type = new TypeToken<BasisBean<PayOrderModel>>()
        {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/pay", params, type, 1153, 1154);
    }

    // 必须异步调用
    Runnable payRunnable = new Runnable()
    {
        // payV2 blocks until the Alipay flow finishes, so this runs off the main thread and hands
        // the result map back through the handler.
        @Override
        public void run()
        {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(data.pay_code, true);

            // The raw result map travels as msg.obj and is parsed on the main thread in case
            // SDK_PAY_FLAG.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    };

    private void payAliPay()
    {
        // Started only from case 1153 after data is set, so payRunnable sees the current pay_code.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付成功:打开订单列表(待发货)
     */
    private void paySucceed()
    {
        toastShort("支付成功");
        // finish() removes this screen, so pressing back from the order list does not return to
        // paying.
        startActivity(new Intent(PayActivity.this, OrderListActivity.class).putExtra("index", 1));
        finish();
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it runs on the
     * main looper. The presenter's replies and the Alipay thread's message are all handled there,
     * one at a time.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    Log.i("---------------", "支付状态 " + resultStatus);
                    // Only the status string "9000" counts as success; any other status, or a
                    // missing one, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        paySucceed();
                    } else
                    {
                        toastShort("支付失败");
                    }
                    break;
                }
                //支付方式
                case 1151:
                {
                    // A null obj skips straight to closing the dialog without any toast.
                    if (msg.obj != null)
                    {
                        BasisBean basisBean = (BasisBean) msg.obj;
                        if (basisBean.getData() != null)
                        {
                            // Storing the model also unlocks transfer and pay-for-me on the pay
                            // button.
                            payWayModel = (PayWayModel) basisBean.getData();
                            // 有第三方代付才显示找人代付
                            rlAnotherPay.setVisibility(payWayModel.otherPay == 1 ? View.VISIBLE : View.GONE);
                        } else
                        {
                            // A reply without data shows the server's alert message and leaves
                            // payWayModel null, so the next tap on transfer or pay-for-me fetches
                            // it again.
                            toastShort(basisBean.getAlertmsg());
                        }
                    }
                    loadingDialog.cancle();
                    break;
                }
                case 1152:
                {
                    toastShort("系统繁忙");
                    loadingDialog.cancle();
                    break;
                }
                //支付参数
                case 1153:
                {
                    if (msg.obj != null)
                    {
                        BasisBean basisBean = (BasisBean) msg.obj;
                        // Unlike case 1151, this also requires code "200" before using the data.
                        if (basisBean.getCode().equals("200") && basisBean.getData() != null)
                        {
                            data = (PayOrderModel) basisBean.getData();
                            // Branches on curPay when the reply arrives, so switching method while
                            // the request is pending changes which SDK is used.
                            if (curPay == PAY_WECHAT)
                            {
                                payWechat(data);
                            } else if (curPay == PAY_ALIPAY)
                            {
                                payAliPay();
                            }
                        } else
                        {
                            toastShort(basisBean.getAlertmsg());
                        }
                    }
                    // The dialog is closed whether or not payment began; the WeChat or Alipay UI
                    // takes over from here.
                    loadingDialog.cancle();
                    break;
                }
                case 1154:
                {
                    toastShort("系统繁忙");
                    loadingDialog.cancle();
                    break;
                }
            }
        }
    };

    /**
     * 初始化微信支付
     */
    private void initWx()
    {
        // 通过WXAPIFactory工廠，获得IWXAPI的實例
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 應用註冊到微信
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 微信支付,请求没有发出(未安装微信)即为支付失败
     */
    private void payWechat(PayOrderModel order)
    {
        // Every field, including sign, is copied from the server's order/pay reply; the client
        // computes nothing.
        PayReq req = new PayReq();
        req.appId = order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.packageValue = order.packageX;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        req.sign = order.sign;
        // A false return from sendReq is the only failure detected here; no WeChat payment result
        // is handled in this class.
        if (!wxapi.sendReq(req))
        {
            toastShort("支付失败");
        }
    }
}
