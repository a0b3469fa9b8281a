package com.yx.Pharmacy.model;

/**
 * Per its comment, pushtype decides whether weburl or the goods in pushdata are opened. pushdata
 * is a plain String, not a parsed object.
 */
public class BillBoardModel {

    public String goodsid;
    public String storeid;

    /**
     * 以下字段用于跳转详情 type;主题说明  title: 标题 keyword：关键字  banner:banner图 content: 首页内容introduce:安利 goodstype:商品状态和秒杀 activityname:活动名称 levelid:销售等级 areaid:商品区域
     */
    public String type;
    public String title;
    public String keyword;
    public String banner;

    public String content;
    public String introduce;
    public String goodstype;
    public String activityname;
    public String levelid;
    public String areaid;

    /**
     * 以下字段用于跳转详情  pushtype:用于判断是URL或者商品 weburl:banner的url  image_src：banner图 title：标题 pushdata：商品数据
     */
    public int pushtype;
    public String weburl;
    public String image_src;
    public String pushdata;
}
