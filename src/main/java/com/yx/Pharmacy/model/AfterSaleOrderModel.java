/*
 * Holds one entry of an after-sale list: ids, amounts, status, shipping fields, note, company and
 * its goods; fields are public Strings and a list, with no behaviour.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class AfterSaleOrderModel {

    public String orderbackid;
    public String orderid;
    public String itemid;
    public String backprice;
    public String reason;
    public String number;
    public String status;
    public String addtime;
    public String type;
    public String price;
    public String send_type;
    public String send_no;
    public String data;
    public String note;
    public String recordtime;
    public String company;
    public String count;
    /**
     * oprice appears both here and in each goods entry, so the order and its lines carry separate
     * values.
     */
    public String oprice;
    public List<goodsList> goodsList;

    /**
     * Same fields as the goods entry in AfterSaleOrderDatailsModel plus oprice, in a different
     * order.
     */
    public static class goodsList {

        public String title;
        public String levelid;
        public String leveltype;
        public String thumb;
        public String scqy;
        public String ph1;
        public String gg;
        public String oprice;
        public String price;
        public String disprice;
        public String storeid;
        public String mallid;
        public String discount;
        public String saleprice;
        public String status;
        public String count;
    }
}
