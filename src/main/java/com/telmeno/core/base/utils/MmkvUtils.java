/*
 * Opens or returns the MMKV instance whose id is the given name.
 */
package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按名字取 MMKV 存储
 */
public class MmkvUtils {

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
