package com.yx.Pharmacy.model;

import java.util.List;

public class BaojiaDetailModel {

    /**
     * count : 10
     * price : 178.0
     * unit : unit
     * telephone : 本地号码
     */

    public List<baojiaInfo> baojiaInfo;
    /**
     * count : 20
     * gg : 规格
     * scqy : 上海市
     * title : 益佰康牛内脏博士 猫零食含牛肝高蛋白 补钙 猫条罐罐（12支）
     */

    public goodsInfo goodsInfo;

    /**
     * count and price are numeric here, unlike the String fields of goodsInfo. price is a float,
     * so decimal amounts may not be held exactly.
     */
    public static class baojiaInfo {
        public int count;
        public float price;
        public String unit;
        public String telephone;
        public String passport;
    }

    public static class goodsInfo {
        public String count;
        public String thumb;
        public String gg;
        public String scqy;
        public String title;
    }
}
