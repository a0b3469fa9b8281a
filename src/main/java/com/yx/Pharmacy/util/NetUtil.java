/*
 * Reads the login token and store id from the preference file, and the current store's itemid with
 * null turned into "".
 */
package com.yx.Pharmacy.util;

import com.yx.Pharmacy.MyApplication;
import com.yx.Pharmacy.base.StoreManage;

/**
 * 登录与门店信息（请求头用）
 */
public class NetUtil {

    /**
     * 登录 token，未登录为 ""
     */
    public static String getToken() {
        return (String) SPUtil.getParam(MyApplication.getAppContext(), "key_token", "");
    }

    /**
     * 当前请求的商家 id（NetPresenter 存入 "key_store_id"），没有为 ""
     */
    public static String getStoreid() {
        return (String) SPUtil.getParam(MyApplication.getAppContext(), "key_store_id", "");
    }

    /**
     * 当前选择的门店 itemid，未选择为 ""
     */
    public static String getItemId() {
        return isStringNull(StoreManage.newInstance().getStore().itemid);
    }

    public static String isStringNull(String s) {
        // Maps null to "" and returns any other value unchanged.
        return s == null ? "" : s;
    }
}
