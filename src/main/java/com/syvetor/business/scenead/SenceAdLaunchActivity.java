/*
 * Activity reached by ARouter path that packs the injected type and param into a JSON object,
 * hands it as a string to AdConfigHelper, and finishes at once.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdConfigHelper;

@Route(path = "/business/scenead/SceneADLaunch")
public class SenceAdLaunchActivity extends BaseActivity
{

    @Autowired
    protected String type;
    @Autowired
    protected String param;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        // A null or empty param is left out. Otherwise it is parsed so it nests as a JSON object
        // rather than as a quoted string.
        if (!TextUtils.isEmpty(param)){
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.parseObject(param));
        }

        AdConfigHelper.dispatchConfig(getApplicationContext(), object.toString());
        // Finishing inside onCreate means the activity never shows content; its only effect is the
        // dispatch call.
        finish();
    }
}
