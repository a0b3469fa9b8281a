package com.yx.Pharmacy.model;

/**
 * 店铺优惠券
 */
public class CouponModel {
    public String couponid;
    public String price;//面额
    public String limit;//使用条件
    public boolean isSave;//是否已领取
}
