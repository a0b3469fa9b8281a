/*
 * Builds and shows a title-less dialog from a layout on each call, keeping no state between calls.
 * Either button closes the dialog before reporting which one was tapped.
 */
package com.yx.Pharmacy.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yx.Pharmacy.R;

/**
 * 隐私政策弹框（正文见 strings.xml 的 privacy_policy_content）
 */
public class PrivacyPolicyDialog {

    /**
     * @param cancelable  能否用返回键、点框外关闭
     * @param buttonCount 1：只有"我知道了"；2：另有"不同意"，"我知道了"改为"同意"
     * @param listener    点按钮后回调（BUTTON_POSITIVE / BUTTON_NEGATIVE），可为 null
     */
    public static void showPrivacyPolicy(Activity activity, boolean cancelable, int buttonCount, final DialogInterface.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_privacypolicy, null);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // When cancelable, closing by back key or outside tap calls no listener, so the caller
        // gets no answer then.
        dialog.setCancelable(cancelable);
        TextView tvDisagree = (TextView) view.findViewById(R.id.tv_policy_disagree);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_policy_ok);
        // Any count other than 2 behaves as 1: the disagree button is hidden and the text is 我知道了.
        tvDisagree.setVisibility(buttonCount == 2 ? View.VISIBLE : View.GONE);
        tvOk.setText(buttonCount == 2 ? "同意" : "我知道了");
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the listener receives a dialog that is already closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agree button reports BUTTON_POSITIVE in both modes.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        dialog.show();
    }
}
