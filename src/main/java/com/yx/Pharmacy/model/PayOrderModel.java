/*
 * Holds the parameters for starting a payment, plus a pay_code.
 */
package com.yx.Pharmacy.model;

import com.google.gson.annotations.SerializedName;

public class PayOrderModel {
    public String appid;
    public String noncestr;
    /**
     * package is a Java keyword, so Gson maps that key onto packageX.
     */
    @SerializedName("package")
    public String packageX;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public String pay_code;
}
