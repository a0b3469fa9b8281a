/*
 * Wraps a MyDialog around an inflated confirm layout with a title, a message and two buttons. The
 * layout is inflated and its views are found in the constructor, so the setters work before
 * builder(). builder() then creates the dialog around that same view, and show() and cancle() need
 * builder() to have run first. Button taps only forward to the listener and never close the
 * dialog, so the listener decides when to call cancle().
 */
package com.yx.Pharmacy.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yx.Pharmacy.R;

/**
 * 通用确认框：setTitleView/setContent/setOk/setCancle 设置后 builder() 生成，show() 显示
 */
public class ComDialog {
    private Context context;
    private View view;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;
    private TextView tvCancle;
    private MyDialog dialog;
    private DialogClickListener dialogClickListener;

    public ComDialog(Context context) {
        this.context = context;
        view = View.inflate(context, R.layout.view_comdialog, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_comdialog_title);
        tvContent = (TextView) view.findViewById(R.id.tv_comdialog_content);
        tvOk = (TextView) view.findViewById(R.id.tv_comdialog_ok);
        tvCancle = (TextView) view.findViewById(R.id.tv_comdialog_cancle);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after builder();
                // with none set, the tap does nothing.
                if (dialogClickListener != null)
                    dialogClickListener.ok();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null)
                    dialogClickListener.cancle();
            }
        });
    }

    /**
     * 是否显示标题“提示”
     */
    public ComDialog setTitleView(boolean show) {
        tvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ComDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public ComDialog setOk(String ok) {
        tvOk.setText(ok);
        return this;
    }

    public ComDialog setCancle(String cancle) {
        tvCancle.setText(cancle);
        return this;
    }

    public ComDialog builder() {
        // Repeated calls keep the first dialog, which shares the view, so setters called later
        // still change what it shows.
        if (dialog == null)
            dialog = new MyDialog(context, view, true);
        return this;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public void show() {
        dialog.show();
    }

    public void cancle() {
        dialog.dismiss();
    }

    public interface DialogClickListener {
        void cancle();

        void ok();
    }
}
