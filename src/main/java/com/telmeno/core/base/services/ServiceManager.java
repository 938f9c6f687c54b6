/*
 * Looks up a module service by interface through ARouter and caches each instance found under the
 * interface's class name.
 */
package com.telmeno.core.base.services;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 按接口类型取模块服务（经 ARouter 查找实现，取到后缓存）
 */
public class ServiceManager {

    private static final Map<String, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> clazz) {
        String name = clazz.getName();
        // Only non-null results are cached, so a failed lookup is tried again on the next call; a
        // lookup exception is printed and null returned.
        if (services.containsKey(name)) {
            return (T) services.get(name);
        }
        T service = null;
        try {
            service = ARouter.getInstance().navigation(clazz);
            if (service != null) {
                services.put(name, service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }
}
