/*
 * Holds a company name and a list of shipment records, each with invoice, shipment number, carrier
 * type, store id and a numeric send time.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class LogisticsModel {
    public List<recordInfo> recordInfo;
    public String company;

    public static class recordInfo {
        public String invoice_no;
        public String invoice_url;
        public String recordid;
        public String send_no;
        public String send_type;
        public String storeid;
        public long send_time;
    }

}
