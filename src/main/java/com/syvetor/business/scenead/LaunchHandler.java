/*
 * Performs one launch action for a scene ad, given a context and the parsed launch parameters.
 */
package com.syvetor.business.scenead;

import android.content.Context;

/**
 * 场景广告的一种启动动作
 */
public interface LaunchHandler {

    void handle(Context context, LaunchParams launchParamsBean);
}
