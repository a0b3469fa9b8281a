/*
 * Holds the current store as a lazily created singleton: the first newInstance call reads the
 * saved JSON back, and setStore writes each change to preferences and then calls every registered
 * listener with the new store. Listeners stay in the list, strongly held, until
 * clearStoreManageListener removes them.
 */
package com.yx.Pharmacy.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yx.Pharmacy.MyApplication;
import com.yx.Pharmacy.model.MyShopModel;
import com.yx.Pharmacy.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前门店：保存在偏好设置 "key_store"（JSON），切换时通知所有监听者
 */
public class StoreManage {

    private static StoreManage instance;
    private MyShopModel store;
    private List<StoreManageListener> listeners = new ArrayList<>();

    private StoreManage() {
        String json = (String) SPUtil.getParam(MyApplication.getAppContext(), "key_store", "");
        // Saved JSON is parsed with Gson back into MyShopModel, the same form that setStore
        // writes.
        store = TextUtils.isEmpty(json) ? new MyShopModel() : new Gson().fromJson(json, MyShopModel.class);
    }

    public static synchronized StoreManage newInstance() {
        if (instance == null) {
            instance = new StoreManage();
        }
        return instance;
    }

    /**
     * 未选择门店时返回空模型（itemid 为空），不会返回 null
     */
    public MyShopModel getStore() {
        return store;
    }

    /**
     * 保存当前门店并通知监听者；传 null 即清除当前门店
     */
    public void setStore(MyShopModel model) {
        store = model == null ? new MyShopModel() : model;
        SPUtil.setParam(MyApplication.getAppContext(), "key_store", new Gson().toJson(store));
        // 复制一份再回调：回调里可能增删监听者
        for (StoreManageListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh(store);
        }
    }

    public void setStoreManageListener(StoreManageListener listener) {
        // Registering the same listener twice is ignored, so it is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearStoreManageListener(StoreManageListener listener) {
        listeners.remove(listener);
    }

    public interface StoreManageListener {
        void onRefresh(MyShopModel store);
    }
}
