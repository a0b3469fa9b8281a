// Stand-in for the Qiyu (Unicorn) customer-service SDK (not served): the visitor's id and data (JSON).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
