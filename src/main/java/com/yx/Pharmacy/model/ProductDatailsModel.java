/*
 * Holds one product's detail data: normal, old, VIP and activity prices, purchase limits and step,
 * the activity window and sales, specs, manufacturer and batch fields, images and discount texts,
 * plus a nested store summary.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class ProductDatailsModel {
    public String activityAmount;
    public boolean activityLimit;
    public int activityMax;
    public String activityPrice;
    public String activitySales;
    public int addmum;
    public String biggg;
    public String birthtime;
    public String content;
    /**
     * Reuses the cart model's coupon type, so any change to ShoppingCartModel.couponList also
     * changes what this list holds.
     */
    public List<ShoppingCartModel.couponList> couponInfo;
    public List<String> discount;
    public String endtime;
    public String gg;
    public String gifts;
    public String level;
    public String levelid;
    public String levelnote;
    public String leveltype;  //特价2，预售3，保留
    public boolean limit;
    public int max;
    public int minimum;
    public String oldprice;
    public String ph1;
    public List<String> pics;
    public String postage;
    public String price;
    public String pzwh;
    public String scqy;
    public String status;
    public String starttime;
    public String title;
    public String tmcode;
    public String unit;
    public String user_isvip;
    public String validtime;
    public String vipprice;
    public String is_price;
    /**
     * Nested summary of the selling store: company, counts and logo.
     */
    public storeInfo storeInfo;
    public boolean isCollect;
    public boolean quehuo;

    public static class storeInfo {
        public String company;
        public String counts;
        public String logo;
    }
}
