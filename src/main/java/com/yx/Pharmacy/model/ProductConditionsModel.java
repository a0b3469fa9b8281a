/*
 * Holds three lists of filter options, by activity type, amount and manufacturer, where each
 * option carries an ispick flag recording whether it is currently selected.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class ProductConditionsModel {
    public List<activityArr> activityArr;
    public List<amountArr> amountArr;
    public List<scqyArr> scqyArr;

    public static class activityArr {
        public String type;
        public String activityname;
        public boolean ispick;
    }

    public static class amountArr {
        public String amountId;
        public String name;
        public boolean ispick;
    }

    public static class scqyArr {
        public String scqy;
        public boolean ispick;
    }

}
