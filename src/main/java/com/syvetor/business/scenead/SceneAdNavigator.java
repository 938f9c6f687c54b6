/*
 * Routes to the scene-ad page and records the visit, and maps an action string to a launch
 * handler. navigateAndTrack wraps the caller's start point in a JSON string passed as a route
 * extra, navigates through ARouter, and then sends an analytics event carrying the same start
 * point. createLauncher compares the action against three decoded constants in turn.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatisticsConfig;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景广告路由
 */
public class SceneAdNavigator {

    /**
     * 页面跳转
     */
    public static void navigateAndTrack(String startFrom) {
        JSONObject paramJson = new JSONObject();
        try {
            // A JSONException here is only printed, so navigation still happens with an empty
            // parameter object.
            paramJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), startFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), paramJson.toString())
                .navigation();

        // 统计
        JSONObject sensorsParam = new JSONObject();
        try {
            sensorsParam.put(StatisticsConfig.START_FROM, startFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking follows the navigation request and does not check its result, so the event is
        // sent either way.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorsParam);
    }

    /**
     * 根据参数创建启动器，无匹配时返回 null
     */
    public LaunchHandler createLauncher(LaunchParams params) {
        // Returns null for null params, a null action, or an action matching none of the three
        // constants, so callers must null-check the result.
        if (params != null && params.action != null) {
            String action = params.action;
            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new ShareLaunchHandler();
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new CustomerServiceLaunchHandler();
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new OpenLinkLaunchHandler();
            } else {
                return null;
            }
        }

        return null;
    }
}
