/*
 * Data holder for a cart settlement result: delivery details, totals, credit and its rule, goods
 * grouped by store, platform coupons and a list of cart2 entries. Each nested class also
 * implements Serializable, which Java serialization requires of every object reachable from a
 * serialized CartSettlementModel.
 */
package com.yx.Pharmacy.model;

import java.io.Serializable;
import java.util.List;

public class CartSettlementModel implements Serializable{

    public deliveryInfo deliveryInfo;
    /**
     * sumNumber and credit are ints, while the money totals are kept as strings.
     */
    public int sumNumber;
    public String sumPrice;
    public String sumDisprice;
    public String sumPostage;
    public String sumNotActivityPrice;
    public int credit;
    public creditRule creditRule;
    public String money;
    public List<goodsInfo> goodsInfo;
    /**
     * platformCoupon lists coupons; pickPlatformCoupon holds one coupon of the same type, separate
     * from that list.
     */
    public List<platformCoupon> platformCoupon;
    public platformCoupon pickPlatformCoupon;
    /**
     * Per-store entries built with the five-string constructor of cart2.
     */
    public List<cart2> cart2;


    /**
     * One store's group within the settlement: store fields, postage and sum as strings, a
     * couponInfo and the store's goods.
     */
    public static class goodsInfo implements Serializable  {
        /**
         * msg : 店铺满减 满100减12
         * postage : 1.58
         * company : 上海嘉定仓库
         * logistic : 1
         * number : 2
         * sum : 1000
         * storeid : 1000
         * logo : http://img11.360buyimg.com/babel/g12/M05/0C/0A/rBEhWlE0U5AIAAAAAAB0L6BC4H8AADBsgAAAAAAAHQX910.jpg@100w_48h_100q
         * goodsList : [{"pic":"http://www.baidu.com/imag2","title":"heheh","price":"55.00","count":"11","pid":"1111","gg":"111111","scqy":"111","levelid":"2","storeid":"111111","goodsType":"111"},{"pic":"http://www.baidu.com/imag2","title":"heheh","price":"55.00","count":"11","pid":"1111","gg":"111111","scqy":"111","levelid":"2","storeid":"111111","endtime":"2017-08-30 12:26:57","goodsType":"秒杀"}]
         */

        public String msg;
        public String company;
        public String logistic;
        public String storeid;
        public String logo;
        public String number;

        public String postage;
        public String sum;
        /**
         * Store-level coupon data: couponStoreid, couponid and info, all strings.
         */
        public couponInfo couponInfo;
        public List<goodsList> goodsList;

        public static class couponInfo implements Serializable {
            public String couponStoreid;
            public String couponid;
            public String info;
        }

        /**
         * One line of goods; endtime and goodsType are plain strings and are not parsed here.
         */
        public static class goodsList implements Serializable {
            /**
             * pic : http://www.baidu.com/imag2
             * title : heheh
             * price : 55.00
             * count : 11
             * pid : 1111
             * gg : 111111
             * scqy : 111
             * levelid : 2
             * storeid : 111111
             * goodsType : 111
             * endtime : 2017-08-30 12:26:57
             */

            public String pic;
            public String title;
            public String price;
            public String count;
            public String pid;
            public String gg;
            public String scqy;
            public String levelid;
            public String storeid;
            public String goodsType;
            public String endtime;
        }
    }

    public static class deliveryInfo implements Serializable {
        public String truename;
        public String mobile;
        public String address;
    }

    /**
     * Credit rule as three ints: lowLimit, highLimit and proportion.
     */
    public static class creditRule implements Serializable    {
        /**
         * lowLimit : 8
         * highLimit : 80
         * proportion : 5
         */

        public int lowLimit;
        public int highLimit;
        public int proportion;

        /**
         * Prints the three ints, for example creditRule{lowLimit=8, highLimit=80, proportion=5}.
         */
        @Override
        public String toString() {
            return "creditRule{" +
                    "lowLimit=" + lowLimit +
                    ", highLimit=" + highLimit +
                    ", proportion=" + proportion +
                    '}';
        }
    }

    /**
     * Coupon data where all fields but credit and isSave are strings, so amounts such as
     * couponprice stay unparsed here.
     */
    public static class platformCoupon implements Serializable {
        /**
         * coupondiscount : 满30-5
         * couponcontent : 满30立减5块
         * couponlimit : 2017-05-10到2017-06-10
         * couponmodel : 满减券
         * couponovertime : 2017-07-10
         * couponprice : 100
         * couponstate : 使用中
         * couponid : 200
         * discountprice : 1000
         */

        public String company;
        public String coupondiscount;
        public String couponcontent;
        public String couponlimit;
        public String couponmodel;
        public String couponovertime;
        public String couponprice;
        public String couponstate;
        public String couponid;
        public String discountprice;

        public int credit;//最大可抵用积分
        public String storeid;//商戶id
        public boolean isSave;//是否是已保存的优惠券
        public String coupontype;//优惠券类型
        public String couponscene;//优惠券场景
        /**
         * Kept as a string, not a boolean.
         */
        public String isnew;//1：新增使用规则优惠券、0:老使用规则优惠券
    }


    /**
     * Per-store entry with company, title, limitprice, storeid and needaddprice, all strings.
     */
    public static class cart2 implements Serializable {
        public String company;
        public String title;
        public String limitprice;
        public String storeid;
        public String needaddprice;

        /**
         * Copies the five arguments into the fields of the same name; with this constructor
         * declared there is no no-argument one.
         */
        public cart2(String company, String title, String limitprice, String storeid, String needaddprice) {
            this.company = company;
            this.title = title;
            this.limitprice = limitprice;
            this.storeid = storeid;
            this.needaddprice = needaddprice;
        }
    }


}
