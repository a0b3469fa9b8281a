/*
 * Gives fragments the same setup order as the activities: inflate the layout from setLayoutId,
 * bind views to this fragment, create the loading dialog on the host activity, then call init
 * before the view is returned.
 */
package com.yx.Pharmacy.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.yx.Pharmacy.MyApplication;
import com.yx.Pharmacy.view.LoadingDialog;

/**
 * 所有 Fragment 的基类：加载布局、绑定控件、加载框
 */
public abstract class BaseFragment extends Fragment {

    public LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());
        init();
        return view;
    }

    public abstract int setLayoutId();

    public abstract void init();

    // 用应用 Context：请求返回时 Fragment 可能已离开页面
    public void toastShort(String msg) {
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
