/*
 * Lets the user search products by typing a keyword or tapping a suggested one, then opens
 * ProductListActivity with that keyword. init() loads suggestions from product/searchKey into the
 * list. The adapter is given the same handler, and a 111 message carrying a keyword string takes
 * the same route as a typed search. A storeid extra, when present, is forwarded unchanged.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.adapter.KeywordAdapter;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.SearchKeyModel;
import com.yx.Pharmacy.net.NetPresenter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索：输入关键字或点热门关键字，进入商品列表（从门店进入时带上 storeid）
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_keyword)
    ListView lvKeyword;
    private NetPresenter netPresenter;
    private KeywordAdapter keywordAdapter;
    private String storeid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // May be null or empty; toProductList forwards it only when it is non-empty.
        storeid = getIntent().getStringExtra("storeid");
        netPresenter = new NetPresenter(SearchActivity.class.getName(), handler);
        // Starts with null data and receives the handler, which case 111 serves.
        keywordAdapter = new KeywordAdapter(this, handler, null);
        lvKeyword.setAdapter(keywordAdapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes the keyboard's search action; other actions return false
                // and keep their default behaviour.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        searchKey();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // obj is cast to String without a check, so a 111 message must carry the keyword
                // text.
                case 111:
                    //点击关键字
                    toProductList((String) msg.obj);
                    break;
                case 1203:
                    // A null reply leaves the list as it was.
                    if (msg.obj != null) {
                        BasisBean<List<SearchKeyModel>> basisBean = (BasisBean<List<SearchKeyModel>>) msg.obj;
                        keywordAdapter.refreshData(basisBean.getData());
                    }
                    break;
                case 1204:
                    toastShort("系统繁忙");
                    break;
            }
        }
    };

    @OnClick({R.id.rl_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        // Trimming first means input made only of spaces counts as empty and shows the prompt.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            toastShort("请输入关键字");
            return;
        }
        toProductList(keyword);
    }

    private void toProductList(String keyword) {
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("keyword", keyword);
        // Example: a storeid of "" or null sends only the keyword; a storeid of "12" sends both
        // extras.
        if (!TextUtils.isEmpty(storeid)) {
            intent.putExtra("storeid", storeid);
        }
        startActivity(intent);
    }

    /**
     * 热门关键字
     */
    private void searchKey() {
        // storeid is not sent, so the suggestions do not depend on the store this screen was
        // opened from.
        Map<String, String> params = new HashMap<>();
        Type type = new TypeToken<BasisBean<List<SearchKeyModel>>>() {
        }.getType();
        // No loading dialog is shown; replies arrive as 1203 or 1204.
        netPresenter.postRequest("product/searchKey", params, type, 1203, 1204);
    }
}
