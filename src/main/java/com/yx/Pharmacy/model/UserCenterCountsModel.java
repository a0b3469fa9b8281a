/*
 * Holds user-center figures: collection, coupon, exchange, money and score as strings, and five
 * int order counts by stage, which read 0 when unset.
 */
package com.yx.Pharmacy.model;

public class UserCenterCountsModel {
    public String collectCount;
    public String coupon;
    public String exchange;
    public String isvip;
    public String money;
    public String score;
    public String telephone;
    public int    noPay;
    public int    noSend;
    public int    waitRecieve;
    public int    orderBack;
    public int    done;
}
