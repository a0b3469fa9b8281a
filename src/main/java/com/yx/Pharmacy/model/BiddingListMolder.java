package com.yx.Pharmacy.model;

/**
 * count is an int, while price stays text such as "88.000". ispick is a boolean.
 */
public class BiddingListMolder {

    /**
     * count : 20
     * price : 88.000
     * gg : 规格 10cm
     * scqy : 产地
     * ispick : true
     * spnm : 商品id
     * itemid : 88888
     * title : 商品名称
     */

    public int count;
    public String price;
    public String thumb;
    public String gg;
    public String scqy;
    public boolean ispick;
    public String spnm;
    public String itemid;
    public String title;
}
