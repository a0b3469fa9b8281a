/*
 * A FrameLayout that switches between its own content children and two built-in state views by an
 * integer status. After inflation it adds the loading and state views from view_loadinglayout.
 * refresh() then sets every child's visibility, and the state view's image and texts, from status
 * and the stored empty and error values. Each setter stores its value and calls refresh(), so
 * changes show at once, while the reload button only forwards to the listener.
 */
package com.yx.Pharmacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.Pharmacy.R;

/**
 * 包住页面内容的状态布局，status：0 显示内容，1 空数据，2 加载失败，4 加载中。
 * 空数据和失败页的按钮回调 OnReloadListener.onReload
 */
public class LoadingLayout extends FrameLayout {
    /**
     * Status 0 shows the content, 4 the loading view, 1 the empty state and 2 the error state; any
     * other value hides everything. It starts at 0.
     */
    private int status;
    private View loadingView;
    private View stateView;
    private ImageView ivState;
    private TextView tvState;
    private TextView tvReload;
    private int emptyImage;
    private int errorImage;
    private String emptyText;
    private String errorText;
    private String emptyReloadButtonText;
    private String errorReloadButtonText;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the XML children exist, so refresh() must tell the inflated state views
        // apart from the content by identity.
        inflate(getContext(), R.layout.view_loadinglayout, this);
        loadingView = findViewById(R.id.ll_loadinglayout_loading);
        stateView = findViewById(R.id.ll_loadinglayout_state);
        ivState = (ImageView) findViewById(R.id.iv_loadinglayout_state);
        tvState = (TextView) findViewById(R.id.tv_loadinglayout_state);
        tvReload = (TextView) findViewById(R.id.tv_loadinglayout_reload);
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null)
                    onReloadListener.onReload(v);
            }
        });
        refresh();
    }

    /**
     * Uses the views found in onFinishInflate, so no setter may be called before that has run.
     */
    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child except the two state views follows status 0, so content is hidden in
            // every other status.
            if (child != loadingView && child != stateView)
                child.setVisibility(status == 0 ? VISIBLE : GONE);
        }
        loadingView.setVisibility(status == 4 ? VISIBLE : GONE);
        stateView.setVisibility(status == 1 || status == 2 ? VISIBLE : GONE);
        // Status 1 picks the empty values and any other status picks the error values; they are
        // seen only while the state view is visible, at status 1 or 2.
        ivState.setImageResource(status == 1 ? emptyImage : errorImage);
        tvState.setText(status == 1 ? emptyText : errorText);
        tvReload.setText(status == 1 ? emptyReloadButtonText : errorReloadButtonText);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        refresh();
    }

    public void setEmptyImage(int emptyImage) {
        this.emptyImage = emptyImage;
        refresh();
    }

    public void setErrorImage(int errorImage) {
        this.errorImage = errorImage;
        refresh();
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        refresh();
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        refresh();
    }

    public void setEmptyReloadButtonText(String emptyReloadButtonText) {
        this.emptyReloadButtonText = emptyReloadButtonText;
        refresh();
    }

    public void setErrorReloadButtonText(String errorReloadButtonText) {
        this.errorReloadButtonText = errorReloadButtonText;
        refresh();
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
