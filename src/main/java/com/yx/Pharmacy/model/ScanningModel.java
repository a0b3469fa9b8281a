/*
 * Holds a pid and a storeid, both as strings.
 */
package com.yx.Pharmacy.model;

public class ScanningModel {
    public String pid;
    public String storeid;
}
