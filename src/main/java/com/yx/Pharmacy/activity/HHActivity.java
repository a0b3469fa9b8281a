/*
 * Hosts a Cordova web view inside a native screen with its own title bar, and exposes public
 * methods that open native screens, restyle the bar, navigate back or show toasts. Each such
 * method wraps its work in runOnUiThread. onCreate adds the instance to a static list of open
 * pages and to ActivityManager, onDestroy removes it from both, and backRoot finishes every page
 * still in the list. The title-bar fields are bound in createViews, so they are null until Cordova
 * has built the views.
 */
package com.yx.Pharmacy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ActivityManager;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CordovaActivity;

/**
 * H5 页面（Cordova），页面通过 CustomPlugin 调用下面的公开方法。
 * 插件在非主线程调用，界面操作都放到主线程执行。
 */
public class HHActivity extends CordovaActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_web)
    FrameLayout flWeb;

    //打开着的 H5 页面，backRoot 时全部关闭
    private static List<HHActivity> pages = new ArrayList<>();
    /**
     * Built with the looper of the thread that constructs the activity and handed to NetPresenter.
     */
    private Handler handler = new Handler();
    private NetPresenter netPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before loadUrl, so backRoot can close this page from the moment it starts
        // loading.
        pages.add(this);
        //加入页面栈，回首页/退出时一并关闭
        ActivityManager.getInstance().addActivity(this);
        netPresenter = new NetPresenter(HHActivity.class.getName(), handler);
        // The start address comes from the h5_url extra.
        loadUrl(getIntent().getStringExtra("h5_url"));
    }

    /**
     * 原生标题栏在上，网页在下
     */
    @Override
    protected void createViews() {
        // setContentView must come before ButterKnife.bind, since bind looks the title-bar views
        // up in the content view.
        setContentView(R.layout.activity_hh);
        ButterKnife.bind(this);
        // The Cordova web view is sized to fill flWeb before being added to it.
        appView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        flWeb.addView(appView.getView());
        appView.getView().requestFocusFromTouch();
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the static list never keeps a destroyed activity and
        // backRoot does not finish it again.
        pages.remove(this);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Only rl_back is handled; any other view id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                back();
                break;
        }
    }

    /**
     * 商品详情
     */
    public void visitGoodsDetail(final String goodsID, final String storeID) {
        // The product and store ids are passed under the itemid and storeid extras, as the scan
        // screen also does.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HHActivity.this, ProductDatailsActivity.class);
                intent.putExtra("itemid", goodsID);
                intent.putExtra("storeid", storeID);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置标题栏：背景色、标题、标题颜色、右侧按钮文字和颜色
     */
    public void setNavigationBar(final String backgroundColor, final String title, final String titleColor,
                                 final String itemTitle, final String itemColor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each color falls back to its default when empty or unparseable; titleColor is
                // applied to both the title and the back text.
                rlTop.setBackgroundColor(parseColor(backgroundColor, 0xffffffff));
                tvTitle.setText(title);
                tvTitle.setTextColor(parseColor(titleColor, 0xff333333));
                tvBack.setTextColor(parseColor(titleColor, 0xff333333));
                tvRight.setText(itemTitle);
                tvRight.setTextColor(parseColor(itemColor, 0xff333333));
                // The right-hand button shows only when itemTitle is non-empty; null counts as
                // empty.
                tvRight.setVisibility(TextUtils.isEmpty(itemTitle) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 返回：网页能后退就后退，否则关闭
     */
    public void back() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: after following two links inside the page, the first two calls step
                // back through history and the third finishes the activity.
                if (appView.canGoBack()) {
                    appView.backHistory();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 关闭所有 H5 页面，回到原生页面
     */
    public void backRoot() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loops over a copy, since onDestroy removes entries from pages; this page is
                // finished too.
                for (HHActivity page : new ArrayList<>(pages)) {
                    page.finish();
                }
            }
        });
    }

    /**
     * 打开新的 H5 页面
     */
    public void visitNextPage(final String webUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToolUtils.ToWeb(webUrl, HHActivity.this);
            }
        });
    }

    public void login() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Login opens on top of this page without finishing it, so leaving login returns
                // here.
                startActivity(new Intent(HHActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * 选择门店
     */
    public void selectedStore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new SelectStoreUtil(HHActivity.this, null, true);
            }
        });
    }

    public void alertMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HHActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 店铺首页
     */
    public void visitStoreHome(final String storeId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HHActivity.this, StoreActivity.class);
                intent.putExtra("storeid", storeId);
                startActivity(intent);
            }
        });
    }

    /**
     * 我的优惠券
     */
    public void visitCoupon() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HHActivity.this, MyCouponsActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * 秒杀活动
     */
    public void flashActive(final String title, final String levelId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HHActivity.this, SnapUpActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("levelid", levelId);
                startActivity(intent);
            }
        });
    }

    /**
     * 其他活动商品列表
     */
    public void otherActive(final String title, final String levelId, final String goodsType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Activity listings and keyword searches both open ProductListActivity; this call
                // sets catname, levelid and goodsType, while visitSearch sets only keyword.
                Intent intent = new Intent(HHActivity.this, ProductListActivity.class);
                intent.putExtra("catname", title);
                intent.putExtra("levelid", levelId);
                intent.putExtra("goodsType", goodsType);
                startActivity(intent);
            }
        });
    }

    /**
     * 搜索
     */
    public void visitSearch(final String keyWord) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HHActivity.this, ProductListActivity.class);
                intent.putExtra("keyword", keyWord);
                startActivity(intent);
            }
        });
    }

    /**
     * 广告点击
     */
    public void advertiseClick(final HomeAdvanceModel.advance item) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This activity's netPresenter is passed in for advanceClick to use.
                ToolUtils.advanceClick(HHActivity.this, item, netPresenter);
            }
        });
    }

    /**
     * 页面给的颜色无法解析时用默认色
     */
    private int parseColor(String color, int defColor) {
        // Null or empty input returns the default without calling Color.parseColor.
        if (TextUtils.isEmpty(color)) {
            return defColor;
        }
        try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and some color names; anything else,
            // such as "#12" or "blue-ish", throws IllegalArgumentException and yields the default.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }
}
