/*
 * Maps two service interface names to the single AccountServiceImpl provider at
 * "/account/AccountService". A lookup by either interface therefore reaches the same
 * implementation class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.syvetor.business.router.account.AccountServiceImpl;

import java.util.Map;

/**
 * 路由表（arouter-compiler 按 @Route 生成的同款类）：Maven 构建里没有注解处理器，手写；
 * Robolectric 下 ARouter 扫不到 dex，由 Application 在 ARouter.init 之前登记
 */
public class ARouter$$Providers$$account implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keys are fully qualified interface names held as plain strings. Renaming or moving the
    // interface breaks class-based lookup with no compile error.
    providers.put("com.syvetor.business.router.account.IAccountService", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/AccountService", "account", null, -1, -2147483648));
    providers.put("com.telmeno.core.base.services.IUserService", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/AccountService", "account", null, -1, -2147483648));
  }
}
