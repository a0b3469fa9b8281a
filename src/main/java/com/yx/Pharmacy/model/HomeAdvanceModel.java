/*
 * Holds the home-page advertising data as five lists of the same entry type, one per slot named in
 * the class comment. The outer class has only getters, with no setters or constructor, so each
 * list is returned exactly as stored and is null if it was never assigned. Both classes are
 * Serializable so the whole tree can be written as one object; the entry type and the list
 * implementations have to stay Serializable, or serializing the outer object fails.
 */
package com.yx.Pharmacy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页广告：轮播banner、导航guid、金刚位gold、二级广告secondGold、导航背景guidBg
 */
public class HomeAdvanceModel implements Serializable {
    /**
     * Callers of the getters have to check for null and for an empty list before indexing, since
     * nothing here guarantees any contents.
     */
    private List<advance> banner;
    private List<advance> guid;
    private List<advance> gold;
    private List<advance> secondGold;
    private List<advance> guidBg;

    public List<advance> getBanner() {
        return banner;
    }

    public List<advance> getGuid() {
        return guid;
    }

    public List<advance> getGold() {
        return gold;
    }

    public List<advance> getSecondGold() {
        return secondGold;
    }

    public List<advance> getGuidBg() {
        return guidBg;
    }

    /**
     * 一条广告，pushtype 决定点击后去哪（见 ToolUtils.advanceClick）
     */
    public static class advance implements Serializable {
        private String pid;
        private String pushtype;
        private String weburl;
        private String image_src;
        private String image2_src;
        private String title;
        private String sort;
        private String levelid;
        private String type;
        private String activityname;
        private String goodsid;
        private String keyword;
        private String storeid;
        private String aid;//广告id

        /**
         * All fourteen arguments are Strings taken by position in field order, so swapping two of
         * them compiles without error and stores values in the wrong fields.
         */
        public advance(String pid, String pushtype, String weburl, String image_src, String image2_src, String title,
                       String sort, String levelid, String type, String activityname, String goodsid, String keyword,
                       String storeid, String aid) {
            this.pid = pid;
            this.pushtype = pushtype;
            this.weburl = weburl;
            this.image_src = image_src;
            this.image2_src = image2_src;
            this.title = title;
            this.sort = sort;
            this.levelid = levelid;
            this.type = type;
            this.activityname = activityname;
            this.goodsid = goodsid;
            this.keyword = keyword;
            this.storeid = storeid;
            this.aid = aid;
        }

        public String getPushtype() {
            return pushtype;
        }

        public String getWeburl() {
            return weburl;
        }

        public String getImage_src() {
            return image_src;
        }

        public String getTitle() {
            return title;
        }

        public String getLevelid() {
            return levelid;
        }

        public String getType() {
            return type;
        }

        public String getActivityname() {
            return activityname;
        }

        /**
         * Ids such as goodsid and storeid are kept as Strings; callers that need numbers must
         * parse them.
         */
        public String getGoodsid() {
            return goodsid;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getAid() {
            return aid;
        }
    }
}
