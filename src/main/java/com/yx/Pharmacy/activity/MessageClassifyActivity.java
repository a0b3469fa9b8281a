/*
 * Shows the message categories in a list. init opens a loading dialog and posts a category request
 * through NetPresenter, which reports back to handler with what 1139 on success or 1140 on
 * failure. On success the list gets a new MessageClassifyAdapter that shares the same handler. A
 * tapped category therefore comes back here as what 128 and triggers a mark-all-read request for
 * that type id. Both result codes close the dialog.
 */
package com.yx.Pharmacy.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.CategoryModel;
import com.yx.Pharmacy.net.NetPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息分类
 */

public class MessageClassifyActivity extends BaseActivity {

    @BindView(R.id.iv_topbg)
    ImageView ivTopbg;
    @BindView(R.id.iv_goback)
    ImageView ivGoback;
    @BindView(R.id.lv_list)
    ListView lvList;

    /**
     * Created in init with this screen's handler; both requests below go through it.
     */
    private NetPresenter netPresenter;
    private MessageClassifyAdapter messageClassifyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messageclassify;
    }

    @Override
    protected void init() {
        // Built before category() because that request needs it. The handler field is already set
        // at this point, since field initializers run before any method.
        netPresenter = new NetPresenter(MessageClassifyActivity.class.getName(), handler);

        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        category();
    }

    /**
     * 1139 and 1140 are the codes passed to postRequest in category(). 128 comes from the
     * adapter's row click and carries the category's type id as obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BasisBean bb;
            switch (msg.what) {
                case 1139://数据返回-消息分类
                    if (msg.obj != null) {
                        bb = (BasisBean) msg.obj;
                        if (bb.getData() != null) {
                            // The unchecked cast relies on the TypeToken in category(), which has
                            // the reply's data parsed as a List of CategoryModel.
                            messageClassifyAdapter = new MessageClassifyAdapter(MessageClassifyActivity.this, (List<CategoryModel>) bb.getData(), handler);
                            lvList.setAdapter(messageClassifyAdapter);
                        }
                    }
                    // Runs even when obj or its data is null, so an empty reply still dismisses
                    // the dialog.
                    loadingDialog.cancle();
                    break;
                case 1140://数据返回-消息分类
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    break;
                case 128:
                    if (msg.obj != null) {
                        // Reads obj as the type id string that the adapter put into the message.
                        allread((String) msg.obj);
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.iv_goback)
    public void onClick() {
        finish();
    }

    /**
     * 消息分类
     */
    private void category() {
        HashMap<String, String> requestParams = new HashMap();
        // The anonymous subclass keeps the full generic type, so the reply can be parsed into a
        // BasisBean holding a list of CategoryModel.
        Type type = new TypeToken<BasisBean<List<CategoryModel>>>() {
        }.getType();
        netPresenter.postRequest("message/category", requestParams, type, 1139, 1140);
    }

    /**
     * 全部已读
     */
    private void allread(String typeid) {
        Map<String, String> requestParams = new HashMap();
        requestParams.put("typeid", typeid);
        Type type = new TypeToken<BasisBean<String>>() {
        }.getType();
        netPresenter.postRequest("message/allread", requestParams, type, 1143, 1144);
    }
}
