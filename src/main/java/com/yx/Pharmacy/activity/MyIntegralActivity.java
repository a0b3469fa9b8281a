/*
 * Shows either a points balance with its history or a wallet balance with its fund history, chosen
 * by the "type" extra: "1" selects points and any other value selects the wallet. init sets the
 * labels and the pull listener. onResume, a pull-to-refresh or a load-more each set refreshtype
 * and pageNum, then creditInfo or moneyInfo posts that page through NetPresenter. Each reply comes
 * back as a message to handler, which fills the balance, builds or updates the list adapter, ends
 * the pull animation and closes the loading dialog. refreshtype and pageNum are shared by these
 * steps, so both must be set before each request is made.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.MoneyAdapter;
import com.yx.Pharmacy.adapter.MyIntegralAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.CreditInfoModel;
import com.yx.Pharmacy.model.MoneyListModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.pull.PullToRefreshLayout;
import com.yx.Pharmacy.pull.PullableListView;
import com.yx.Pharmacy.util.ToolUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_ts)
    TextView tv_ts;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_instructions)
    TextView tv_instructions;
    @BindView(R.id.tv_jf)
    TextView tv_jf;
    @BindView(R.id.rl_liwu)
    RelativeLayout rlLiwu;
    @BindView(R.id.lv_list)
    PullableListView lvList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    private MyIntegralAdapter myIntegralAdapter;
    private MoneyAdapter moneyAdapter;
    /**
     * "1" picks the points screen and every other value picks the wallet; it is read once in init
     * and tested again before each request and on the rl_liwu click.
     */
    private String type;
    /**
     * Page sent to the server, starting at 1. A pull-to-refresh or a return to the screen resets it
     * to 1 and each load-more adds one, so two load-mores send page 3. A failed load-more takes its
     * one back.
     */
    private int pageNum = 1;
    /**
     * Link that comes with the points reply and is opened by the rl_liwu click on the points
     * screen; it stays null until a points reply with data arrives.
     */
    private String url;
    private NetPresenter netPresenter;
    /**
     * 0 means the load came from onResume, 1 a pull-to-refresh and 2 a load-more. The response
     * handler uses it to choose between building a new adapter, replacing the rows or appending
     * rows. onResume sets it back to 0.
     */
    private int refreshtype = 0;
    private MyListener myListenr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myintegral;
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        // NetPresenter is given handler, so replies arrive there as messages carrying the codes
        // that creditInfo and moneyInfo pass.
        netPresenter = new NetPresenter(MyIntegralActivity.class.getName(), handler);
        myListenr=new MyListener();
        refreshView.setOnRefreshListener(myListenr);
        // Only the labels differ between the two screens; the balance and the list are filled
        // later by handler.
        if (type.equals("1")) {
            tv_title.setText("我的积分");
            tv_ts.setText("积分余额");
            tv_use.setText("使用积分");
            tv_instructions.setText("有可兑换的优惠劵等着你哦!");
            tv_jf.setText("积分明细");
        } else {
            tv_title.setText("我的钱包");
            tv_ts.setText("账户余额");
            tv_use.setText("账户余额充值");
            tv_jf.setText("资金明细");
            tv_instructions.setText("温馨提示：充值金额最低100元");
        }
    }

    /**
     * 刷新加载回调接口
     */
    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        /**
         * Layout that started the latest pull, kept so refreshHandler can end its animation; it
         * stays null until the first refresh or load-more.
         */
        private PullToRefreshLayout pullToRefreshLayout;

        /**
         * Ends the pull state on the main thread: 108 finishes a refresh and 109 finishes a
         * load-more.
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

        /**
         * Finishes the refresh 400 ms later rather than at once, so the indicator stays visible
         * for a moment even when the reply is fast.
         */
        public void refreshSucceed() {
            refreshHandler.sendEmptyMessageDelayed(108, 400);
        }

        public void loadMoreSucceed() {
            refreshHandler.sendEmptyMessageDelayed(109, 400);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            // Set before the request so the reply replaces the rows instead of appending them;
            // passing false leaves out the blocking dialog.
            refreshtype = 1;
            pageNum = 1;
            if (type.equals("1")) {
                creditInfo(false);
            } else {
                moneyInfo(false);
            }

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            this.pullToRefreshLayout = pullToRefreshLayout;
            refreshtype = 2;
            // Advanced before the request, because creditInfo and moneyInfo read pageNum when they
            // build the params; handler takes it back if the load-more fails.
            pageNum++;
            if (type.equals("1")) {
                creditInfo(false);
            } else {
                moneyInfo(false);
            }
        }
    }

    /**
     * Reloads on every return to the screen, showing the blocking dialog. It starts again at page 1
     * with a new adapter, so rows loaded before are not appended twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshtype = 0;
        pageNum = 1;
        if (type.equals("1")) {
            creditInfo(true);
        } else {
            moneyInfo(true);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reply code that creditInfo passes for its points request; its object is a
                // BasisBean holding a CreditInfoModel.
                case 1107:
                    if (msg.obj != null) {
                        BasisBean basisBean = (BasisBean) msg.obj;
                        if (basisBean.getData() != null) {
                            tvNum.setText(((CreditInfoModel) basisBean.getData()).credit);
                            url = ((CreditInfoModel) basisBean.getData()).url;
                            // A load-more before any adapter exists still builds a new adapter,
                            // because myIntegralAdapter is null; once one exists, refreshtype 1
                            // replaces the rows with refreshData and 2 appends them with addData.
                            if (myIntegralAdapter == null || refreshtype == 0) {
                                myIntegralAdapter = new MyIntegralAdapter(MyIntegralActivity.this, ((CreditInfoModel) basisBean.getData()).list);
                                lvList.setAdapter(myIntegralAdapter);
                            } else {
                                if (refreshtype == 1) {
                                    myIntegralAdapter.refreshData(((CreditInfoModel) basisBean.getData()).list);
                                } else if (refreshtype == 2) {
                                    myIntegralAdapter.addData(((CreditInfoModel) basisBean.getData()).list);
                                }
                            }
                        }
                    }
                    // The pull state is ended even when the reply carries no data, so the
                    // indicator does not stay open.
                    if (refreshtype == 1) {
                        myListenr.refreshSucceed();
                    } else if (refreshtype == 2) {
                        myListenr.loadMoreSucceed();
                    }
                    // Runs on every reply, including pull loads where no dialog was shown.
                    loadingDialog.cancle();
                    break;
                // Second code that creditInfo passes; it shows no data, ends the pull state,
                // closes the dialog and shows a short toast.
                case 1108:
                    if (refreshtype == 1) {
                        myListenr.refreshSucceed();
                    } else if (refreshtype == 2) {
                        myListenr.loadMoreSucceed();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page: if page 2 fails, pageNum drops from 2 to 1 and the retry
                        // sends 2 again.
                        pageNum--;
                    }
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                case 1109:
                    // Same flow as 1107 for the wallet reply, which carries a MoneyListModel and
                    // no url.
                    if (msg.obj != null) {
                        BasisBean basisBean = (BasisBean) msg.obj;
                        if (basisBean.getData() != null) {
                            tvNum.setText(((MoneyListModel) basisBean.getData()).money);
                            if (moneyAdapter == null || refreshtype == 0) {
                                moneyAdapter = new MoneyAdapter(MyIntegralActivity.this, ((MoneyListModel) basisBean.getData()).list);
                                lvList.setAdapter(moneyAdapter);
                            } else {
                                if (refreshtype == 1) {
                                    moneyAdapter.refreshData(((MoneyListModel) basisBean.getData()).list);
                                } else if (refreshtype == 2) {
                                    moneyAdapter.addData(((MoneyListModel) basisBean.getData()).list);
                                }
                            }
                        }
                    }
                    if (refreshtype == 1) {
                        myListenr.refreshSucceed();
                    } else if (refreshtype == 2) {
                        myListenr.loadMoreSucceed();
                    }
                    loadingDialog.cancle();
                    break;
                case 1110:
                    if (refreshtype == 1) {
                        myListenr.refreshSucceed();
                    } else if (refreshtype == 2) {
                        myListenr.loadMoreSucceed();
                        pageNum--;
                    }
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    @OnClick({R.id.iv_goback, R.id.rl_liwu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.rl_liwu:
                // On the points screen this opens url from the last points reply; on the wallet
                // screen it opens the top-up screen.
                if (type.equals("1")) {
                    ToolUtils.ToWeb(url, MyIntegralActivity.this);
                } else {
                    startActivity(new Intent(this, ChargeMoneyActivity.class));
                }
                break;
        }
    }

    /**
     * 我的积分
     */
    public void creditInfo(boolean isShow) {
        // pageNum is the only parameter sent, read at this point, so callers must set it first.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        // Gson type used to parse the reply into BasisBean of CreditInfoModel; this local name
        // hides the field type inside the method.
        Type type = new TypeToken<BasisBean<CreditInfoModel>>() {
        }.getType();
        if (isShow) {
            // Shown only for the load from onResume; it can't be cancelled by the user and handler
            // closes it.
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        }
        // 1107 and 1108 are the codes handler receives for this request.
        netPresenter.postRequest("user/creditInfo", params, type, 1107, 1108);
    }

    /**
     * 我的钱包
     */
    public void moneyInfo(boolean isShow) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        Type type = new TypeToken<BasisBean<MoneyListModel>>() {
        }.getType();
        if (isShow) {
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        }
        // 1109 and 1110 are the codes handler receives for the wallet request.
        netPresenter.postRequest("user/moneyInfo", params, type, 1109, 1110);
    }
}
