/*
 * Shows a cancelable image ad. Both the image tap and the close button go through close(), which
 * saves the current time under last_click_sp_ad before dismissing. builder() inflates a fresh view
 * and dialog on each call and must run before show(). The listener hears only image taps.
 */
package com.yx.Pharmacy.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.util.ImageUtils;
import com.yx.Pharmacy.util.SPUtil;

/**
 * 首页每日弹窗广告：点图片或关闭都记下时间（last_click_sp_ad），当天不再弹
 */
public class HomeAdDialog {
    private Context context;
    private String imageSrc;
    private MyDialog dialog;
    private DialogClickListener dialogClickListener;

    public HomeAdDialog(Context context, String imageSrc) {
        this.context = context;
        this.imageSrc = imageSrc;
    }

    public HomeAdDialog builder() {
        View view = View.inflate(context, R.layout.view_homeaddialog, null);
        ImageView ivAd = (ImageView) view.findViewById(R.id.iv_homead_image);
        ImageUtils.imageShow(context, imageSrc, ivAd);
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first, so the time is saved and the dialog is gone before the
                // listener reacts to the ad.
                close();
                if (dialogClickListener != null)
                    dialogClickListener.clickAd();
            }
        });
        view.findViewById(R.id.tv_homead_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        dialog = new MyDialog(context, view, true);
        return this;
    }

    private void close() {
        // The value is stored as the millisecond time written as a decimal string.
        SPUtil.setParam(context, "last_click_sp_ad", String.valueOf(System.currentTimeMillis()));
        dialog.dismiss();
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public void show() {
        dialog.show();
    }

    public interface DialogClickListener {
        void clickAd();
    }
}
