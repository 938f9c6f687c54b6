/*
 * Loads and saves one string in an MMKV store, using the same fixed store ID and key for both.
 */
package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public class StatisticsStore {

    private static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns "" when the store can't be opened or the key is absent.
     */
    public static String loadData() {
        MMKV mmkv = MMKV.mmkvWithID(storeId);
        if (mmkv != null) {
            return mmkv.decodeString(dataKey, "");
        } else {
            return "";
        }
    }

    /**
     * Writes nothing when the store can't be opened.
     */
    public static void saveData(String data) {
        MMKV mmkv = MMKV.mmkvWithID(storeId);
        if(mmkv != null) {
            mmkv.encode(dataKey, data);
        }
    }

}
