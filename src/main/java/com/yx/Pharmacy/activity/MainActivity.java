/*
 * Hosts the app's main screen, where a five-tab bottom bar switches among fragments that are
 * created on first use and kept in a shared array. Startup also registers the push alias,
 * subscribes to notification dialogs and asks the server for the app config. Each tab click goes
 * through showFragment, which hides the previous fragment, shows or adds the chosen one, and
 * recolors every tab icon and label. The config reply arrives on the handler, which stores it and
 * calls update; update compares versions and may open the update dialog. Accepting that dialog
 * starts DownloadAPK, which saves the APK to external storage, reports progress to a dialog and
 * passes the finished file to the installer.
 */
package com.yx.Pharmacy.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.reflect.TypeToken;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.yx.Pharmacy.MyApplication;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.fragment.ClassifyFragment;
import com.yx.Pharmacy.fragment.HomePageFragment;
import com.yx.Pharmacy.fragment.MeFragment;
import com.yx.Pharmacy.fragment.ServiceFragment;
import com.yx.Pharmacy.fragment.ShoppingCartFragment;
import com.yx.Pharmacy.model.ConfigModel;
import com.yx.Pharmacy.model.MessageListModel;
import com.yx.Pharmacy.net.Mark;
import com.yx.Pharmacy.net.NetPresenter;
import com.yx.Pharmacy.util.ActivityManager;
import com.yx.Pharmacy.util.ComMethodsUtil;
import com.yx.Pharmacy.util.NetUtil;
import com.yx.Pharmacy.util.SPUtil;
import com.yx.Pharmacy.util.ScreenUtils;
import com.yx.Pharmacy.util.SelectStoreUtil;
import com.yx.Pharmacy.util.ToolUtils;
import com.yx.Pharmacy.view.ComDialog;
import com.yx.Pharmacy.view.MyDialog;
import com.yy.qj.jiguang.ReceiverDialogManage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 首页-----页面入口
 */

public class MainActivity extends BaseActivity implements Mark, ReceiverDialogManage.ReceiverDialogManageListener {
    @BindView(R.id.fl_page)
    FrameLayout flPage;
    @BindView(R.id.rl_menu1)
    RelativeLayout rlMenu1;
    @BindView(R.id.rl_menu2)
    RelativeLayout rlMenu2;
    @BindView(R.id.rl_menu3)
    RelativeLayout rlMenu3;
    @BindView(R.id.rl_menu4)
    RelativeLayout rlMenu4;
    @BindView(R.id.rl_menu5)
    RelativeLayout rlMenu5;

    @BindView(R.id.iv_menu1)
    ImageView ivMenu1;
    @BindView(R.id.iv_menu2)
    ImageView ivMenu2;
    @BindView(R.id.iv_menu3)
    ImageView ivMenu3;
    @BindView(R.id.iv_menu4)
    ImageView ivMenu4;
    @BindView(R.id.iv_menu5)
    ImageView ivMenu5;

    @BindView(R.id.tv_menu1)
    TextView tvMenu1;
    @BindView(R.id.tv_menu2)
    TextView tvMenu2;
    @BindView(R.id.tv_menu3)
    TextView tvMenu3;
    @BindView(R.id.tv_menu4)
    TextView tvMenu4;
    @BindView(R.id.tv_menu5)
    TextView tvMenu5;
    /**
     * -1 means no fragment has been shown yet, so showFragment skips the hide step. Otherwise it
     * holds the index of the tab currently visible.
     */
    public int lastindex = -1;
    private NetPresenter netPresenter;
    /**
     * Five slots indexed by tab position, each null until that tab is first shown. Fragments are
     * hidden rather than replaced, so each keeps its state across tab switches.
     */
    private Fragment[] fragmentList;//工作主页面集合
    /**
     * Fixed target path under the external storage root, assigned in init. DownloadAPK writes to
     * it, so init must run before any download.
     */
    private String apkfileName;//APK 文件名称

