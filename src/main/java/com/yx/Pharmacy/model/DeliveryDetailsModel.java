package com.yx.Pharmacy.model;

/**
 * All fields are Strings. ph1 holds a 13-digit code kept as text so leading zeros survive, and
 * records is display text, not a number.
 */
public class DeliveryDetailsModel {

    /**
     * leveltype : 0
     * records : 最近成交:302笔
     * cartcount : 2
     * is_price : 1
     * levelnote : 赠品
     * count : 2696
     * gg : 1帖
     * thumb : http://img12.360buyimg.com/orderlist/s72x72_jfs/t4294/321/1360184015/127699/592a4da0/58bee70aN9c54755b.jpg
     * ph1 : 6958782205221
     * mallid : 10000001
     * goodstype : 全场包邮
     * oprice : 0.00
     * title : 中利医用磁力腰包腰带
     * saleprice : 0.00
     * price : 28.50
     * type : 5
     * scqy : 深圳
     */

    public String leveltype;
    public String records;
    public String cartcount;
    public String is_price;
    public String levelnote;
    public String count;
    public String gg;
    public String thumb;
    public String ph1;
    public String mallid;
    public String goodstype;
    public String oprice;
    public String title;
    public String saleprice;
    public String price;
    public String type;
    public String scqy;
}
