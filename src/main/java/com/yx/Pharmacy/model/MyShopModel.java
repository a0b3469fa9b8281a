/*
 * Flat holder for a user's store account: identity, contact, company, store name, number, license,
 * type and address, plus cart, collection, coupon and exchange counters, all kept as strings.
 */
package com.yx.Pharmacy.model;

public class MyShopModel {
    public String account;
    public String address;
    public String areaid;
    public String avatar;
    public String branch;
    public String carcount;
    public String catid;
    public String collectcount;
    public String company;
    public String companynumber;
    public String coupon;
    public String exchange;
    public String gstatus;
    public String is_transfer;
    public String itemid;
    public String mobile;
    public String prizetask;
    public String saleid;
    public String sign;
    public String status;
    public String storeaddress;
    public String storeid;
    public String storelicense;
    public String storename;
    public String storenumber;
    public String storetype;
    public String truename;
    /**
     * The only boolean field; every other value here, counts included, is text.
     */
    public boolean storeStutus;
}
