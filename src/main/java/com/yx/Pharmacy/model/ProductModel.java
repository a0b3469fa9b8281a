/*
 * Holds one product for lists in bean style: every field is private and read or written only
 * through its own getter and setter, each a straight read or assignment with no checks, conversion
 * or copying. Prices, ids, dates and the member and price flags are strings, while purchase counts
 * are ints and the limit and stock flags are booleans. An unset int therefore reads 0 and an unset
 * boolean reads false, while an unset string reads null. Fields map one to one onto the accessors,
 * so adding a field means adding its pair by hand.
 */
package com.yx.Pharmacy.model;

public class ProductModel {
    private String thumb;//商品图片
    private String oldprice;//原价
    private String title;//标题
    private String price;//普通价格
    private String vipprice;//VIP价格
    private String itemid;//商品id
    private String gg;//规格
    private String scqy;//生产企业
    private String unit;//单位
    private String pzwh;//品种文号
    private String ph1;
    private String leveltype;//活动标签 特价2，预售3，特惠5，第二件半价6，满减7，现金券8
    private String storeid;
    private String user_isvip;
    private String activityPrice;
    private String activitySales;
    private String activityAmount;
    private String starttime;
    private String endtime;
    private String is_price;//是否参与会员价 1：参与  0：不参与
    private String validtime;//有效时间：0-长期有效 5天、10天
    private int    minimum;//最少购买数量
    private int    max;//最大购买数量
    private boolean activityLimit;//是否是特价限购  1：限购
    private boolean limit;//是否限购 1：限购
    private int    activityMax;//特价活动预售活动限购数
    private int    addmum;//每次添加数量
    private boolean quehuo;//是否缺货

    public String getPh1() {
        return ph1;
    }

    public void setPh1(String ph1) {
        this.ph1 = ph1;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getActivitySales() {
        return activitySales;
    }

    public void setActivitySales(String activitySales) {
        this.activitySales = activitySales;
    }

    /**
     * Returns 0 when never set, since minimum is a primitive int.
     */
    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    /**
     * Returns 0 when never set, so a caller cannot tell an unset maximum from an explicit 0.
     */
    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Boolean properties use the is prefix, as in isLimit, isActivityLimit and isQuehuo, the
     * JavaBeans form for booleans.
     */
    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public boolean isActivityLimit() {
        return activityLimit;
    }

    public void setActivityLimit(boolean activityLimit) {
        this.activityLimit = activityLimit;
    }

    /**
     * Returns 0 when never set, like the other int counts.
     */
    public int getActivityMax() {
        return activityMax;
    }

    public void setActivityMax(int activityMax) {
        this.activityMax = activityMax;
    }

    /**
     * Returns 0 when never set; a caller that steps a quantity by this value gets no change from
     * 0.
     */
    public int getAddmum() {
        return addmum;
    }

    public void setAddmum(int addmum) {
        this.addmum = addmum;
    }

    public String getPzwh() {
        return pzwh;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    public String getUser_isvip() {
        return user_isvip;
    }

    public void setUser_isvip(String user_isvip) {
        this.user_isvip = user_isvip;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getIs_price() {
        return is_price;
    }

    public void setIs_price(String is_price) {
        this.is_price = is_price;
    }

    public String getValidtime() {
        return validtime;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVipprice() {
        return vipprice;
    }

    public void setVipprice(String vipprice) {
        this.vipprice = vipprice;
    }

    public String getGg() {
        return gg;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public String getScqy() {
        return scqy;
    }

    public void setScqy(String scqy) {
        this.scqy = scqy;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getItemid() {
        return itemid;
    }

    /**
     * Stores the id as given, without any check; an empty or null id is kept unchanged.
     */
    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getLeveltype() {
        return leveltype;
    }

    /**
     * Keeps the tag code as text, so comparisons must use string equality rather than numbers.
     */
    public void setLeveltype(String leveltype) {
        this.leveltype = leveltype;
    }

    public boolean isQuehuo() {
        return quehuo;
    }

    public void setQuehuo(boolean quehuo) {
        this.quehuo = quehuo;
    }
}
