package com.yx.Pharmacy.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape. Adding or removing
 * fields makes earlier serialized copies unreadable.
 */
public class PayWayModel implements Serializable {
    public String orderid;
    public String account;//支付账户
    public String bank;//开户银行
    public String bankname;//银行名称
    public String branch;//金额
    public String shareContent; //分享内容
    public String shareTitle; //分享标题
    public int    isPublic; //1为对公,0为对私
    public int otherPay;//是否有第三方支付,0为无其他方式,1为有
    public String otherPayUrl;//第三方支付连接
}
