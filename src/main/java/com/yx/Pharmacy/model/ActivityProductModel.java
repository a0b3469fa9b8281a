/*
 * Holds one activity with its name, type and level id and the list of goods in it, as plain public
 * fields without behaviour.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class ActivityProductModel {

    public String activityname;
    public String type;
    public String levelid;
    public List<goodsList> goodsList;

    /**
     * This nested type shares its name with the field above; Java keeps type and field names
     * apart, so both resolve.
     */
    public static class goodsList {

        public String itemid;
        public String title;
        public String is_price;
        public String levelid;
        public String leveltype;
        public String thumb;
        public String scqy;
        public String ph1;
        public String pzwh;
        public String gg;
        public String unit;
        public String price;
        public String oldprice;
        public String sprice;
        public String qprice;
        public String storeid;
        public String addmum;
        public String minimum;
        public String timetxt;
        public String validtime;
        public String starttime;
        public String endtime;
        /**
         * The only int fields, so they read 0 when never set, while every String field reads null.
         */
        public int activitySales;
        public int activityAmount;
        public String activityPrice;
        public String level;
        public String vipprice;
    }
}
