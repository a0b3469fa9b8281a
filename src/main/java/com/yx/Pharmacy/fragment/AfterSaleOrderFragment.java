/*
 * Shows the after-sale (return) orders for one status in a list, and lets the user cancel a return
 * or enter its shipping details. newInstance stores the status in the arguments, and init reads it
 * and builds a NetPresenter tied to handler. Each request passes a success code and a failure
 * code, and handler has a case for each. orderList fetches the list. backTranslate sends the
 * courier name and tracking number typed into showDialog. backCancel cancels a return and
 * refetches the list when the answer is "true". The adapter is handed the same handler, and
 * message 121 sends its Logistics and Undo actions to showDialog or backCancel.
 */
package com.yx.Pharmacy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.AfterSaleOrderActivity;
import com.yx.Pharmacy.adapter.AfterSaleOrderAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.AfterSaleOrderModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.view.MyDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSaleOrderFragment extends BaseFragment {

    @BindView(R.id.lv_list)
    ListView lvList;

    /**
     * Status filter sent with every list request. It is read from the arguments in init, so the
     * fragment must be made through newInstance, or getArguments() returns null and init fails.
     */
    private String status;
    private AfterSaleOrderActivity mactivity;
    private AfterSaleOrderAdapter afterSaleOrderAdapter;
    private NetPresenter netPresenter;

    //两个条件都有效才加载数据
    private boolean isVisible = false;

    private MyDialog myDialog;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_aftersaleorder;
    }


    @Override
    public void init() {
        // Must run before the NetPresenter is built, because status is part of its name and of
        // every orderList request.
        status = getArguments().getString("status");
        mactivity = (AfterSaleOrderActivity) getActivity();
        // The name joins the class name and the status, so fragments for different statuses get
        // different names.
        netPresenter = new NetPresenter(AfterSaleOrderFragment.class.getName() + status, handler);
        // Covers a page that is already visible when init runs. A setUserVisibleHint call before
        // init loads nothing, because isVisible is still false then.
        if (getUserVisibleHint()) {
            Log.i("----------------", "index=" + status + "  init()加载数据");
            orderList(true);
        }
        // From here until onPause, becoming visible again reloads the list through
        // setUserVisibleHint.
        isVisible = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible) {
            Log.i("----------------", "index=" + status + "  setUserVisibleHint加载数据");
            orderList(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    public static AfterSaleOrderFragment newInstance(String status) {
        AfterSaleOrderFragment myFragment = new AfterSaleOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A successful list result builds a new adapter over the returned rows, replacing
                // the old one. If the data is null, the list on screen stays as it was.
                case 1085:
                    if (msg.obj != null) {
                        BasisBean<List<AfterSaleOrderModel>> basisBean = (BasisBean<List<AfterSaleOrderModel>>) msg.obj;
                        if (basisBean.getData() != null) {
                            afterSaleOrderAdapter = new AfterSaleOrderAdapter(getActivity(), basisBean.getData(), handler);
                            lvList.setAdapter(afterSaleOrderAdapter);
                        }
                    }
                    // The loading dialog is closed whether or not data came back.
                    loadingDialog.cancle();
                    break;
                case 1086:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;

                // Shipping details were accepted; only the server's alert text is shown, and the
                // list is not refetched.
                case 1087:
                    if (msg.obj != null) {
                        BasisBean<String> basisBean = (BasisBean<String>) msg.obj;
                        toastShort(basisBean.getAlertmsg());
                    }
                    loadingDialog.cancle();
                    break;
                case 1088:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;

                // Cancel result: the list is refetched, with a loading dialog, only when data is
                // exactly the string "true". Any other value changes nothing and shows no message.
                case 1089:
                    loadingDialog.cancle();
                    if (msg.obj != null) {
                        BasisBean<String> basisBean = (BasisBean<String>) msg.obj;
                        String data = basisBean.getData();
                        if ("true".equals(data)) {
                            orderList(true);
                        }
                    }
                    break;
                case 1090:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;

                // Carries a map whose "action" chooses the step and whose "args" is the return id.
                // Actions other than Logistics and Undo are ignored.
                case 121:
                    if (msg.obj != null) {
                        Map<String, String> map = (Map<String, String>) msg.obj;
                        String action = map.get("action");
                        String args = map.get("args");
                        if (action.equals("Logistics")) {
                            showDialog(args);
                        } else if (action.equals("Undo")) {
                            backCancel(args);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Posts the current status to order/back_list. Success arrives as 1085 and failure as 1086.
     * Pass false to send the request without the blocking dialog.
     */
    public void orderList(boolean isShowLoadingDialog) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        Type type = new TypeToken<BasisBean<List<AfterSaleOrderModel>>>() {
        }.getType();
        if (isShowLoadingDialog) {
            loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        }
        netPresenter.postRequest("order/back_list", map, type, 1085, 1086);
    }

    /**
     * sendType carries the courier company name typed in showDialog. The answer is handled by
     * cases 1087 and 1088.
     */
    public void backTranslate(String orderBackId, String sendType, String sendNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orderBackId", orderBackId);
        map.put("sendType", sendType);
        map.put("sendNo", sendNo);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/backTranslate", map, type, 1087, 1088);
    }


    /**
     * The id is sent under the key "orderbackid". Cases 1089 and 1090 handle the answer.
     */
    public void backCancel(String orderBackId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderbackid", orderBackId);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/back_cancel", map, type, 1089, 1090);
    }

    /**
     * orderid is the "args" value from message 121, and it is sent to backTranslate as
     * orderBackId.
     */
    private void showDialog(final String orderid) {
        View view = View.inflate(getActivity(), R.layout.dialog_logistics, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        final EditText et_company = view.findViewById(R.id.et_company);
        final EditText et_orderid = view.findViewById(R.id.et_orderid);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        TextView tv_instructions = view.findViewById(R.id.tv_instructions);
        // Html.fromHtml colours the part of the warning wrapped in the font tag.
        tv_instructions.setText(Html.fromHtml("退货时请确保不出现<font color='#3C8A8E'>少货/损坏</font>等问题，否则可能会导致售后申请被拒绝！"));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String company = et_company.getText().toString();
                String sendNo = et_orderid.getText().toString();
                // The company is checked before the tracking number. A blank field shows a toast
                // and keeps the dialog open.
                if (TextUtils.isEmpty(company)) {
                    toastShort("请填写快递公司名称");
                    return;
                }
                if (TextUtils.isEmpty(sendNo)) {
                    toastShort("请填写物流单号");
                    return;
                }
                backTranslate(orderid, company, sendNo);
                // The request is sent first, then the dialog closes.
                myDialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        // The listeners read myDialog when clicked, so they close whichever dialog this field
        // holds at that moment.
        myDialog = new MyDialog(getActivity(), view, false);
        myDialog.show();
    }

}
