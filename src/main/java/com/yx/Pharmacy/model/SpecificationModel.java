/*
 * Pairs a value and its classify group with an int event type, all set once by the constructor.
 */
package com.yx.Pharmacy.model;

public class SpecificationModel {
    public String val;
    public String classify;
    public int type;//事件类型

    public SpecificationModel(int type, String val, String classify) {
        this.val = val;
        this.classify = classify;
        this.type = type;
    }
}
