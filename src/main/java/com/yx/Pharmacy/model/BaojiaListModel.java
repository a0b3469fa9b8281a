package com.yx.Pharmacy.model;

/**
 * Every field is a String. Per the sample, bjcount holds free text rather than a count, and price
 * keeps trailing zeros as in "178.00".
 */
public class BaojiaListModel {

    /**
     * count : 20
     * price : 178.00
     * bid : 888
     * gg : 规格 50KG
     * scqy : 江苏如东
     * itemid : 商品id
     * title : 东宁牌耕地深耕补血补钙 桃红肉 冲次下气制止脖子疼
     * unit : 盒
     * bjcount : 1.出了一个爆款2.及时期待
     */

    public String count;
    public String price;
    public String bid;
    public String thumb;
    public String gg;
    public String scqy;
    public String itemid;
    public String title;
    public String unit;
    public String bjcount;
}
