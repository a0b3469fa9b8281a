/*
 * Holds a credit total and url as strings, plus a list of credit records, each with balance,
 * amount, reason, note, type and passport strings and a numeric addtime.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class CreditInfoModel {


    /**
     * list : [{"balance":"500","note":"原始积分不做返回","reason":"原始积分不做返回","addtime":1355475120,"amount":"500","type":"0"},{"balance":"131.61","note":"编辑->1050262:2","reason":"订单","addtime":1463732665,"amount":"124","type":"2"}]
     * credit : 3.4367755E7
     */

    public String credit;
    public String url;
    public List<list>list;

    public static class list{
        /**
         * balance : 500
         * note : 原始积分不做返回
         * reason : 原始积分不做返回
         * addtime : 1355475120L
         * amount : 500
         * type : 0 正 负
         */

        public String balance;
        public String note;
        public String reason;
        /**
         * addtime is the only numeric field in a record.
         */
        public long addtime;
        public String amount;
        public String passport;
        public String type;
    }
}
