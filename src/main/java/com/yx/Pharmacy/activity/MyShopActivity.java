/*
 * Lists the user's stores, lets one of them become the current store, and opens the add or edit
 * screen. The list reloads from user/myStores on every onResume, so changes made on
 * MyShopAddActivity appear when the user comes back. One handler serves both the network results
 * (1209 and 1210) and the codes 106 and 107, and the same handler is also given to MyShopAdapter.
 * Code 106 carries a MyShopModel to record as the current store, after which the screen closes.
 * Code 107 carries an item id to edit.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.MyShopAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.net.NetPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的门店：切换已认证的门店、修改或新增门店
 */
public class MyShopActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private NetPresenter netPresenter;
    /**
     * Created once in init() and kept for the activity's lifetime; each reload replaces its
     * contents through setNewData.
     */
    private MyShopAdapter myShopAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myshop;
    }

    @Override
    protected void init() {
        tvTitle.setText("我的门店");
        netPresenter = new NetPresenter(MyShopActivity.class.getName(), handler);
        // The adapter receives this same handler; this class never sends 106 or 107 itself.
        myShopAdapter = new MyShopAdapter(this, handler);
        lvList.setAdapter(myShopAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从新增/修改页面返回时重新加载
        myStores();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 106:
                    //切换门店
                    StoreManage.newInstance().setStore((MyShopModel) msg.obj);
                    toastShort("切换成功");
                    finish();
                    break;
                case 107:
                    //修改门店
                    Intent intent = new Intent(MyShopActivity.this, MyShopAddActivity.class);
                    // msg.obj must be a String; a non-empty id makes MyShopAddActivity start in
                    // edit mode and load that store.
                    intent.putExtra("itemid", (String) msg.obj);
                    startActivity(intent);
                    break;
                case 1209:
                    loadingDialog.cancle();
                    // A null body leaves the previous rows in place, but the empty check below
                    // still runs on whatever the adapter holds.
                    if (msg.obj != null) {
                        BasisBean<List<MyShopModel>> basisBean = (BasisBean<List<MyShopModel>>) msg.obj;
                        myShopAdapter.setNewData(basisBean.getData());
                    }
                    // Whether llNull shows depends only on the adapter's count after the update,
                    // not on the reply itself.
                    llNull.setVisibility(myShopAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    break;
                case 1210:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    @OnClick({R.id.rl_back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add:
                // No itemid extra is set, so MyShopAddActivity starts in add mode.
                startActivity(new Intent(this, MyShopAddActivity.class));
                break;
        }
    }

    private void myStores() {
        // The request is sent with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        Type type = new TypeToken<BasisBean<List<MyShopModel>>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("user/myStores", params, type, 1209, 1210);
    }
}
