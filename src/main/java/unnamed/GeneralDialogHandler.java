/*
 * Handles a JSON command string by checking its type field and, on a match, reading dialog id,
 * button id, scene and ad position from a nested params object. It wraps scene and position in a
 * SceneAdPath and asks the ISupportService obtained from ServiceManager to launch a general
 * dialog. It returns true only when that launch call is reached; a type mismatch, missing params
 * or any exception returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class GeneralDialogHandler extends BaseHandler {

    @Override
    public boolean handle(Context context, String content) {
        long sysTime_System = System.currentTimeMillis();
        boolean value = false;
        try {
            JSONObject json = new JSONObject(content);
            String type = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString yields an empty string for a missing type, so the isEmpty check rejects
            // absent types before the comparison.
            if(!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                JSONObject params = json.optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if(params != null){
                    // optInt gives 0 and optString gives an empty string for missing keys, so a
                    // params object without them still launches the dialog with those defaults.
                    int dialogId = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String buttonId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String scene = params.optString(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    String adPosition = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    SceneAdPath path = new SceneAdPath(scene, adPosition);
                    com.telmeno.core.base.services.ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, dialogId, buttonId, path);

                    value = true;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            value = false;
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626610016L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }
}
