/*
 * Gives every screen one setup order: set the layout from getLayoutId, bind views, register with
 * ActivityManager, create the loading dialog, start listening for connectivity broadcasts, and
 * only then call the subclass's init. Connectivity changes arrive as onNetChange and permission
 * results as doRequestPermissionsResult, both empty hooks for subclasses; onDestroy removes the
 * receiver and the ActivityManager entry.
 */
package com.yx.Pharmacy.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.yx.Pharmacy.util.ActivityManager;
import com.yx.Pharmacy.view.LoadingDialog;

/**
 * 所有页面的基类：加载布局、绑定控件、加载框、权限、网络状态
 */
public abstract class BaseActivity extends FragmentActivity {

    public LoadingDialog loadingDialog;

    // 网络变化广播，注册时会立即收到一次当前状态
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Reports connected only when an active network exists and is connected; no active
            // network (null) counts as disconnected.
            onNetChange(info != null && info.isConnected());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife.bind looks up views, and init
        // comes last so subclass code already has its bound views and loadingDialog.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        loadingDialog = new LoadingDialog(this);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false at the first permission not granted; with no arguments the loop never runs and
     * the result is true.
     */
    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * 权限申请结果，子类按需重写
     */
    public void doRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
    }

    /**
     * 网络状态变化，子类按需重写
     */
    public void onNetChange(boolean netWorkState) {
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; the receiver stays registered for the
        // activity's whole life and is removed before it is destroyed.
        unregisterReceiver(netReceiver);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
