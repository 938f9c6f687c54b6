package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * 路由表（arouter-compiler 按 @Route 生成的同款类）：Maven 构建里没有注解处理器，手写；
 * Robolectric 下 ARouter 扫不到 dex，由 Application 在 ARouter.init 之前登记
 */
public class ARouter$$Root$$cocos implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("cocos", ARouter$$Group$$cocos.class);
  }
}
