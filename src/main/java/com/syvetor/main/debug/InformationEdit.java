/*
 * Returns the test ecpm string from the property store. Both the key and the fallback value passed
 * to getValue are decoded strings.
 */
package com.syvetor.main.debug;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

/**
 * 调试信息：测试用的 ecpm（调试包的本地配置文件里填写，未填为默认值）
 */
public class InformationEdit {

    public static String getTestEcpm() {
        return PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
