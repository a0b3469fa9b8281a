// Stand-in for the Qiyu (Unicorn) customer-service SDK (not served): no service to open.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    /** The last user info set. */
    public static YSFUserInfo userInfo;

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    /** Opens nothing: there is no Qiyu service here. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
