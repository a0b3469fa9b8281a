/*
 * A profile tab that shows the user's login state, avatar, display name, order counters and
 * account totals, and sends taps on its rows to other screens. initView is the single refresh
 * routine: init, onResume, onHiddenChanged(false) and the store-change listener all call it. When
 * a token exists it posts a counts request whose reply comes back on the handler as message 1101
 * or 1102. Without a token it shows a placeholder name and zeroed counters. The user field keeps
 * the last loaded counts, and the click handler reads it for the exchange link and the phone
 * number.
 */
package com.yx.Pharmacy.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.AboutActivity;
import com.yx.Pharmacy.activity.AccountSecurityActivity;
import com.yx.Pharmacy.activity.AfterSaleOrderActivity;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MyCollectionActivity;
import com.yx.Pharmacy.activity.MyCouponsActivity;
import com.yx.Pharmacy.activity.MyIntegralActivity;
import com.yx.Pharmacy.activity.MyShopActivity;
import com.yx.Pharmacy.activity.OrderListActivity;
import com.yx.Pharmacy.activity.SettingActivity;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.model.UserCenterCountsModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.SPUtil;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.util.ToolUtils;
import com.yx.Pharmacy.view.RoundImageView;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MeFragment extends BaseFragment {
    @BindView(R.id.rl_user_head)
    RoundImageView rlUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_after_sales)
    LinearLayout llAfterSales;
    @BindView(R.id.ll_waitto_send)
    LinearLayout llWaittoSend;
    @BindView(R.id.ll_waitto_receive)
    LinearLayout llWaittoReceive;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.ll_my_coupons)
    LinearLayout llMyCoupons;
    @BindView(R.id.ll_my_collect)
    LinearLayout llMyCollect;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.tv_my_coupon)
    TextView tvMyCoupon;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.tv_recieve_num)
    TextView tvRecieveNum;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.ll_waitto_pay)
    LinearLayout llWaittoPay;
    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    @BindView(R.id.tv_after_num)
    TextView tvAfterNum;
    @BindView(R.id.tv_done_num)
    TextView tvDoneNum;
    @BindView(R.id.ll_completed)
    LinearLayout llCompleted;
    @BindView(R.id.ll_my_store)
    LinearLayout llMyStore;
    @BindView(R.id.ll_youjiang_task)
    LinearLayout llYoujiangTask;
    @BindView(R.id.ll_qiyezizhi)
    LinearLayout llQiyezizhi;
    @BindView(R.id.ll_have_need)
    LinearLayout llHaveNeed;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.ll_my_integral)
    LinearLayout llMyIntegral;
    @BindView(R.id.ll_my_wallet)
    LinearLayout llMyWallet;
    @BindView(R.id.ll_my_erweima)
    LinearLayout llMyErweima;
    @BindView(R.id.ll_accout_security)
    LinearLayout llAccoutSecurity;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    /**
     * Created in init and bound to the handler below, so replies to requests posted through it
     * come back as handler messages.
     */
    private NetPresenter netPresenter;
    private String mAvatar;
    /**
     * Stays null until a 1101 message carries data; the feedback and task rows do nothing while it
     * is null.
     */
    private UserCenterCountsModel user;
    private boolean mIsFirstLoad=true;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void init() {
        // The presenter must exist before initView runs, because initView may call
        // userCenterCounts at once; the listener registered here is removed in onDestroy.
        netPresenter = new NetPresenter(MeFragment.class.getName(), handler);
        StoreManage.newInstance().setStoreManageListener(storeManageListener);
        initView();
    }

    @OnClick({R.id.rl_setting, R.id.ll_feedback, R.id.rl_my_order, R.id.rl_user_head, R.id.ll_my_store,
            R.id.ll_my_integral, R.id.ll_my_wallet, R.id.ll_my_collect, R.id.ll_my_erweima, R.id.ll_qiyezizhi,
            R.id.ll_my_coupons, R.id.ll_waitto_pay, R.id.ll_waitto_send, R.id.ll_waitto_receive,
            R.id.ll_youjiang_task, R.id.tv_user_name, R.id.ll_completed, R.id.ll_after_sales,
            R.id.ll_have_need, R.id.ll_about, R.id.ll_accout_security, R.id.iv_switch})
    public void onclick(View view) {
        // Rows fall into three gates: about needs nothing; account security, store, settings,
        // switch and user name need only a token; everything routed through getIdentity or
        // toOrderList also needs a selected store.
        switch (view.getId()) {
            case R.id.ll_accout_security:
                if(TextUtils.isEmpty(NetUtil.getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
                }
                break;
            case R.id.ll_my_store:
                if(TextUtils.isEmpty(NetUtil.getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), MyShopActivity.class));
                }
                break;
            case R.id.ll_my_erweima:
                break;
            case R.id.rl_setting:
                if(TextUtils.isEmpty(NetUtil.getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            // With a token this opens the store picker directly, even when a store is already
            // selected.
            case R.id.iv_switch:
                if(TextUtils.isEmpty(NetUtil.getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    setChooseStore();
                }
                break;
            // The whole order row and the pending-payment row both open the list at index 0.
            case R.id.rl_my_order:
                toOrderList(0);
                break;
            case R.id.ll_waitto_pay:
                toOrderList(0);
                break;
            case R.id.ll_waitto_send:
                toOrderList(1);
                break;
            case R.id.ll_waitto_receive:
                toOrderList(2);
                break;
            case R.id.ll_completed:
                toOrderList(3);
                break;
            case R.id.ll_my_coupons:
                if(getIdentity()) {
                    Intent couponsIntent = new Intent(getActivity(), MyCouponsActivity.class);
                    couponsIntent.putExtra("index", 0);
                    startActivity(couponsIntent);
                }
                break;
            case R.id.ll_my_collect:
                if(getIdentity())
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.ll_after_sales:
                if(getIdentity()) {
                    Intent intent = new Intent(getActivity(), AfterSaleOrderActivity.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_feedback:
                if(getIdentity()){
                    // A tap that comes before the counts reply has arrived, or one with an empty
                    // exchange value, is silently ignored.
                    if (user != null&&!TextUtils.isEmpty(user.exchange))
                        ToolUtils.ToWeb(user.exchange, getActivity());
                }
                break;
            case R.id.ll_youjiang_task:
                if(getIdentity()){
                    if(user!=null&&!TextUtils.isEmpty(user.telephone)){
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call; for example, telephone "123" yields the URI tel:123.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.telephone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;

            // Only reacts when logged out; for a logged-in user the name is plain text.
            case R.id.tv_user_name:
                if(TextUtils.isEmpty(NetUtil.getToken())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_my_integral:
                if(getIdentity()) {
                    Intent intent = new Intent(getActivity(), MyIntegralActivity.class);
                    // Points and wallet share one activity, and the "type" extra, "1" here and "2"
                    // below, tells them apart.
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;
            case R.id.ll_my_wallet:
                if(getIdentity()) {
                    Intent intent = new Intent(getActivity(), MyIntegralActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Returns true only when both a token and a store itemid are non-empty; otherwise it starts
     * the needed step as a side effect. For example, a user with a token but no store gets the
     * store picker, and the method returns false.
     */
    private boolean getIdentity() {
        if(TextUtils.isEmpty(NetUtil.getToken())){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        } else if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
            setChooseStore();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The click mapping fixes the index values: 0 for pending payment, 1 for pending shipment, 2
     * for pending receipt and 3 for completed.
     */
    private void toOrderList(int index) {
        if(getIdentity()) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            intent.putExtra("index", index);
            startActivity(intent);
        }
    }

    public void initView() {
        // Hidden first on every refresh, so the badge appears only after a fresh 1101 reply
        // reports isvip "1".
        iv_vip.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(NetUtil.getToken())) {
            userCenterCounts();
            // The avatar is read from a stored param with an empty default, and an empty value
            // falls back to the bundled logo.
            mAvatar =(String) SPUtil.getParam(getActivity(),"key_avatar","");
            if(TextUtils.isEmpty(mAvatar)){
                rlUserHead.setImageResource(R.drawable.dplogo);
            }else {
                ImageUtils.imageShow(getActivity(),mAvatar,rlUserHead);
            }
            // The stored mobile is shown first and replaced once a store is selected. For example,
            // a store with an empty storename but mobile "138..." shows that store mobile instead.
            tvUserName.setText((String)SPUtil.getParam(getActivity(),"key_mobile",""));
            MyShopModel store = StoreManage.newInstance().getStore();
            if(!TextUtils.isEmpty(store.itemid)){
                tvUserName.setText(TextUtils.isEmpty(store.storename) ? store.mobile : store.storename);
            }
        } else {
            tvUserName.setText("登录/注册");
            rlUserHead.setImageResource(R.drawable.dplogo);
            setLogoutView();
        }
    }

    /**
     * 用户中心
     */
    private void userCenterCounts() {
        HashMap<String, String> map = new HashMap<>();
        // The anonymous TypeToken subclass keeps the full generic type, so the reply can be parsed
        // as BasisBean<UserCenterCountsModel> rather than a raw BasisBean.
        Type type = new TypeToken<BasisBean<UserCenterCountsModel>>() {}.getType();
        // The request is sent with an empty parameter map; 1101 and 1102 are the message codes
        // used for success and failure.
        netPresenter.postRequest("user/userCenterCounts", map, type, 1101, 1102);
    }

    private void setChooseStore() {
        new SelectStoreUtil(getActivity(), null, true);
    }

    // 1101: user center counts loaded, 1102: request failed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1101:
                    // A reply with a null body skips the UI update, but the loading dialog is
                    // still cancelled below.
                    if (msg.obj != null){
                        BasisBean basisBean = (BasisBean) msg.obj;
                        user = (UserCenterCountsModel) basisBean.getData();
                        if(user!=null){
                            // Order counters go through setOrderNum, so a zero count hides its
                            // badge instead of showing "0".
                            setOrderNum(tvPayNum,user.noPay);
                            setOrderNum(tvSendNum,user.noSend);
                            setOrderNum(tvRecieveNum,user.waitRecieve);
                            setOrderNum(tvDoneNum,user.done);
                            setOrderNum(tvAfterNum,user.orderBack);

                            // Unlike the order badges, these totals always stay visible; string
                            // concatenation shows 0 as "0".
                            tvCollectNum.setText(""+user.collectCount);
                            tvMyIntegral.setText(""+user.score);
                            tvMyCoupon.setText(""+user.coupon);
                            tvMyMoney.setText(""+user.money);
                            // The null check comes first, so a missing isvip value hides the badge
                            // instead of throwing.
                            if(user.isvip!=null&& user.isvip.equals("1")){
                                iv_vip.setVisibility(View.VISIBLE);
                            }else {
                                iv_vip.setVisibility(View.GONE);
                            }
                        }

                    }
                    // Both the success and failure branches cancel the dialog, so it closes
                    // whatever the outcome.
                    loadingDialog.cancle();
                    break;
                case 1102:
                    toastShort("系统繁忙");
                    loadingDialog.cancle();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes each time the tab is shown again, which picks up a login or logout made on
        // another tab.
        if (!hidden) {
             initView();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Also refreshes on resume, so coming back from the login or store screens reloads the
        // counts and the name.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared StoreManage instance from calling initView on this
        // fragment after it is destroyed.
        StoreManage.newInstance().clearStoreManageListener(storeManageListener);
    }
    private StoreManage.StoreManageListener storeManageListener = new StoreManage.StoreManageListener() {
        @Override
        public void onRefresh(MyShopModel store) {
            initView();
        }
    };

    /**
     * Passing 0 through setOrderNum hides all five order badges, while the four totals show a
     * literal "0".
     */
    private void setLogoutView() {
        setOrderNum(tvPayNum,0);
        setOrderNum(tvSendNum,0);
        setOrderNum(tvRecieveNum,0);
        setOrderNum(tvDoneNum,0);
        setOrderNum(tvAfterNum,0);
        tvCollectNum.setText("0");
        tvMyIntegral.setText("0");
        tvMyCoupon.setText("0");
        tvMyMoney.setText("0");
    }
    /**
     * A null view is skipped without error. For example, num 3 shows "3" visibly, and num 0 sets
     * "0" but hides the view.
     */
    private void setOrderNum(TextView tv,int num){
        if(tv!=null){
            tv.setText(""+num);
            tv.setVisibility(num>0?View.VISIBLE:View.GONE);
        }
    }
}
