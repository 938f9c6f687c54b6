/*
 * Event that WXPayHelper.postEvent posts on the default EventBus, carrying a PayStatus code and
 * message; postEvent leaves detail null.
 */
package com.syvetor.business.pay;

import unnamed.BaseEvent;

public class PayEvent extends BaseEvent {

    public interface PayStatus {

        /**
         * 成功
         */
        int SUCCESS = 0;
        /**
         * 取消
         */
        int CANCEL = 1;
        /**
         * 未知
         */
        int UNKNOWN = 2;
        /**
         * 失败
         */
        int ERROR = 3;
    }

    public int resultCode;
    public String errorMsg;
    public String detail;
}
