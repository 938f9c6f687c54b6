/*
 * ARouter provider contract for opening the withdraw screen, or a general dialog chosen by dialog
 * id, button id and a SceneAdPath.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * SDK 支撑模块对外提供的服务：提现页、通用弹窗
 */
public interface ISupportService extends IProvider {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int dialogId, String buttonId, SceneAdPath path);
}
