/*
 * Process-wide singleton that keeps the latest bid result for each position type as a small string
 * map. record replaces the whole entry and getBaiduParams returns a copy; both are synchronized on
 * the instance.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞价记录：按广告位类型记下最近一次分层比价的胜出价格和广告源，请求百度广告时作为自定义参数带上
 */
public class BidRecordManager {

    private static final BidRecordManager INSTANCE = new BidRecordManager();

    /**
     * One map per position type; a later record for the same type replaces the earlier one.
     */
    private final Map<Integer, ArrayMap<String, String>> records = new HashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * 记下一次比价的结果
     *
     * @param priceFen 胜出价格（分）
     */
    public synchronized void record(int positionType, int priceFen, String sourceType, boolean bidding) {
        // All three values are stored as strings: a price of 150 fen becomes "150", and the
        // bidding flag becomes "true" or "false".
        ArrayMap<String, String> record = new ArrayMap<>();
        record.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(priceFen));
        record.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceType);
        record.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidding));
        records.put(positionType, record);
    }

    /**
     * 广告位类型最近一次的比价结果，没有时返回 null
     */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        ArrayMap<String, String> record = records.get(positionType);
        // Returns a copy so the caller can change it without altering the stored record.
        return record == null ? null : new ArrayMap<>(record);
    }
}
