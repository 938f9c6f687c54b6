/*
 * Launch parameters held as public fields: the action name and a fastjson object of extras, both
 * null until set.
 */
package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * 场景广告启动参数：动作名和它的附加参数
 */
public class LaunchParams {

    public String action;

    public JSONObject extras;
}
