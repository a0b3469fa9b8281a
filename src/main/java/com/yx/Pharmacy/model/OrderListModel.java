package com.yx.Pharmacy.model;

import java.util.List;

/**
 * Summarises one order for a list: ids, price, status and payment type, two flags for order-back
 * and whole-order handling, goods thumbnails with counts, store logos and a list of pay URLs.
 */
public class OrderListModel {
    public String add_time;
    public String number;
    public String orderid;
    public String payment_type;
    public String platorderid;
    public String price;
    public String sellerid;
    public String status;
    public String itemid;
    public boolean isCanOrderBack;
    public boolean isTotalOrder;
    public List<goodsPic> goodsPic;
    public List<logoGroup> logoGroup;
    public List<String> pay_url;


    public static class goodsPic {
        public String count;
        public String thumb;
    }

    public static class logoGroup {
        public String logo;
        public String passport;
    }

}
