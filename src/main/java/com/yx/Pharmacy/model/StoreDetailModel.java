/*
 * Flat holder for a store's record: ids, store name and number, owner and contact, area and
 * address, license, status with its note, category, and edit, add and over times, all as strings.
 * The ten image slots, thumb and thumb1 through thumb9, are separate fields, so code that walks
 * them must name each one.
 */
package com.yx.Pharmacy.model;

public class StoreDetailModel {

    public String storenumber;
    public String saleyw;
    public String saleid;
    public String statusnote;
    public String address;
    public String thumb6;
    public String note;
    public String editor;
    public String mobile;
    public String areaid;
    public String thumb9;
    public String storename;
    public String thumb5;
    public String status;
    public String telephone;
    public String truename;
    public String areaAddress;
    public String storelicense;
    public String listorder;
    public String username;
    public String overtime;
    public String postcode;
    public String thumb7;
    public String thumb8;
    public String thumb1;
    public String thumb2;
    public String thumb3;
    public String thumb4;
    public String itemid;
    public String edittime;
    public String thumb;
    public String addtime;
    public String storecatid;
    public String storecatName;
    public String is_new;
    public String salenm;
    public String invoiceimg1;
}
