/*
 * A title-less Dialog with a transparent window background, so only the passed view's own drawing
 * shows.
 */
package com.yx.Pharmacy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 显示自定义View的对话框，窗口背景透明，由View自己画背景
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View view, boolean cancelable) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
    }
}
