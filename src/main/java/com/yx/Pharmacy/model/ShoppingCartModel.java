/*
 * Holds one store's section of a shopping cart: its goods lines, the coupons usable there, the
 * chosen coupon, selection flags and running totals. Each goods line carries its own selection,
 * count, purchase bounds, gift choices and expiry flag. At store level, price1, price2, sum,
 * number and picknum are plain float and int totals. No method here computes them, so whoever
 * picks or removes lines must update them too. The nested couponList type is also used by
 * ProductDatailsModel.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class ShoppingCartModel {
    public String company;
    public String storeid;
    /**
     * 活动可以共用的优惠券
     */
    public List<couponList> couponList;
    public List<goodsList> goodsList;//商品list
    public boolean ispick;//是否选中
    public float can_reduction;//跨店订单可减金额
    public float price1;//商品总额(已选)
    public float price2;//可减金额
    public String icon;
    /**
     * Holds one chosen coupon element. couponList defines no equals, so matching it against the
     * list needs the same instance or a couponid comparison.
     */
    public couponList pickCoupon;//选中的优惠券
    public int number;//购物车商品数量
    public int picknum; //选中数量
    public float sum; //优惠券的总额

    //是否可以使用优惠券，
    // false标识该商家下订单只要有一个不是选中的，删除订单后只要是选中状态的就不共用优惠券
    public boolean isDontNeedCoupon;
    public boolean isUnValid;//是否过期

    public static class goodsList {
        public String endtime;
        public String goodsId;//商品id
        public String timetxt;
        public String gg;//规格
        public String starttime;
        public String oldprice;
        public String title;//标题
        public List<note> note;
        public String levelid;//货号
        public String price;//普通价格
        public String scqy;//生产企业
        public String leveltype;//活动标签 特价2，预售3，特惠5，第二件半价6，满减7，现金券8
        public int minimum;
        public int addmum;
        public int max;//最大购买数量
        public String pic;//商品图片
        public boolean ispick;//商品是否被选中
        public int count;  //购物车商品数量
        public List<giftInfo> giftInfo; //赠品信息
        public giftInfo pickGiftInfo;//选中的赠品
        public boolean  isUnValid;//商品是否过期


        public static class giftInfo {

            public String giftName;//赠品名称
            public int giftCount;//赠品数量
            public int giftLimit;//赠品活动限制数量
            public String giftPic;//赠品图片
            public String goodsId;//赠品goodsId
            public String giftInfo;//赠品活动内容

            /**
             * Copies the six arguments into the same-named fields. The String field giftInfo
             * shares its name with the class, which Java allows because type and field names live
             * apart.
             */
            public giftInfo(String giftName, int giftCount, int giftLimit, String giftPic, String goodsId, String giftInfo) {
                this.giftName = giftName;
                this.giftCount = giftCount;
                this.giftLimit = giftLimit;
                this.giftPic = giftPic;
                this.goodsId = goodsId;
                this.giftInfo = giftInfo;
            }
        }

        public static class note {
            public String content;//文案
            public String type;//文案类型  1.满送 2.随机送   3.折扣
        }
    }

    public static class couponList {
        public boolean isSave;//是否领取
        public String coupondiscount;//面值
        public String discountprice;//限制金额
        public String coupontype;//面额优惠 默认
        public String couponovertime;//失效时间
        public String company;//供货平台名称
        public String couponmodel;//使用范围
        public String couponlimit;//优惠限制
        public String couponprice;//优惠内容
        public String isnew;//1新用户可用  0
        public String couponcontent;//优惠券标题：店铺当前消费可用
        public String couponscene;//适用场景
        public String couponid;//优惠券id
        public String content;//优惠券名件描述
        public String couponstate;
        public int credit;//优惠券积分


    }
}
