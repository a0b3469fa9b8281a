/*
 * Static helpers for a pharmacy client that check phone and e-mail formats, throttle repeated
 * clicks and turn home ads, messages and notices into screen launches. The three click routers
 * switch on a pushtype code and either build an Intent, which is started once at the end, or hand
 * off to ToWeb. ToWeb and toQiMo share the same gates in the same order: first a login token from
 * NetUtil, then a selected store from StoreManage. The only shared mutable state is the static
 * lastClickTime used by isFastClick.
 */
package com.yx.Pharmacy.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.moor.imkf.model.entity.CardInfo;
import com.yx.Pharmacy.R;
import com.yx.Pharmacy.activity.AfterSaleOrderDatailsActivity;
import com.yx.Pharmacy.activity.BiddingActivity;
import com.yx.Pharmacy.activity.HHActivity;
import com.yx.Pharmacy.activity.HotPreferentialActivity;
import com.yx.Pharmacy.activity.LoginActivity;
import com.yx.Pharmacy.activity.MyShopAddActivity;
import com.yx.Pharmacy.activity.OrderDatailsActivity;
import com.yx.Pharmacy.activity.ProductDatailsActivity;
import com.yx.Pharmacy.activity.ProductListActivity;
import com.yx.Pharmacy.activity.SnapUpActivity;
import com.yx.Pharmacy.activity.StoreListActivity;
import com.yx.Pharmacy.base.BasisBean;
import com.yx.Pharmacy.base.StoreManage;
import com.yx.Pharmacy.model.HomeAdvanceModel;
import com.yx.Pharmacy.model.MessageListModel;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.net.NetPresenter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolUtils {
    /**
     * 判断手机号是否符合规范
     */
    public static boolean isPhoneOk(String phone) {
        if (TextUtils.isEmpty(phone)){
            return false;
        }
        // matches() needs the whole string to fit, so the number must be exactly 11 digits: a 1,
        // then a digit from 3 to 9, then nine more. For example, 13812345678 passes, while
        // 12812345678 and a 12-digit string fail.
        Pattern p = Pattern.compile("(1[3456789]\\d{9})");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 功能：检测是否是合法邮箱地址 参数：传入要检测的邮箱地址字符串 返回：如果合法返回true，不合法返回false
     *
     * @param email 要检测的邮箱
     */
    public static boolean isEmailOK(String email) {
        String regex = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        return email != null && email.length() > 0 ? Pattern.compile(regex)
                .matcher(email).matches() : false;
    }

    /**
     * 判断连续点击
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Holds the time of the most recent isFastClick call in milliseconds. It is shared by every
     * caller in the process and starts at 0, so the first call returns true.
     */
    private static long lastClickTime;
    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME has passed since the previous call, meaning
     * the click should be handled.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // With calls at 5000, 5500 and 6200 ms, the results are true, false (500 < 1000) and false
        // (700 < 1000).
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The time is stored even when the call is rejected, so steady tapping faster than once a
        // second keeps returning false.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 首页广告点击
     */
    public static void advanceClick(Context mcontext, HomeAdvanceModel.advance item, NetPresenter presenter) {
        // An ad with no pushtype is neither counted nor opened.
        if (TextUtils.isEmpty(item.getPushtype())){
            return;
        }
        //增加点击次数
        Map<String, String> params = new HashMap<>();
        // The click count is posted for every non-empty pushtype before routing, including codes
        // the switch does not handle. The codes 1151 and 1152 are handed to the presenter with the
        // request.
        params.put("aid",item.getAid());
        presenter.postRequest("advance/clickCount", params, new TypeToken<BasisBean<String>>() {
        }.getType(), 1151, 1152);

        Intent intent = null;
        // The codes are strings here, while MessageClick and noticeClick switch on an int
        // pushtype.
        switch (item.getPushtype()){
            case "1":
                //H5
                ToWeb(item.getWeburl(),mcontext);
                // ToWeb starts its own screen, so intent stays null and the final start is
                // skipped.
                break;
            case "2":
                //商品详情
                intent = new Intent(mcontext, ProductDatailsActivity.class);
                intent.putExtra("itemid", item.getGoodsid());
                intent.putExtra("storeid", item.getStoreid());
                break;
            case "4":
                //搜索
                intent = new Intent(mcontext, ProductListActivity.class);
                intent.putExtra("keyword",item.getKeyword());
                break;
            case "5":
                //活动
                intent = new Intent(mcontext, ProductListActivity.class);
                intent.putExtra("type",item.getType());
                intent.putExtra("levelid",item.getLevelid());
                intent.putExtra("catname",item.getActivityname());
                break;
            case "6":
                //分类
                intent = new Intent(mcontext, ProductListActivity.class);
                // For a category ad the list screen gets the pushtype itself, "6", and a fixed
                // title instead of an id.
                intent.putExtra("pushtype",item.getPushtype());
                intent.putExtra("catname","商品列表");
                break;
            case "10":
                //门店列表
                intent = new Intent(mcontext,StoreListActivity.class);
                break;
            case "11":
                //竞价
                intent = new Intent(mcontext, BiddingActivity.class);
                break;
            case "12":
                //热销专辑
                intent = new Intent(mcontext, HotPreferentialActivity.class);
                break;
            case "13":
                //点击抢购
                intent =new Intent(mcontext, SnapUpActivity.class);
                intent.putExtra("leveltype","1");
                break;
            // Codes such as "3" or "7" leave intent null, so the click is counted but nothing
            // opens.
            default:
                break;
        }
        // Only one startActivity happens per ad, after all extras have been set.
        if (intent!=null){
            mcontext.startActivity(intent);
        }
    }

    /**
     * h5 方法
     */
    public static void ToWeb(String data, Context mcontext) {
        // The checks run in a fixed order: an empty URL does nothing, then login, then store
        // selection. The web page opens only when a URL, a token and a store id are all present.
        if (ScreenUtils.textIsNull(data)) {

        } else if (TextUtils.isEmpty(NetUtil.getToken())){
            // The page is not reopened after login; the user has to click again.
            Intent intent = new Intent(mcontext, LoginActivity.class);
            mcontext.startActivity(intent);
        } else if (TextUtils.isEmpty(StoreManage.newInstance().getStore().itemid)) {
            new SelectStoreUtil(mcontext, null);
        } else {
            // The URL is passed unchanged under the key h5_url.
            Intent intent = new Intent(mcontext, HHActivity.class);
            intent.putExtra("h5_url", data);
            mcontext.startActivity(intent);
        }
    }

    /**
     * 消息跳转
     */
    public static void MessageClick(Context mcontext, MessageListModel item) {
        // A pushtype of 0 means no target. Codes 3, 6 and anything else fall through the switch,
        // so nothing opens.
        if (item.pushtype==0){
            return;
        }
        Intent intent = null;
        // Targets come from the message's own fields (weburl, goodsid, keyword). noticeClick reads
        // most of these from pushdata instead.
        switch (item.pushtype){
            case 1:
                //H5
                ToWeb(item.weburl,mcontext);
                break;
            case 2:
                //商品详情
                intent = new Intent(mcontext, ProductDatailsActivity.class);
                intent.putExtra("itemid", item.goodsid);
                intent.putExtra("storeid", item.storeid);
                break;
            case 4:
                //搜索
                intent = new Intent(mcontext, ProductListActivity.class);
                intent.putExtra("keyword",item.keyword);
                break;
            case 5:
                //活动
                if (item.type.equals("1")) {
                    //抢购
                    intent = new Intent(mcontext, SnapUpActivity.class);
                    // Flash-sale activities (type "1") go to the snap-up screen with leveltype
                    // "1". Any other activity type opens the product list with the activity name
                    // as its title.
                    intent.putExtra("leveltype","1");
                    intent.putExtra("levelid",item.levelid);
                } else {
                    intent = new Intent(mcontext, ProductListActivity.class);
                    intent.putExtra("type",item.type);
                    intent.putExtra("levelid",item.levelid);
                    intent.putExtra("catname",item.activityname);
                }
                break;
            case 7:
                //订单
                intent = new Intent(mcontext, OrderDatailsActivity.class);
                // For order, after-sale and review messages, pushdata carries the id.
                intent.putExtra("orderid",item.pushdata);
                break;
            case 8:
                //售后订单
                intent = new Intent(mcontext, AfterSaleOrderDatailsActivity.class);
                intent.putExtra("orderid",item.pushdata);
                break;
            case 9:
                //商品审核
                intent = new Intent(mcontext, MyShopAddActivity.class);
                intent.putExtra("itemid",item.pushdata);
                break;
        }
        if (intent!=null){
            mcontext.startActivity(intent);
        }
    }

    /**
     * 公告页面跳转
     */
    public static void noticeClick(Context mcontext,MessageListModel item){
        // Follows the same codes and screens as MessageClick. For H5, product and search notices,
        // the URL, product id and keyword are all taken from pushdata.
        if (item.pushtype==0){
            return;
        }
        Intent intent = null;
        // Codes 3, 6 and any unknown code leave intent null, so no screen opens.
        switch (item.pushtype){
            case 1:
                //H5
                ToWeb(item.pushdata,mcontext);
                // Like case 1 in MessageClick, ToWeb launches on its own and intent stays null.
                break;
            case 2:
                //商品详情
                intent = new Intent(mcontext, ProductDatailsActivity.class);
                intent.putExtra("itemid", item.pushdata);
                intent.putExtra("storeid", item.storeid);
                break;
            case 4:
                //搜索
                intent = new Intent(mcontext, ProductListActivity.class);
                intent.putExtra("keyword",item.pushdata);
                break;
            case 5:
                //活动
                if (item.type.equals("1")) {
                    //抢购
                    intent = new Intent(mcontext, SnapUpActivity.class);
                    intent.putExtra("leveltype","1");
                    intent.putExtra("levelid",item.levelid);
                } else {
                    intent = new Intent(mcontext, ProductListActivity.class);
                    intent.putExtra("type",item.type);
                    intent.putExtra("levelid",item.levelid);
                    intent.putExtra("catname",item.activityname);
                }
                break;
            case 7:
                //订单
                intent = new Intent(mcontext, OrderDatailsActivity.class);
                intent.putExtra("orderid",item.pushdata);
                break;
            case 8:
                //售后订单
                intent = new Intent(mcontext, AfterSaleOrderDatailsActivity.class);
                intent.putExtra("orderid",item.pushdata);
                break;
            case 9:
                //商品审核
                intent = new Intent(mcontext, MyShopAddActivity.class);
                intent.putExtra("itemid",item.pushdata);
                break;
        }
        if (intent!=null){
            mcontext.startActivity(intent);
        }
    }

    /**
     * 去七陌
     */
    public static void toQiMo(Context mcontext) {
        // Opens the customer-service chat, gated the same way as ToWeb: login first, then store
        // selection.
        if (TextUtils.isEmpty(NetUtil.getToken())){
            Intent intent = new Intent(mcontext, LoginActivity.class);
            mcontext.startActivity(intent);
        } else {
            // The store fetched here is captured by the permission callback below and supplies the
            // chat display name.
            MyShopModel store = StoreManage.newInstance().getStore();
            if (TextUtils.isEmpty(store.itemid)){
                //重新调用门店列表方法
                new SelectStoreUtil(mcontext,null);
            }else {
                // From API 23 the chat is started only after runtime permission handling. Below 23
                // it starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断当前系统的版本，6.0以上即23
                    // Chat starts inside onPermissionGranted. When this check returns false
                    // (each permission denied once and askable again), the method shows nothing.
                    if (PermissionUtils.hasAlwaysDeniedPermission(mcontext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Request code 17 identifies this permission request. Granting and denying
                        // are reported through the listener rather than a return value.
                        PermissionUtils.requestPermissions(mcontext,
                                17, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE, },
                                new PermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // mcontext must be an Activity, since it is cast for the
                                        // chat helper here and in the pre-23 branch.
                                        KfStartHelper kfStartHelper = new KfStartHelper((Activity) mcontext);
                                        CardInfo cardInfo = new CardInfo("http://seopic.699pic.com/photo/40023/0579.jpg_wh1200.jpg", "我是一个标题当初读书", "我是name当初读书。", "价格 1000-9999", "https://www.baidu.com");
                                        try {
                                            cardInfo= new CardInfo(URLEncoder.encode("http://seopic.699pic.com/photo/40023/0579.jpg_wh1200.jpg","utf-8"), URLEncoder.encode("！@……*（）||、/、～【】'；/。，=-","utf-8"), URLEncoder.encode("～【】'；/。，=-！@……*（）～【】'；/。，=-","utf-8"), URLEncoder.encode("价格 1000-9999","utf-8"), URLEncoder.encode("https://shop.example/goodsdetail?id=10160","utf-8"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The chat display name is the store name, or the store's
                                        // mobile number when the name is empty. The login token is
                                        // passed as the third argument.
                                        kfStartHelper.initSdkChat("YOUR_7MOOR_ACCESS_ID",  TextUtils.isEmpty(store.storename)?store.mobile:store.storename, NetUtil.getToken());
                                    }

                                    @Override
                                    public void onPermissionDenied(String[] deniedPermissions) {
                                        // On denial only a short toast is shown and no chat
                                        // starts.
                                        Toast.makeText(mcontext, R.string.notpermession, Toast.LENGTH_SHORT).show();
                                    }
                                });

                    }
                } else {
                    //6.0以下安装时已授权，直接进入
                    new KfStartHelper((Activity) mcontext).initSdkChat("YOUR_7MOOR_ACCESS_ID",  TextUtils.isEmpty(store.storename)?store.mobile:store.storename, NetUtil.getToken());
                }
            }
        }


    }
}
