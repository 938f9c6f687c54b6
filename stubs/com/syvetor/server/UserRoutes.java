package com.syvetor.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users' part of the app's server stand-in (AppServerStandIn hands these requests over):
 * - "user/cdid" (the account service's IUserService.updateUserCdid, body {"userId", "cdid"}): keeps the device id
 *   on the user, in {@link #cdids}; 400 without a user.
 */
final class UserRoutes {

    /** Device ids (cdid) by user id. */
    final Map<String, String> cdids = new ConcurrentHashMap<>();

    /**
     * @return the reply, or null when the request is not one of these
     */
    AdRoutes.Reply handle(String path, byte[] body) throws JSONException {
        if (path.endsWith("user/cdid")) {
            JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
            String userId = request.optString("userId");
            if (userId.isEmpty()) {
                return new AdRoutes.Reply(400, new byte[0], "application/json");
            }
            cdids.put(userId, request.optString("cdid"));
            return AdRoutes.json(AppServerStandIn.success(request));
        }
        return null;
    }
}
