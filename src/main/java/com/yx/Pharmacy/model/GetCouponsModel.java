/*
 * Carries a single string field, couponid, and nothing else.
 */
package com.yx.Pharmacy.model;

public class GetCouponsModel {
    //优惠券批号
    public String couponid;
}
