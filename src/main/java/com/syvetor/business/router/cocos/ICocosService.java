package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Cocos 游戏模块对外提供的服务
 */
public interface ICocosService extends IProvider {

    /**
     * 在游戏引擎里执行一段 js
     */
    void evaluateScript(String script);
}
