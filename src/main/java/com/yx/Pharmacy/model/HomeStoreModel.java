/*
 * Data for a store block on the home page: store info, product count, coupon and other text lists,
 * a list of goods and a list of messages. All fields are public and most are strings, so prices
 * and times stay unparsed here.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class HomeStoreModel {


    /**
     * storeInfo : {"logo":"http://img11.360buyimg.com/babel/g12/M05/0C/0A/rBEhWlE0U5AIAAAAAAB0L6BC4H8AADBsgAAAAAAAHQX910.jpg@100w_48h_100q","bgpic":"http://img11.360buyimg.com/babel/g12/M05/0C/0A/rBEhWlE0U5AIAAAAAAB0L6BC4H8AADBsgAAAAAAAHQX910.jpg@100w_48h_100q","storeName":"北京朝阳仓","storeid":"99999"}
     * coupon : ["满100-10","新客户立减10元"]
     * other : ["200元起配送"]
     * productCount : 7654
     */

    public storeInfo storeInfo;
    public String productCount;
    public List<String> coupon;
    public List<String> other;
    /**
     * Refers to the nested goodsList class below, not to AfterSalesModel.goodsList or
     * CartSettlementModel.goodsInfo.goodsList.
     */
    public List<goodsList> goodsList;
    public List<message> message;

    public static class storeInfo {
        /**
         * logo : http://img11.360buyimg.com/babel/g12/M05/0C/0A/rBEhWlE0U5AIAAAAAAB0L6BC4H8AADBsgAAAAAAAHQX910.jpg@100w_48h_100q
         * bgpic : http://img11.360buyimg.com/babel/g12/M05/0C/0A/rBEhWlE0U5AIAAAAAAB0L6BC4H8AADBsgAAAAAAAHQX910.jpg@100w_48h_100q
         * storeName : 北京朝阳仓
         * storeid : 99999
         */

        public String logo;
        public String bgpic;
        public String storeName;
        public String storeid;
    }

    /**
     * Goods entry with price, oldprice and vipprice as strings; starttime and endtime are strings
     * as well.
     */
    public static class goodsList {
        /**
         * levelid : ancjsjs
         * title : 商品名称
         * scqy : 广尔基
         * level : 销售等级名称
         * leveltype : 词装类型
         * price : 78.00
         * endtime : 2017-12-12 98:90:00
         * itemid : 1010101
         * starttime : 2017-11-11 00:00:00
         * unit : 箱
         * storeid : 1223456
         * oldprice : 89.00
         * vipprice : 0.00
         */

        public String levelid;
        public String thumb;
        public String title;
        public String scqy;
        public String gg;
        public String level;
        public String leveltype;
        public String price;
        public String endtime;
        public String itemid;
        public String starttime;
        public String unit;
        public String storeid;
        public String oldprice;
        public String vipprice;
    }

    /**
     * A message card that holds both display data and the fields read for navigation, such as
     * type, title, keyword, storeid and weburl.
     */
    public static class message {
        /**
         * count : happy
         * goodsid : air&78@222
         * pushdata : {"pushtype":1}
         */

        public String count;
        public String img_url;
        public String goodsid;
        /**
         * pushdata is kept as a raw string; the sample shows it can carry JSON with a pushtype
         * key, separate from the int pushtype field.
         */
        public String pushdata;
        public String backtime;//不发货时间
        public String isBackOrder;//是否可以下不发货订单 1是、0否
        public String order_time;//下不发货订单时间
        /**
         * addtime is a long, while backtime and order_time are strings.
         */
        public long addtime;
        public String isOrder;//是否已下不发货
        /**
         * is_imgtext and pushtype are ints; isBackOrder, isOrder and status are strings holding
         * codes such as "1".
         */
        public int is_imgtext;

        /**
         * 跳转字段
         */
        public String type;
        public String title;
        public String keyword;
        public String banner;
        public String content;//图文内容
        public String introduce;//安利
        public String activityname;//活动名称
        public String levelid; //销售等级
        public String storeid;//商品店铺id
        public String status;//不发货状态 1进行中 2已结束
        public String weburl;

        public String thumb;

          public int pushtype ;
    }
}