    /**
     * Null until a successful config reply arrives; update does nothing while it is null.
     */
    private ConfigModel configModel;//app 配置信息
    /**
     * Receives NetPresenter results. 1147 is the success code passed in config, and its obj
     * carries the parsed BasisBean; a null obj is ignored. 1148, the failure code, has no case
     * here, so a failed request triggers nothing. Message 100 sends the config request again.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1147:
                    if (msg.obj != null) {
                        // The unchecked cast holds only because config parses the reply with a
                        // TypeToken of this exact type.
                        BasisBean<ConfigModel> bean = (BasisBean<ConfigModel>) msg.obj;
                        configModel = bean.getData();
                        update();
                    }
                    break;
                case 100:
                    config();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // The presenter posts its results to handler, so it must exist before the config() call at
        // the end of init.
        netPresenter = new NetPresenter(MainActivity.class.getName(), handler);
        fragmentList = new Fragment[5];
        // Opens the home tab first; because lastindex is still -1, nothing is hidden.
        showFragment(0, R.drawable.syicon, R.color.color_essential, R.drawable.flxt, R.color.color_deepen_text
                , R.drawable.gwch, R.color.color_deepen_text, R.drawable.grzxh, R.color.color_deepen_text);
        // The APK download writes to external storage. doRequestPermissionsResult is empty, so if
        // the user refuses, the file write in DownloadAPK throws, file becomes null and no install
        // starts.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Uses the login token as the push alias, with sequence number 0.
        JPushInterface.setAlias(this, 0, NetUtil.getToken());
        // Registers this activity so incoming notifications reach onDialogShow.
        ReceiverDialogManage.newInstance().setReceiverDialogManageListener(this);
        apkfileName = Environment.getExternalStorageDirectory().getPath() + "/storeapp/storeapp.apk";
        config();
    }

    @OnClick({R.id.rl_menu1, R.id.rl_menu2, R.id.rl_menu3, R.id.rl_menu4, R.id.rl_menu5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_menu1://首页
                showFragment(0, R.drawable.syicon, R.color.color_essential, R.drawable.flxt, R.color.color_deepen_text
                        , R.drawable.gwch, R.color.color_deepen_text, R.drawable.grzxh, R.color.color_deepen_text);
                break;
            case R.id.rl_menu2://药品分类
                showFragment(1, R.drawable.syxt, R.color.color_deepen_text, R.drawable.flsk, R.color.color_essential
                        , R.drawable.gwch, R.color.color_deepen_text, R.drawable.grzxh, R.color.color_deepen_text);
                break;
            case R.id.rl_menu3://在线咨询
                // This tab switches no fragment; it opens the consult screen, so the current tab
                // and its highlight stay as they were.
                ToolUtils.toQiMo(this);
                break;
            case R.id.rl_menu4://购物
                showFragment(3, R.drawable.syxt, R.color.color_deepen_text, R.drawable.flxt, R.color.color_deepen_text
                        , R.drawable.gwcsk, R.color.color_essential, R.drawable.grzxh, R.color.color_deepen_text);
                break;
            case R.id.rl_menu5://我的小赚
                showFragment(4, R.drawable.syxt, R.color.color_deepen_text, R.drawable.flxt, R.color.color_deepen_text
                        , R.drawable.gwch, R.color.color_deepen_text, R.drawable.wdxz, R.color.color_essential);
                break;
        }
    }

    /**
     * @param index        0：首页，1：药品分类   2：在线咨询，3：购物     4：我的小赚
     */
    public void showFragment(int index, int iv1Id, int colorRes1, int iv2Id, int colorRes2
            , int iv4Id, int colorRes4, int iv5Id, int colorRes5) {
        // Reselecting the visible tab does nothing, including no icon reset.
        if (index == lastindex)
            return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides the old fragment in the same transaction that shows the new one, so only one is
        // visible in fl_page.
        if (lastindex != -1)
            transaction.hide(fragmentList[lastindex]);
        switch (index) {
            case 0:
                if (fragmentList[index] == null) {
                    fragmentList[index] = new HomePageFragment();
                    transaction.add(R.id.fl_page, fragmentList[index]);
                } else
                    transaction.show(fragmentList[index]);
                break;
            case 1:
                if (fragmentList[index] == null) {
                    fragmentList[index] = new ClassifyFragment();
                    transaction.add(R.id.fl_page, fragmentList[index]);
                } else
                    transaction.show(fragmentList[index]);
                break;
            case 2:
                if (fragmentList[index] == null) {
                    fragmentList[index] = new ServiceFragment();
                    transaction.add(R.id.fl_page, fragmentList[index]);
                } else
                    transaction.show(fragmentList[index]);
                break;
            case 3:
                if (fragmentList[index] == null) {
                    fragmentList[index] = new ShoppingCartFragment();
                    transaction.add(R.id.fl_page, fragmentList[index]);
                } else
                    transaction.show(fragmentList[index]);
                break;
            case 4:
                if (fragmentList[index] == null) {
                    fragmentList[index] = new MeFragment();
                    transaction.add(R.id.fl_page, fragmentList[index]);
                } else
                    transaction.show(fragmentList[index]);
                break;
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved. The trade-off is that the switch may be dropped if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
        lastindex = index;
        ivMenu1.setImageResource(iv1Id);
        tvMenu1.setTextColor(getResources().getColor(colorRes1));
        ivMenu2.setImageResource(iv2Id);
        tvMenu2.setTextColor(getResources().getColor(colorRes2));
        // The third tab always gets its normal icon and text color because it never becomes the
        // selected tab.
        ivMenu3.setImageResource(R.drawable.zxkfh);
        tvMenu3.setTextColor(getResources().getColor(R.color.color_deepen_text));
        ivMenu4.setImageResource(iv4Id);
        tvMenu4.setTextColor(getResources().getColor(colorRes4));
        ivMenu5.setImageResource(iv5Id);
        tvMenu5.setTextColor(getResources().getColor(colorRes5));
    }

    /**
     * 检测App更新
     */
    private void config() {
        HashMap<String, String> map = new HashMap<>();
        Type type = new TypeToken<BasisBean<ConfigModel>>() {
        }.getType();
        // Sends an empty body; the response is delivered to handler as 1147 on success or 1148 on
        // failure.
        netPresenter.postRequest("app/config", map, type, 1147, 1148);
    }

    /**
     * 根据项目名称得到版本号。
     */
    private int packageCode() {
        PackageManager manager = this.getPackageManager();
        // Stays 0 if the package lookup fails, which makes any positive server version count as
        // newer in update.
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 联系客服
     */
    public void contactService() {
        YSFUserInfo userInfo = new YSFUserInfo();
        String username;
        // Guests get an id of "游客" plus 16 random characters, which is new on each call. Logged-in
        // users get the token as their id and the mobile number or store name as their display
        // name.
        if (TextUtils.isEmpty(NetUtil.getToken())) {
            username = "游客" + ScreenUtils.getRandomString(16);
            userInfo.userId = username;
        } else {
            //开通会员没名字是手机号
            if ((boolean) SPUtil.getParam(this, "key_storecertify", false)) {
                username = (String) SPUtil.getParam(this, "key_mobile", "");

            } else {
                username = (String) SPUtil.getParam(this, "key_storename", "");
            }
            userInfo.userId = NetUtil.getToken();
        }
        // JSONObject.quote escapes the name, so a quote or backslash in a store name cannot break
        // this JSON array.
        userInfo.data = "[{\"key\":\"real_name\", \"value\":" + JSONObject.quote(username) + "}]";
        Unicorn.setUserInfo(userInfo);
        Unicorn.openServiceActivity(this, "示例商城",
                new ConsultSource("我的门店", username, "custom information string"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide.with must run on the main thread. This call pauses requests on the
        // application-wide Glide instance.
        if (Util.isOnMainThread()) {
            Glide.with(MyApplication.getAppContext()).pauseRequests();
        }
    }

    @Override
    public void doRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {

    }

    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        Log.i("------------", "网络状态:" + (netWorkState ? "有网络" : "无网络"));
        if (!netWorkState) {
            toastShort("网络连接异常，请检查网络设置");
        }
    }

    /**
     * 监听返回键
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Implements a 5000 ms double-press exit. For example, presses at 0 ms and 3000 ms
            // close all activities. Presses at 0 ms and 6000 ms show the toast again and restart
            // the window from 6000.
            if ((System.currentTimeMillis() - exitTime) > 5000) {
                toastShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().finishAllActivity();
            }

            // Consuming the back key keeps the default handling from finishing only this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDialogShow(NotificationMessage notificationMessage) {
        Log.i("--------------", "通知  " + notificationMessage.toString());

        // These are final copies because the anonymous listener below captures them.
        final String notificationExtras = notificationMessage.notificationExtras;
        final ComDialog comDialog = new ComDialog(MainActivity.this);
        comDialog.setTitleView(false).setContent(notificationMessage.notificationTitle).setOk("去看看").builder().show();
        comDialog.setDialogClickListener(new ComDialog.DialogClickListener() {
            @Override
            public void cancle() {
                comDialog.cancle();
            }

            @Override
            public void ok() {
                // With no extras there is nothing to open, so the dialog just closes.
                if (TextUtils.isEmpty(notificationExtras)) {
                    comDialog.cancle();
                    return;
                }
                try {
                    //推送附加值转成消息模型后跳转
                    JSONObject object = new JSONObject(notificationExtras);
                    // optInt, optLong and optString return 0 or "" for missing keys, so a partial
                    // payload still builds a model. Only text that is not valid JSON reaches the
                    // catch.
                    MessageListModel messageListModel = new MessageListModel(object.optInt("is_imgtext")
                            , object.optInt("pushtype"), object.optString("banner"), object.optString("title")
                            , object.optLong("addtime")
                            , object.optString("content"), object.optString("weburl"), object.optString("activityname")
                            , object.optString("introduce"), object.optString("goodsid"), object.optString("thumb")
                            , object.optString("keyword"), object.optString("storeid"), object.optString("levelid")
                            , object.optString("type"), object.optString("img_url"), object.optString("count")
                            , object.optString("status"), object.optString("order_time"), object.optString("pushdata")
                            , object.optString("isOrder"), object.optString("backtime"), object.optString("isBackOrder"));
                    ToolUtils.noticeClick(MainActivity.this, messageListModel);
                } catch (Exception e) {
                    Log.i("---------------", "通知获取附加值错误  " + e.getMessage());
                }
                // Closes the dialog whether the jump succeeded or parsing failed.
                comDialog.cancle();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-in user with no default store sees the store picker on every resume until a
        // store is chosen.
        if (!TextUtils.isEmpty(NetUtil.getToken()) && TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
            //没有选择默认门店
            new SelectStoreUtil(this, null);
        }

        // Once an update dialog has been created and later closed, each resume checks the cached
        // config again, so the prompt comes back while the installed version is still older.
        if (myDialog != null && !myDialog.isShowing()) {
            update();
        }
    }


    /**
     * @Title: 更新版本
     */
    private void update() {
        if (configModel != null && !ScreenUtils.textIsNull(configModel.version) && !ScreenUtils.textIsNull(configModel.downloadUrl)) {
            // The server version must be an integer string, compared with versionCode. For
            // example, server "12" against installed 11 shows the prompt, while "11" against 11
            // does not.
            int newvid = Integer.parseInt(configModel.version);
            if (newvid > packageCode()) {
                //需要版本更新
                showUpdate(1, null, configModel.downloadUrl);
            }
        }
    }

    public MyDialog myDialog;

    /**
     * Status 1 shows the download prompt, and confirming downloads from downloadUrl. Any other
     * status shows the install prompt, and confirming installs apkfile directly.
     */
    private void showUpdate(int status, File apkfile, final String downloadUrl) {
        View view = View.inflate(this, R.layout.dialog_updateapk, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_confirm);
        tvTitle.setText(status == 1 ? "有新的版本，请下载更新" : "新版安装包已下载，请安装最新版");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 1) {
                    // The prompt is dismissed before the progress dialog appears, so only one
                    // dialog is on screen during the download.
                    myDialog.dismiss();
                    showDownloadProgressDialog(MainActivity.this, downloadUrl);
                } else {
                    //安装
                    ComMethodsUtil.installApk(MainActivity.this, apkfile);
                }
            }
        });
        // Kept in a field so onResume can tell whether an update prompt exists and is showing.
        myDialog = new MyDialog(this, view, false);
        myDialog.setCanceledOnTouchOutside(false);//点击屏幕外不消失
        myDialog.show();
    }

    /**
     * 进度条显示
     */
    private void showDownloadProgressDialog(Context context, String downloadUrl) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("版本更新");
        progressDialog.setMessage("正在下载新版本...");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        Log.i("------------", "下载链接  https://api.store-app.example/index.php/" + downloadUrl);
        // The base address comes from the pharmacy.download system property, falling back to the
        // built-in server, and the server's relative downloadUrl is appended.
        new DownloadAPK(progressDialog).execute(System.getProperty("pharmacy.download", "https://api.store-app.example/index.php/") + downloadUrl);
    }


    /**
     * 下载新版安装包，完成后开始安装
     */
    private class DownloadAPK extends AsyncTask<String, Integer, String> {

        ProgressDialog progressDialog;
        /**
         * Set to the saved APK, or reset to null on any failure so onPostExecute skips installing.
         */
        File file;

        public DownloadAPK(ProgressDialog pg) {
            this.progressDialog = pg;
        }

        @Override
        protected String doInBackground(String... param) {
            URL url;
            FileOutputStream bos = null;
            BufferedInputStream bis = null;
            try {
                url = new URL(param[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                // getContentLength returns -1 when the server sends no length, which turns the
                // progress into the unknown -1 case below.
                long fileLength = conn.getContentLength();

                bis = new BufferedInputStream(conn.getInputStream());
                file = new File(apkfileName);
                // Missing parent folders are created first. An existing file is truncated by the
                // FileOutputStream that follows, so a previous download is overwritten.
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                }
                bos = new FileOutputStream(file);
                byte[] buffer = new byte[1024 * 4];
                int len;
                long total = 0l;
                while ((len = bis.read(buffer)) != -1) {
                    total += len;
                    // For example, with 2,048,000 of 4,096,000 bytes read, 2,048,000 × 100 /
                    // 4,096,000 = 50. Multiplying first in long keeps the math from losing
                    // precision or overflowing int.
                    int progress = fileLength > 0 ? (int) (total * 100L / fileLength) : -1;//长度未知为 -1
                    publishProgress(progress);
                    bos.write(buffer, 0, len);
                    bos.flush();
                }
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including one thrown partway through writing, drops the file, so
                // a partial APK is never handed to the installer.
                file = null;//下载失败不安装
            } finally {
                if (null != bos) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (null != bis) {
                    try {
                        bis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The return value is unused; onPostExecute reads the file field instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // A -1 progress switches the bar to indeterminate mode, and a known percentage
            // switches it back.
            progressDialog.setIndeterminate(values[0] < 0);//长度未知时显示滚动的进度条
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground finishes. It starts the install only when
            // file is non-null, then closes the progress dialog.
            openFile(file);
            progressDialog.dismiss();
        }

        private void openFile(File file) {
            if (file != null) {
                //开始安装
                ComMethodsUtil.installApk(MainActivity.this, file);
            }
        }
    }


}
