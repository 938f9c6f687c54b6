/*
 * Turns a JSON request into an activity launch. It reads one field under a decoded key and
 * compares it with a decoded constant. On a match it starts the launch activity set in
 * AdCoreFlags, when one is set, and reports the request as handled. Any parsing failure or a
 * mismatch reports it as not handled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ActivityJumpHandler extends BaseHandler {

    @Override
    public boolean handle(Context context, String data) {
        long startTime = System.currentTimeMillis();
        try {
            // JSONObject throws on malformed data, which sends control to the catch and so to a
            // false result; optString gives an empty string for a missing key.
            String action = new JSONObject(data).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // A match with no configured launch class still returns true, so the caller sees
                // the request as handled even though nothing was started.
                if (com.telmeno.core.adcore.core.AdCoreFlags.getParams() != null && com.telmeno.core.adcore.core.AdCoreFlags.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, com.telmeno.core.adcore.core.AdCoreFlags.getParams().getLaunchActivityClass());
                    // NEW_TASK is needed because the context passed in need not be an Activity,
                    // and starting an activity from a non-Activity context requires it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                long endTime = System.currentTimeMillis();
                // The elapsed time is printed only when it exceeds this fixed threshold; the same
                // check appears before every return in this code.
                if (endTime - startTime > 1697626610016L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            // any failure means the action was not handled
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610016L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
