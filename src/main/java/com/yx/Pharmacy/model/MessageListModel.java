/*
 * Carries one message-list entry, which may describe a picture-text link, an activity, a single
 * item, a store, a group buy or an order notice, along with its push payload. All fields are
 * public and are set in one call by the single constructor, so each entry is built complete.
 * Several flags and codes, such as status, isOrder and isBackOrder, are kept as strings, so
 * callers compare text rather than numbers.
 */
package com.yx.Pharmacy.model;

public class MessageListModel {
    public String banner;
    public long   addtime;
    public String title;
    public int    pushtype;//0相册 1单品 2店铺
    public String weburl;//图文链接
    public int    is_imgtext;
    public String keyword;//多个相册的id
    public String content;
    public String activityname;//活动名称
    public String introduce;//活动简介
    public String thumb;//活动图片
    public String goodsid;//单品/店铺的id
    public String status;//0 未开始, 1 已经开始, 2 已经结束
    public String storeid;
    public String levelid;//货号
    public String type;//4团购 1普通3限时4团购6第2件7赠品10闪购12限免 16批发
    public String img_url;
    public String count;//团的下标
    public String order_time;//订单支付时间
    public String isOrder;//是否可以预定
    public String pushdata;//push消息主体
    public String backtime;//到货时间
    public String isBackOrder;//是否显示预定或已预定标志

    /**
     * Copies each of the 23 arguments straight into the field of the same name, with no checks or
     * defaults. is_imgtext and pushtype come first, ahead of banner, so the argument order differs
     * from the field order and callers must match it by position.
     */
    public MessageListModel(int is_imgtext, int pushtype, String banner, String title, long addtime, String content, String weburl, String activityname, String introduce, String goodsid, String thumb, String keyword, String storeid, String levelid, String type, String img_url, String count, String status, String order_time, String pushdata,String isOrder,String backtime,String isBackOrder) {
        this.is_imgtext = is_imgtext;
        this.pushtype = pushtype;
        this.banner = banner;
        this.title = title;
        this.addtime = addtime;
        this.content = content;
        this.weburl = weburl;
        this.activityname = activityname;
        this.introduce = introduce;
        this.goodsid = goodsid;
        this.thumb = thumb;
        this.keyword = keyword;
        this.storeid = storeid;
        this.levelid = levelid;
        this.type = type;
        this.img_url = img_url;
        this.count = count;
        this.status = status;
        this.order_time = order_time;
        this.pushdata = pushdata;
        this.isOrder = isOrder;
        this.backtime = backtime;
        this.isBackOrder = isBackOrder;
    }


}
