package com.yx.Pharmacy.model;

/**
 * Every field is a String, including price, amount, maxmum, minimum and addmum. Parse before
 * comparing, since as text "10" sorts before "9".
 */
public class CollectListModel {

    /**
     * storeid :
     * levelid :
     * sales :
     * title :
     * oldprice :
     * sprice :
     * ph1 :
     * price :
     * scqy :
     * gg:
     * qprice :
     * leveltype :
     * level :
     * starttime :
     * endtime :
     * thumb :
     * itemid :
     * amount :
     * maxmum :
     * minimum :
     * addmum
     * presale :
     * presalenote :
     * validtime :
     */

    public String storeid;
    public String levelid;
    public String sales;
    public String title;
    public String oldprice;
    public String sprice;
    public String ph1;
    public String price;
    public String scqy;
    public String gg;
    public String qprice;
    public String leveltype;
    public String level;
    public String starttime;
    public String endtime;
    public String thumb;
    public String itemid;
    public String amount;
    public String maxmum;
    public String minimum;
    public String addmum;
    public String presale;
    public String presalenote;
    public String validtime;
}
