/*
 * Pairs a numeric catid with its catname for one store category.
 */
package com.yx.Pharmacy.model;

public class StoreTypeModel {
    public int catid;
    public String catname;
}
