/*
 * Parses a JSON command string and, when one of its fields equals a fixed decoded value, has the
 * ISupportService from ServiceManager launch the withdraw screen in the given Context, returning
 * true. Any other value yields false, as does any exception, which is printed. A timing check runs
 * in finally on every exit.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public class WithdrawHandler extends BaseHandler {
    @Override
    public boolean handle(Context context, String data) {
        long currentTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(data);
            // optString returns an empty string when the field is absent, which the isEmpty test
            // below then rejects.
            String type = json.optString(StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));

            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ))) {
                ISupportService service = ServiceManager.getService(ISupportService.class);
                service.launchWithdrawActivity(context);
            } else {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1697626610016L) {
                System.out.println(elapsed + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
                ));
            }
        }
        // This line is reached only after the catch block, so parse, lookup or launch errors
        // report false.
        return false;
    }
}
