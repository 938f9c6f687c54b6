/*
 * On each connectivity broadcast, posts the network state to the default EventBus: MessageEvent(0)
 * when an active network is available, and MessageEvent(1) otherwise, including when there is no
 * active network at all.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.MessageEvent;

/**
 * 类似网络切换会使用到的，一般是网络状态发生改变就需要重新走网络正常这条路;两种网络状态（正常与异常）
 *
 */

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Passes the broadcast to the analytics SDK's auto-track hook before the state is read.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        //得到网络连接信息
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if(info != null && info.isAvailable()) {
            //正常网络状态
            EventBus.getDefault().post(new MessageEvent(0));
        } else {
            //异常网络状态
            EventBus.getDefault().post(new MessageEvent(1));
        }
    }
}
