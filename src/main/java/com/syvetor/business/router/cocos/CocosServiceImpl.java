/*
 * Routed service that passes script text straight to Cocos2dxJavascriptJavaBridge.evalString. init
 * does nothing, and no thread switch is made here.
 */
package com.syvetor.business.router.cocos;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Cocos 服务：把 js 交给游戏引擎执行（调用方已在游戏线程）
 */
@Route(path = "/cocos/CocosService")
public class CocosServiceImpl implements ICocosService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void evaluateScript(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
