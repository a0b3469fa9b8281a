/*
 * Generic envelope for every API response: the fields are filled from the response JSON by name,
 * and T is the type of data, given per request through a TypeToken in the callers.
 */
package com.yx.Pharmacy.base;

/**
 * 接口返回的统一外壳：{"code","message","data","extention","alertmsg"}
 */
public class BasisBean<T> {

    /**
     * Kept as a String; callers compare it with "200", and when data is null they show alertmsg.
     */
    private String code;
    private String message;
    private T data;
    private String extention;
    private String alertmsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getExtention() {
        return extention;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public String getAlertmsg() {
        return alertmsg;
    }

    public void setAlertmsg(String alertmsg) {
        this.alertmsg = alertmsg;
    }
}
