/*
 * Plain data holder for an after-sales screen: a list of reason strings and a list of goods rows,
 * whose fields AfterSalesAdapter reads and changes.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class AfterSalesModel {


    /**
     * count : 2
     * reason : ["商品已过期","品种/数量与订单不符","颜色/尺码/参数与订单不符","质量问题","少件/漏发","包装/商品破损","发票问题","快递/物流问题","发货时间慢","商家发错地区","假冒品牌","卖家服务态度差","订单被标记为拒签，快递退回","其它"]
     * goodsList : [{"title":"冬虫夏草孢杆菌菌粉1-2号合剂-样本装（盒）","thumb":"http://www.baidu.com/image1","gg":"诺灵安诺灵安诺灵安","scqy":"生产区域","status":"售后状态","mallid":"商品id","price":"188.00","carcount":"500","cartcount":"1","levelid":"5","count":"880","discount":"82.88","disprice":"20.20","saleprice":"40.00","isPick":false},{"title":"冬虫夏草孢杆菌菌粉1-2号合剂-样本装（盒）","thumb":"http://www.baidu.com/image1","gg":"诺灵安诺灵安诺灵安","scqy":"生产区域","status":"售后状态","mallid":"商品id","price":"188.00","carcount":"500","cartcount":"1","levelid":"5","count":"880","discount":"82.88","disprice":"20.20","saleprice":"40.00","isPick":false}]
     */

    public String count;
    public List<String> reason;
    public List<AfterSalesModel.goodsList> goodsList;

    /**
     * One goods row; AfterSalesAdapter changes isPick and cartcount on these objects in place.
     */
    public static class goodsList {
        /**
         * title : 冬虫夏草孢杆菌菌粉1-2号合剂-样本装（盒）
         * thumb : http://www.baidu.com/image1
         * gg : 诺灵安诺灵安诺灵安
         * scqy : 生产区域
         * status : 售后状态
         * mallid : 商品id
         * price : 188.00
         * carcount : 500
         * cartcount : 1
         * levelid : 5
         * count : 880
         * discount : 82.88
         * disprice : 20.20
         * saleprice : 40.00
         * isPick : false
         */
        public String title;
        public String thumb;
        public String gg;
        public String scqy;
        public String status;
        public String mallid;
        public String price;
        /**
         * Upper bound for cartcount; the adapter parses it with Integer.parseInt.
         */
        public String carcount;
        /**
         * Chosen quantity kept as a decimal string, at least 1 after any edit the adapter accepts.
         */
        public String cartcount;
        public String levelid;
        public String count;
        public String discount;
        public String disprice;
        public String saleprice;
        /**
         * Selection flag set by the adapter's pick buttons; getPick includes only rows where it is
         * true.
         */
        public boolean isPick;
    }
}
