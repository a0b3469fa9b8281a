/*
 * Holds one item of a timed sale list: product identity and specs, normal, VIP, old and activity
 * prices, the activity window with its display text, and purchase minimum and step. Here
 * activityAmount and activitySales are ints, while minimum and addmum stay strings, which is the
 * reverse of ProductModel.
 */
package com.yx.Pharmacy.model;

public class SecondKillListModel {
    public String itemid;
    public String is_price;
    public String storeid;
    public String thumb;
    public String title;
    public String price;
    public String vipprice;
    public String gg;
    public String scqy;
    public String unit;
    public String oldprice;
    public String ph1;
    public String pzwh;
    public String leveltype;
    public String level;
    public String levelid;
    public String validtime;
    public String sprice;
    public String qprice;
    public int    activityAmount;
    public String activityPrice;
    public int    activitySales;
    public String starttime;
    public String endtime;
    public String timetxt;
    public String minimum;
    public String addmum;
}
