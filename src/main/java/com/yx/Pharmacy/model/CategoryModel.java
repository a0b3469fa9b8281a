package com.yx.Pharmacy.model;

/**
 * time is display text such as "5/5", not a timestamp. count is an int.
 */
public class CategoryModel {

    /**
     * count : 3
     * time : 5/5
     * typeid : 1
     * title : 消息测试
     * messageTitle : 消息标题
     */

    public int count;
    public String time;
    public String typeid;
    public String title;
    public String messageTitle;
}
