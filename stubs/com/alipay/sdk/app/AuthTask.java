package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Alipay's SDK authorization (the Alipay app is not here): authV2 answers, as Alipay does,
 * with resultStatus 9000, an auth code and a user id for a person who authorizes, or 6001 for one who cancels
 * (after setUserCancels(true)).
 */
public class AuthTask {

    private static volatile boolean userCancels;

    public AuthTask(Activity activity) {
    }

    /** How the person in Alipay answers from now on: cancels (true) or authorizes (false). */
    public static void setUserCancels(boolean cancels) {
        userCancels = cancels;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        boolean cancels = userCancels;
        System.out.println("[Alipay stand-in] authorization: the user " + (cancels ? "cancels it" : "authorizes"));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", cancels ? "6001" : "9000");
        result.put("result", cancels ? "" : "success=true&result_code=200&auth_code=" + UUID.randomUUID().toString().replace("-", "")
                + "&user_id=2088" + String.format("%012d", Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000000L)));
        result.put("memo", cancels ? "cancelled" : "");
        return result;
    }
}
