/*
 * Shows one tab of the user's coupons for the state given to newInstance, posting coupon/myCoupons
 * with codes 1161 and 1162. Loading waits until the view exists (isVisible, set in init) and the
 * tab is visible to the user, so whichever of init and setUserVisibleHint comes second starts the
 * request, and each later return to the tab loads again. The first reply creates the adapter and
 * later replies refresh it, and the empty hint follows the adapter's count.
 */
package com.yx.Pharmacy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.MyCouponsAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.UserCouponsModel;
import com.yx.Pharmacy.net.NetPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券,state 1可使用 2已使用 3已过期
 */
public class CouponsFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.ll_null)
    LinearLayout llNull;

    private String state;
    private MyCouponsAdapter myCouponsAdapter;
    private NetPresenter netPresenter;

    //两个条件都有效才加载数据
    private boolean isVisible = false;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    public void init() {
        // Arguments are set only by newInstance, which puts the "state" string read here.
        state = getArguments().getString("state");
        netPresenter = new NetPresenter(CouponsFragment.class.getName() + state, handler);
        if (getUserVisibleHint()) {
            myCoupons();
        }
        // Set after the first load check, so from now on the visible-hint path triggers the loads.
        isVisible = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists; isVisible is then false and the
        // request is skipped, and init makes it instead.
        if (isVisibleToUser && isVisible) {
            myCoupons();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁后等下次init再加载，新列表要新的适配器
        isVisible = false;
        myCouponsAdapter = null;
    }

    public static CouponsFragment newInstance(String state) {
        CouponsFragment myFragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1161:
                    if (msg.obj != null) {
                        BasisBean<List<UserCouponsModel>> basisBean = (BasisBean<List<UserCouponsModel>>) msg.obj;
                        if (basisBean.getData() != null) {
                            // A null adapter means the first load or a recreated view, so a new
                            // adapter is set on the current list.
                            if (myCouponsAdapter == null) {
                                myCouponsAdapter = new MyCouponsAdapter(getActivity(), basisBean.getData(), handler, state);
                                lvList.setAdapter(myCouponsAdapter);
                            } else {
                                myCouponsAdapter.refreshData(basisBean.getData());
                            }
                        } else {
                            toastShort(basisBean.getAlertmsg());
                        }
                    }
                    // Runs for every 1161 reply: the empty hint shows when no adapter exists or it
                    // has no coupons, so a null-data reply on the first load keeps the hint.
                    llNull.setVisibility(myCouponsAdapter == null || myCouponsAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    loadingDialog.cancle();
                    break;
                case 1162:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    /**
     * 优惠券列表
     */
    public void myCoupons() {
        Map<String, String> map = new HashMap<>();
        map.put("state", state);
        Type type = new TypeToken<BasisBean<List<UserCouponsModel>>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("coupon/myCoupons", map, type, 1161, 1162);
    }
}
