/*
 * Lets the user request an after-sale for one order, given as the "orderid" and "storeid" intent
 * extras. init starts order/order_back, whose reply (message 1083) fills the goods list through an
 * AfterSalesAdapter. The adapter shares this activity's handler and reports selection changes back
 * as message 116. The user picks goods, a type from the radio group, and optionally a reason from
 * a dialog and a note; tv_commit sends them to order/back. A reply with code 200 (message 1081)
 * opens AfterSaleOrderDatailsActivity for the id in its extention field, and every reply lands in
 * the handler, which closes the loading dialog each time.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.AfterSalesAdapter;
import com.yx.Pharmacy.model.AfterSalesModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.view.MyListView;
import com.yx.Pharmacy.view.ReasonDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 售后订单
 */
public class AfterSalesActivity extends BaseActivity {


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
    @BindView(R.id.rg_sale_after_type)
    RadioGroup rgSaleAfterType;
    @BindView(R.id.rb_tkth)
    RadioButton rbTkth;
    @BindView(R.id.rb_jtk)
    RadioButton rbJtk;
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.lv_goods)
    MyListView lvGoods;

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_reason)
    RelativeLayout llReason;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_txt)
    EditText etTxt;

    private String orderid;
    private String storeid;
    private String type = "1";//1 = 退货退款 2 = 仅退款 提交类型

    private NetPresenter netPresenter;

    private AfterSalesAdapter afterSalesAdapter;

    /**
     * Select-all state, toggled here on tap and overwritten by message 116 from the adapter.
     */
    private boolean isAll = false;

    /**
     * Set only by a 1083 reply that carries data; showDialog reads its reason options.
     */
    private AfterSalesModel afterSalesModel;

    /**
     * Chosen reason text; it stays null until the dialog callback fires and is then sent with the
     * request.
     */
    private String reason;
    /**
     * Count reported by message 116; orderBack sends the count returned by getPick instead.
     */
    private int number;

    @Override
    protected void init() {
        tvTitle.setText("申请售后");
        netPresenter = new NetPresenter(AfterSalesActivity.class.getName(), handler);
        orderid = getIntent().getStringExtra("orderid");
        storeid = getIntent().getStringExtra("storeid");
        // Until a change fires, type keeps its default "1".
        rgSaleAfterType.setOnCheckedChangeListener(check);
        getOrderBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersales;
    }

    @OnClick({R.id.rl_back, R.id.ll_reason, R.id.ll_all_select, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_reason:
                showDialog();
                break;
            case R.id.ll_all_select:
                // Before the goods have loaded there is nothing to select, so the tap is ignored.
                if (afterSalesAdapter == null) {
                    return;
                }
                isAll = !isAll;
                ivAllSelect.setImageResource(isAll ? R.drawable.jizhu_check : R.drawable.jizhu_uncheck);
                // The adapter applies the new state to its rows.
                afterSalesAdapter.pickAll(isAll);
                break;
            case R.id.tv_commit:
                orderBack();
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cancel runs for every message, including 116 from the adapter, which is not a
            // network reply.
            loadingDialog.cancle();
            switch (msg.what) {
                case 1081:
                    if (msg.obj != null) {
                        BasisBean<String> bean = (BasisBean<String>) msg.obj;
                        // Only code "200" navigates; other codes leave the screen unchanged. The
                        // extention value goes out as the "orderid" extra, which the detail screen
                        // sends as orderbackid.
                        if (bean.getCode().equals("200")) {
                            Intent intent = new Intent(AfterSalesActivity.this,AfterSaleOrderDatailsActivity.class);
                            intent.putExtra("orderid",bean.getExtention());
                            startActivity(intent);
                        }
                    }
                    break;
                case 1082:
                    toastShort("系统繁忙");
                    break;

                case 1083:
                    if (msg.obj != null) {
                        BasisBean<AfterSalesModel> bean = (BasisBean<AfterSalesModel>) msg.obj;
                        afterSalesModel = bean.getData();
                        if (afterSalesModel != null) {
                            tvNumber.setText("数量  " + afterSalesModel.count);
                            List<AfterSalesModel.goodsList> goodsList = afterSalesModel.goodsList;
                            // The handler is passed in so the adapter can post 116 messages
                            // carrying isAll and num.
                            afterSalesAdapter = new AfterSalesAdapter(AfterSalesActivity.this, goodsList, handler);
                            lvGoods.setAdapter(afterSalesAdapter);
                        }
                    }
                    break;
                case 1084:
                    toastShort("系统繁忙");
                    break;

                case 116:
                    if(msg.obj != null ){
                        Map<String,Object> map = (Map<String, Object>) msg.obj;
                        // Keeps the header icon in step with row picks, for example showing it
                        // checked once the adapter reports that every row is picked.
                        isAll =  (Boolean) map.get("isAll");
                        number =   (Integer) map.get("num");
                        ivAllSelect.setImageResource(isAll ? R.drawable.jizhu_check : R.drawable.jizhu_uncheck);
                    }
                break;
            }

        }
    };

    /**
     * 选择原因dialog
     */
    private void showDialog() {
        // Reason options come from the loaded model, so without a successful 1083 response there is none.
        if (afterSalesModel == null) {
            return;
        }
        ReasonDialog reasonDialog = new ReasonDialog(AfterSalesActivity.this, afterSalesModel.reason);
        // Shown before the listener is set; the choice is stored only through that listener.
        reasonDialog.builder().show();
        reasonDialog.setDialogClickListener(new ReasonDialog.DialogClickListener() {
            @Override
            public void reason(String string) {
                reason = string;
                tvReason.setText(reason);
            }
        });
    }

    /**
     * 请求售后详情
     */
    public void getOrderBack() {

        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);

        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        Type type = new TypeToken<BasisBean<AfterSalesModel>>() {
        }.getType();
        // 1083 and 1084 are the success and failure what codes routed to handler.
        netPresenter.postRequest("order/order_back", map, type, 1083, 1084);
    }

    /**
     * 提交售后
     */
    public void orderBack() {

        // Without loaded goods nothing can be picked.
        if (afterSalesAdapter == null) {
            toastShort("请选择提交商品");
            return;
        }
        // getPick returns the picked rows as a JSONArray under "pick" and their total under
        // "number".
        Map<String, Object> map = afterSalesAdapter.getPick();
        JSONArray jsonArray = (JSONArray) map.get("pick");
        int number = (Integer) map.get("number");
        // An empty JSONArray prints as "[]", so in practice the length test is what rejects a
        // submission with no picked rows.
        if(TextUtils.isEmpty(jsonArray.toString()) || jsonArray.length() == 0){
            toastShort("请选择提交商品");
            return;
        }
        String note = etTxt.getText().toString();
        Map<String, String> data = new HashMap<>();
        data.put("orderid", orderid);
        // Reads the field type ("1" or "2"); the local Type declared below shadows it only from
        // its declaration on.
        data.put("type", type);
        data.put("storeid", storeid);
        data.put("goodsList", jsonArray.toString());
        // Reason and note are sent only when non-empty, so the server then sees no key rather than
        // an empty value.
        if(!TextUtils.isEmpty(reason)) data.put("reason", reason);
        if(!TextUtils.isEmpty(note)) data.put("note", note);
        // Example: picked rows adding up to 3 send count "3".
        data.put("count", number + "");


        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();

        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        netPresenter.postRequest("order/back", data, type, 1081, 1082);

    }

    private RadioGroup.OnCheckedChangeListener check = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other id leaves type as it was.
            if (checkedId == R.id.rb_tkth) {
                type = "1";
            }
            if (checkedId == R.id.rb_jtk) {
                type = "2";
            }
        }
    };




}
