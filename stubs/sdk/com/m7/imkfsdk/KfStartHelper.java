// Stand-in for the 7moor customer-service SDK (not served): asks for the chat by an intent that names it
// (7moor://chat?accessId=&userName=&userId=); no chat screen is here to answer it.
package com.m7.imkfsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme("7moor").authority("chat")
                .appendQueryParameter("accessId", accessId).appendQueryParameter("userName", userName)
                .appendQueryParameter("userId", userId).build()));
    }
}
