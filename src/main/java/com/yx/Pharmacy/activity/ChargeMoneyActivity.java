/*
 * Lets the user top up an account balance by typing or picking an amount, then paying through
 * WeChat Pay or Alipay. init registers with WeChat, builds a NetPresenter tied to the shared
 * handler, and loads preset amounts into the grid. Pressing the top-up button checks the amount
 * and posts it with the chosen channel. The server's order reply reaches the handler, which passes
 * the order to the WeChat SDK or to an Alipay task on a worker thread. Network replies, the Alipay
 * result and grid picks all come back through that one handler, which shares curPay and data with
 * the click code.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.yx.Pharmacy.adapter.ChargePagAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.ChargePageModel;
import com.yx.Pharmacy.model.PayOrderModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.PayResult;
import com.yx.Pharmacy.view.MyGridView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeMoneyActivity extends BaseActivity
{
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_rmb)
    TextView tvRmb;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.iv_select_wechat_pay)
    ImageView ivSelectWechatPay;
    @BindView(R.id.iv_select_alipay)
    ImageView ivSelectAlipay;
    @BindView(R.id.tv_to_chongzhi)
    TextView tvToChongzhi;
    @BindView(R.id.gv_list)
    MyGridView gvList;
    @BindView(R.id.tv_ts)
    TextView tvTs;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_chargemoney;
    }

    @Override
    protected void init()
    {
        // This matches the WeChat tick shown by default.
        curPay = PAY_WECHAT;
        initWx();
        // The presenter must exist before chargePageInfo runs. It is given the handler, so replies
        // come back as messages whose what is one of the codes passed to postRequest.
        netPresenter = new NetPresenter(ChargeMoneyActivity.class.getName(), handler);
        chargePageInfo();



    }




    /**
     * Both payment rows set curPay and switch which tick is visible, so the tick on screen matches
     * the channel used later.
     */
    @OnClick({R.id.iv_goback, R.id.tv_to_chongzhi, R.id.rl_wechat_pay, R.id.rl_alipay})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_wechat_pay:
                //使用微信支付
                curPay = PAY_WECHAT;
                ivSelectWechatPay.setVisibility(View.VISIBLE);
                ivSelectAlipay.setVisibility(View.GONE);
                break;
            case R.id.rl_alipay:
                //使用支付宝支付
                curPay = PAY_ALIPAY;
                ivSelectWechatPay.setVisibility(View.GONE);
                ivSelectAlipay.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_goback:
                //返回
                finish();
                break;
            //去充值
            case R.id.tv_to_chongzhi:

                // The checks run in order: empty text, then text that does not parse, then an
                // amount below 100. Each failure shows a toast and returns without sending a
                // request.
                String price = etNumber.getText().toString();
                if (TextUtils.isEmpty(price))
                {
                    toastShort("请输入充值金额");
                    return;
                }
                Double d;
                try
                {
                    d = Double.parseDouble(price);
                } catch (NumberFormatException e)
                {
                    // A lone "." passes the numberDecimal keyboard but is no amount.
                    toastShort("请输入正确的充值金额");
                    return;
                }
                // For example "99.5" is rejected while "100" passes. charge is given the original
                // text, not the parsed double, so "0100" is sent as "0100".
                if (d < 100)
                {
                    toastShort("充值金额需大于100");
                    return;
                }
                charge(price);
                break;
        }
    }

    public void chargePageInfo()
    {
        HashMap<String, String> params = new HashMap<>();
        // The anonymous TypeToken subclass keeps the full generic type, so the reply can be parsed
        // as a BasisBean holding a list of ChargePageModel.
        Type type = new TypeToken<BasisBean<List<ChargePageModel>>>()
        {
        }.getType();
        // The user cannot cancel this dialog. Only handler cases 1111 and 1112 dismiss it.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // The last two arguments are the message codes the handler matches: 1111 carries the
        // parsed reply, and 1112 shows a busy toast.
        netPresenter.postRequest("user/chargePageInfo", params, type, 1111, 1112);
    }

    public void charge(String money)
    {
        Map<String, String> params = new HashMap<>();
        params.put("money", money);
        String action = "";
        // Any curPay other than PAY_WECHAT is sent as "alipay".
        if (curPay == PAY_WECHAT)
        {
            action = "wechat";
        } else
        {
            action = "alipay";
        }
        params.put("action", action);
        Type type = new TypeToken<BasisBean<PayOrderModel>>()
        {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // The reply arrives as 1113 with the parsed order, or as 1114 on failure. Both cases
        // cancel the dialog.
        netPresenter.postRequest("user/charge", params, type, 1113, 1114);
    }

    /**
     * Message code for the Alipay result posted from payRunnable. It must not clash with the
     * network codes 1111 to 1114 or with 125.
     */
    private static final int SDK_PAY_FLAG = 65;
    private static final int PAY_WECHAT = 1;//微信支付
    private static final int PAY_ALIPAY = 2;//支付宝支付
    private IWXAPI wxapi;
    private NetPresenter netPresenter;

    /**
     * Read when the charge request is built, and read again when the order reply arrives to choose
     * which SDK to call.
     */
    private int curPay = PAY_WECHAT;
    /**
     * Order from the last successful charge. payRunnable reads pay_code from it on its own thread,
     * so it must be set before payAliPay starts that thread.
     */
    private PayOrderModel data;

    private ChargePagAdapter chargePagAdapter;


    // 必须异步调用
    Runnable payRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(ChargeMoneyActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(data.pay_code, true);

            // payV2 blocks until Alipay finishes, so the result map is sent to the handler instead
            // of touching views from this worker thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    };

    /**
     * Each call starts a new thread running the same payRunnable, which reads whatever data holds
     * at that moment.
     */
    private void payAliPay()
    {
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created with no Looper argument while the activity is being constructed, so it runs on the
     * main thread and may update views.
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
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    Log.i("---------------", "支付状态 " + resultStatus);

                    // Only status "9000" counts as success and closes the screen. Any other
                    // status, including null, shows a failure toast and keeps the user here to
                    // retry.
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        toastShort("支付成功");
                        finish();
                    } else
                    {
                        toastShort("支付失败");

                    }
                    break;
                }
                //获取充值信息
                case 1111:
                {
                    // A null reply skips the grid update but still cancels the dialog below. A
                    // reply with a list replaces the adapter; a reply with no data hides the grid.
                    BasisBean basisBean = (BasisBean) msg.obj;
                    if (basisBean != null)
                    {
                        if(basisBean.getData() != null)
                        {
                            gvList.setVisibility(View.VISIBLE);
                            // The adapter is given this handler, so it can post message 125 back
                            // with a chosen amount.
                            chargePagAdapter = new ChargePagAdapter(ChargeMoneyActivity.this, (List<ChargePageModel>) basisBean.getData(),handler);
                            gvList.setAdapter(chargePagAdapter);
                        }else
                        {
                            gvList.setVisibility(View.GONE);
                        }

                    }
                    loadingDialog.cancle();
                    break;
                }
                //获取充值信息
                case 1112:
                {
                    toastShort("系统繁忙");
                    loadingDialog.cancle();
                    break;
                }
                //充值
                case 1113:
                {
                    if (msg.obj != null)
                    {
                        BasisBean basisBean = (BasisBean) msg.obj;
                        // Only code "200" goes on to payment. Any other code, or a success with no
                        // order, shows the server's alert message. A null reply shows nothing but
                        // still cancels the dialog.
                        if (basisBean.getCode().equals("200"))
                        {
                            data = (PayOrderModel) basisBean.getData();
                            if (data != null)
                            {

                                if (curPay == PAY_WECHAT)
                                {
                                    payWechat(data);
                                }else if(curPay == PAY_ALIPAY)
                                {
                                    payAliPay();
                                }
                            } else
                            {
                                toastShort(basisBean.getAlertmsg());
                            }
                        } else
                        {
                            toastShort(basisBean.getAlertmsg());
                        }
                    }
                    loadingDialog.cancle();
                    break;
                }
                //充值
                case 1114:
                {
                    toastShort("系统繁忙");
                    loadingDialog.cancle();
                    break;
                }
                // 选中的充值金额
                case 125:
                {
                    // Fills the amount field with the picked value as text. The user still has to
                    // press the top-up button, which runs the same checks.
                    if(msg.obj !=null)
                    {
                        etNumber.setText((String)msg.obj);
                    }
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
     * 微信支付
     */
    private void payWechat(PayOrderModel order)
    {
        // A null order does nothing. Otherwise each order field is copied into the WeChat request
        // and sendReq hands it to WeChat. Nothing in this class receives the result.
        if (order != null)
        {
            PayReq req = new PayReq();
            req.appId = order.appid;
            req.partnerId = order.partnerid;
            req.prepayId = order.prepayid;
            req.packageValue = order.packageX;
            req.nonceStr = order.noncestr;
            req.timeStamp = order.timestamp;
            req.sign = order.sign;
            wxapi.sendReq(req);
        }
    }



}
