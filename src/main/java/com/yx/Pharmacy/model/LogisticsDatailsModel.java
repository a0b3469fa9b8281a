/*
 * Holds one shipment's number, carrier type and phone, plus its timed tracking entries.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class LogisticsDatailsModel {
    public String send_no;
    public String send_type;
    public String translatetel;
    public List<translatedetail> translatedetail;

    public static class translatedetail {
        public String translate;
        public String translatetime;
    }
}
