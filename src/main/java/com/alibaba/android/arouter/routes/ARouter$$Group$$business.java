/*
 * Registers the two activity routes of the "business" group in ARouter's route atlas, each keyed
 * by its path. Each route declares one injectable parameter. The parameter's name is decoded at
 * runtime, and its type code is 8. The trailing -1 and -2147483648 (Integer.MIN_VALUE) fill
 * RouteMeta's priority and extra arguments, as in every entry of these tables.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.business.scenead.SenceAdLaunchActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * 路由表（arouter-compiler 按 @Route 生成的同款类）：Maven 构建里没有注解处理器，手写；
 * Robolectric 下 ARouter 扫不到 dex，由 Application 在 ARouter.init 之前登记
 */
public class ARouter$$Group$$business implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass whose initializer puts the single
    // name-to-type entry that ARouter consults when it injects extras.
    atlas.put("/business/share/ShareActivity", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class, "/business/share/ShareActivity", "business", new java.util.HashMap<String, Integer>(){{put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8); }}, -1, -2147483648));
    atlas.put("/business/scenead/SceneADLaunch", RouteMeta.build(RouteType.ACTIVITY, SenceAdLaunchActivity.class, "/business/scenead/SceneADLaunch", "business", new java.util.HashMap<String, Integer>(){{put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8); }}, -1, -2147483648));
  }
}
