package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权结果，授权成功后交给服务端绑定
 */
public class AlipayAuthBean {
}
