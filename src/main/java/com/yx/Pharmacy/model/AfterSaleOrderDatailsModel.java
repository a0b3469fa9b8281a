/*
 * Holds one after-sale record with its ids, amounts, status, shipping fields, notes and a list of
 * goods; every field is a public String or list, with no behaviour.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class AfterSaleOrderDatailsModel {

    public String type;
    public String orderbackid;
    public String orderid;
    public String itemid;
    public String backprice;
    public String reason;
    public String data;
    public String status;
    public String send_type;
    public String send_no;
    public String number;
    public String addtime;
    public String discount;
    public String price;
    public String title;
    public String subTitle;
    public String checknote;
    public String recordnote;
    public String count;
    /**
     * Reads null until assigned, as does every field here.
     */
    public List<goodsList> goodsList;

    /**
     * Per-goods line: amounts such as price, disprice, saleprice and discount are kept as text and
     * must be parsed before arithmetic.
     */
    public static class goodsList {

        public String mallid;
        public String title;
        public String levelid;
        public String leveltype;
        public String thumb;
        public String scqy;
        public String ph1;
        public String gg;
        public String price;
        public String disprice;
        public String storeid;
        public String count;
        public String discount;
        public String saleprice;
        public String status;
    }
}
