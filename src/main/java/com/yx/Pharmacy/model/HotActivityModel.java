/*
 * Holds one promotional activity listing: the store's logo, passport and store id, plus a list of
 * picArr entries, each giving one picture's images, link targets, ids and sort value.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class HotActivityModel {
    public String logo;
    public String passport;
    public String storeid;
    public List<picArr> picArr;

    public static class picArr {
        public String activityname;
        public String aid;
        public String image2_src;
        public String image_src;
        public String pid;
        public String sort;
        public String storeid;
        public String type;
        public String title;
        public String weburl;
        public String pushtype;
        public String goodsid;
        public String levelid;
        public String keyword;
        public String goodstype;
    }

}
