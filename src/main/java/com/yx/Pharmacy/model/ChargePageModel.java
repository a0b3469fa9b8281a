/*
 * Holds a time string and a limit string for a charge page.
 */
package com.yx.Pharmacy.model;

public class ChargePageModel {

    /**
     * time : 0;
     * limit : 0.00
     */
    // -1=表示无购买记录
    public String time;
    public String limit;
}
