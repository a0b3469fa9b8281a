/*
 * Shows a store's qualification pictures, instructions and HTML introduction: init sets up the
 * WebView, then posts "store/storeValid" for the intent's storeid, and the handler fills up to
 * three thumbnails, the instruction text and the introduction from the reply. Sections with no
 * content are hidden. When the introduction page finishes loading, injected JavaScript reports its
 * height back through resize, which resizes the WebView so it does not scroll on its own. Tapping
 * a thumbnail opens a full-screen pager at that picture, reusing one dialog across taps. Both
 * reply paths close the loading dialog and end the host StoreActivity's refresh.
 */
package com.yx.Pharmacy.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.qiyukf.unicorn.widget.ViewPagerFixed;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.StoreActivity;
import com.yx.Pharmacy.adapter.BigPicAdapter;
import com.yx.Pharmacy.base.BaseFragment;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.model.StoreValidModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ImageUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreQualificationFragment extends BaseFragment {


    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.wb_introduction)
    WebView wbIntroduction;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_jj)
    TextView tv_jj;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.rl_img2)
    RelativeLayout rl_img2;
    @BindView(R.id.rl_img3)
    RelativeLayout rl_img3;
    /**
     * The pager, adapter and dialog are built on the first tap and reused afterwards.
     */
    private ViewPagerFixed mViewpager;
    private BigPicAdapter mBigPicAdapter;
    private Dialog mPhotoDialog;
    private NetPresenter netPresenter;
    private StoreActivity activity;
    /**
     * Last reply's data, read by the thumbnail clicks; null before the first reply or if the reply
     * carries none.
     */
    private StoreValidModel data;
    private String storeid;

    @Override
    public void init() {
        activity = (StoreActivity) getActivity();
        netPresenter = new NetPresenter(StoreQualificationFragment.class.getName(), handler);
        storeid = getActivity().getIntent().getStringExtra("storeid");
        // Runs before the request so the client and the "App" interface exist before any
        // introduction HTML is loaded.
        initwebview();
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        storeValid();
    }

    /**
     * Called from page JavaScript as App.resize; WebView runs interface methods off the UI thread,
     * so the layout change is posted to it. The height in CSS pixels is scaled by density: 400 at
     * density 2.5 gives 1000 px, at full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wbIntroduction.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // With one picture only the first thumbnail shows. With two, rl_img3 is first made
                // visible and then hidden by the size>2 check; with three or more all three show,
                // and pictures after the third are not shown as thumbnails.
                case 1117:
                    if (msg.obj != null) {
                        BasisBean<StoreValidModel> basisBean = (BasisBean<StoreValidModel>) msg.obj;
                        // Assigned before the null check, so an empty reply also clears the data
                        // used by the clicks.
                        data = basisBean.getData();
                        if (basisBean.getData() != null) {
                            if (basisBean.getData().validPic != null && basisBean.getData().validPic.size() != 0) {
                                ll_img.setVisibility(View.VISIBLE);
                                ImageUtils.cornersImageShow(getActivity(), basisBean.getData().validPic.get(0), ivImg1, 20);
                                if (basisBean.getData().validPic.size()>1){
                                    rl_img2.setVisibility(View.VISIBLE);
                                    rl_img3.setVisibility(View.VISIBLE);
                                    ImageUtils.cornersImageShow(getActivity(), basisBean.getData().validPic.get(1), ivImg2, 20);
                                }else {
                                    rl_img2.setVisibility(View.GONE);
                                    rl_img3.setVisibility(View.GONE);
                                }
                                if (basisBean.getData().validPic.size()>2){
                                    rl_img3.setVisibility(View.VISIBLE);
                                    ImageUtils.cornersImageShow(getActivity(), basisBean.getData().validPic.get(2), ivImg3, 20);
                                }else {
                                    rl_img3.setVisibility(View.GONE);
                                }
                            } else {
                                ll_img.setVisibility(View.GONE);
                            }
                            // An empty postInfo hides both the text and its tv_sm heading;
                            // introduce works the same way with tv_jj and the WebView.
                            if (TextUtils.isEmpty(basisBean.getData().postInfo)) {
                                tvInstructions.setVisibility(View.GONE);
                                tv_sm.setVisibility(View.GONE);
                            } else {
                                tvInstructions.setVisibility(View.VISIBLE);
                                tv_sm.setVisibility(View.VISIBLE);
                                tvInstructions.setText(basisBean.getData().postInfo);
                            }
                            if (TextUtils.isEmpty(basisBean.getData().introduce)) {
                                tv_jj.setVisibility(View.GONE);
                                wbIntroduction.setVisibility(View.GONE);
                            } else {
                                tv_jj.setVisibility(View.VISIBLE);
                                wbIntroduction.setVisibility(View.VISIBLE);
                                // Loaded with a null base URL; when it finishes, onPageFinished
                                // triggers the height report.
                                wbIntroduction.loadDataWithBaseURL(null, basisBean.getData().introduce, "text/html", "utf-8", null);
                            }
                        }
                    }
                    // Reached whether or not the reply had data, so the loading dialog always
                    // closes and the refresh always ends.
                    loadingDialog.cancle();
                    activity.myListenr.refreshSucceed();
                    break;
                case 1118:
                    loadingDialog.cancle();
                    toastShort("系统繁忙");
                    activity.myListenr.refreshSucceed();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * A tap before any data has arrived does nothing; the index passed is the thumbnail's
     * position, 0 to 2.
     */
    @OnClick({R.id.iv_img1, R.id.iv_img2, R.id.iv_img3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img1:
                if (data != null)
                    showBigPhotoDialog(data.validPic, 0);
                break;
            case R.id.iv_img2:
                if (data != null)
                    showBigPhotoDialog(data.validPic, 1);
                break;
            case R.id.iv_img3:
                if (data != null)
                    showBigPhotoDialog(data.validPic, 2);
                break;
        }
    }

    public void storeValid() {
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        Type type = new TypeToken<BasisBean<StoreValidModel>>() {
        }.getType();
        netPresenter.postRequest("store/storeValid", params, type, 1117, 1118);
    }

    /**
     * The first call inflates the pager layout and builds the adapter from imgs, which is cast to
     * ArrayList; later calls only swap the adapter's data and show the same dialog again.
     */
    private void showBigPhotoDialog(List<String> imgs, int prosition) {
        if (mPhotoDialog == null) {
            mPhotoDialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
            View view = getLayoutInflater().inflate(R.layout.activity_big_pic, null);
            mViewpager = (ViewPagerFixed) view.findViewById(R.id.viewpager);
            mBigPicAdapter = new BigPicAdapter((ArrayList<String>) imgs, getActivity());
            mBigPicAdapter.setOnClick(new BigPicAdapter.OnClickFinishListener() {
                @Override
                public void onClick() {
                    // Tapping inside the viewer closes it, as BigPicAdapter reports.
                    mPhotoDialog.dismiss();
                }
            });
            mViewpager.setAdapter(mBigPicAdapter);
            mPhotoDialog.setContentView(view);
            mPhotoDialog.show();
        } else {
            mBigPicAdapter.setData(imgs);
            mPhotoDialog.show();
        }
        // Runs after the adapter has data, so tapping iv_img3 opens the pager on picture 2.
        mViewpager.setCurrentItem(prosition);

    }


    private void initwebview() {
        wbIntroduction.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops any link in the introduction from loading inside the
                // WebView.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //网页加载结束调用
            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures the rendered body and passes its height to resize through the "App"
                // interface.
                wbIntroduction.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
            }

            //加载出错
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // Both lines are needed for the height report: JavaScript must run, and this fragment must
        // be reachable as "App".
        wbIntroduction.getSettings().setJavaScriptEnabled(true);
        wbIntroduction.addJavascriptInterface(this, "App");
    }

    @Override
    public int setLayoutId() {

        return R.layout.fragment_storequalification;
    }
}
