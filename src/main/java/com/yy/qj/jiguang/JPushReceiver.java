/*
 * When the user opens a JPush notification, the message goes to the shared ReceiverDialogManage,
 * which passes it on to its registered listener, if there is one.
 */
package com.yy.qj.jiguang;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送接收：用户点开通知后交给 ReceiverDialogManage 弹框
 */
public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        ReceiverDialogManage.newInstance().showDialog(message);
    }
}
