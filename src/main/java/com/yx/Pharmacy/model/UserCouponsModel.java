/*
 * Holds one user coupon: title, id, scope, content, limit, store and company, expiry, scene, price
 * and type, all as strings.
 */
package com.yx.Pharmacy.model;

public class UserCouponsModel {

    public String coupontitle;
    public String couponid;
    public String couponmodel;
    public String couponcontent;
    public String couponlimit;
    public String storeid;
    public String company;
    public String couponovertime;
    public String couponscene;
    public String couponprice;
    public String coupontype;
}
