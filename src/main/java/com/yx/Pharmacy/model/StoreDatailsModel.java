/*
 * Holds a store page header with logo, background picture, name and phone, plus a discount summary
 * and lists of coupon and other texts.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class StoreDatailsModel {
    public String alldiscount;
    public storeInfo storeInfo;
    public List<String> coupon ;
    public List<String> other;

    public static class storeInfo{
        public String logo;
        public String bgpic;
        public String storeName;
        public String telephone;
    }
}
