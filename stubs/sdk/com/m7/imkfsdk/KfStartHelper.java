// Stand-in for the 7moor customer-service SDK (not served): records the chat asked for, opens nothing.
package com.m7.imkfsdk;

import android.app.Activity;

public class KfStartHelper {
    /** The last chat asked for: {accessId, userName, userId}; null until one is asked for. */
    public static String[] lastChat;

    public KfStartHelper(Activity activity) {
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        lastChat = new String[]{accessId, userName, userId};
    }
}
