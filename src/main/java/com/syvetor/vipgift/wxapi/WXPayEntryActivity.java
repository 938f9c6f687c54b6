package com.syvetor.vipgift.wxapi;

/**
 * 微信支付结果页：微信按「应用包名.wxapi.WXPayEntryActivity」回调本应用，处理逻辑在业务模块的基类里
 */
public class WXPayEntryActivity extends com.syvetor.business.pay.wxpay.WXPayEntryActivity {
}
