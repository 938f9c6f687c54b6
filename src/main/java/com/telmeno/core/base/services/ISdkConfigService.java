/*
 * Looked up as an ARouter provider; both counters are read per call with a Context.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * SDK 配置服务：今天已展示、已点击的广告次数（随广告事件上报）
 */
public interface ISdkConfigService extends IProvider {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
