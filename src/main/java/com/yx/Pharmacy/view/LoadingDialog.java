/*
 * Builds a cancelable progress dialog in code: a vertical, centered LinearLayout holding a
 * ProgressBar and an optional text line, wrapped in MyDialog. builder() must run before
 * setCancelable() or show(), since both use the dialog it creates.
 */
package com.yx.Pharmacy.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：loadingDialog.setShowMessage(false).builder().setCancelable(false).show()，cancle() 关闭
 */
public class LoadingDialog {
    private Context context;
    private boolean showMessage;
    private TextView tvMessage;
    private MyDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * 是否在转圈下面显示“加载中...”
     */
    public LoadingDialog setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
        return this;
    }

    public LoadingDialog builder() {
        if (dialog == null) {
            // Converts 20 dp to pixels; at density 3.0 this gives 60 px on each side.
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundColor(0x99000000);
            layout.addView(new ProgressBar(context));
            tvMessage = new TextView(context);
            tvMessage.setText("加载中...");
            tvMessage.setTextColor(0xffffffff);
            layout.addView(tvMessage);
            dialog = new MyDialog(context, layout, true);
        }
        // The layout and dialog are made only on the first call, and later calls just reapply
        // showMessage, so changing it after building needs another builder() call.
        tvMessage.setVisibility(showMessage ? View.VISIBLE : View.GONE);
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void cancle() {
        // Does nothing when builder() never ran or the dialog is already hidden.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
