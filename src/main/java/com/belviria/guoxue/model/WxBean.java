package com.belviria.guoxue.model;

/**
 * 微信支付订单
 */
public class WxBean {

}
