package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.business.router.cocos.CocosServiceImpl;

import java.util.Map;

/**
 * 路由表（arouter-compiler 按 @Route 生成的同款类）：Maven 构建里没有注解处理器，手写；
 * Robolectric 下 ARouter 扫不到 dex，由 Application 在 ARouter.init 之前登记
 */
public class ARouter$$Group$$cocos implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cocos/CocosService", RouteMeta.build(RouteType.PROVIDER, CocosServiceImpl.class, "/cocos/CocosService", "cocos", null, -1, -2147483648));
  }
}
