/*
 * Passes opened notification messages to one registered listener through a lazily created,
 * synchronized singleton. A new listener replaces the old one, and with none set the message is
 * dropped.
 */
package com.yy.qj.jiguang;

import cn.jpush.android.api.NotificationMessage;

/**
 * 点开的极光通知交给登记的监听（MainActivity）弹框
 */
public class ReceiverDialogManage {
    private static ReceiverDialogManage instance;
    private ReceiverDialogManageListener receiverDialogManageListener;

    /**
     * Despite its name, it returns the same instance on every call once that instance is created.
     */
    public static synchronized ReceiverDialogManage newInstance() {
        if (instance == null)
            instance = new ReceiverDialogManage();
        return instance;
    }

    public void setReceiverDialogManageListener(ReceiverDialogManageListener listener) {
        receiverDialogManageListener = listener;
    }

    public void showDialog(NotificationMessage notificationMessage) {
        if (receiverDialogManageListener != null)
            receiverDialogManageListener.onDialogShow(notificationMessage);
    }

    public interface ReceiverDialogManageListener {
        void onDialogShow(NotificationMessage notificationMessage);
    }
}
