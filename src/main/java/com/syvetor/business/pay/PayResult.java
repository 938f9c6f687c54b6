/*
 * Splits a raw payment result map into status, result and memo strings by matching each key
 * against three decoded key names. The getters expose those strings, and toString joins them
 * between decoded separators.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;


    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and the getters then return null.
        if (rawResult == null) {
            return;
        }

        // Each key is compared against the three decoded names in turn, and the first name that
        // matches sets its field. A key that matches none of them is ignored, so its field stays
        // null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Fields that are still null are written as "null" in the joined text.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + resultStatus
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + memo
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + result
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
