/*
 * Parses the push payload carried by a launch intent and extracts a scheme from it.
 * getSchemeFromIntent takes the intent's data URI, or a string extra if the URI is empty, and
 * parses it with parseExtraBean. It may pass the value to the push service and returns it only
 * when the bean's type is verified. A single lazily created instance is shared through
 * getInstance.
 */
package com.syvetor.vipgift;

import unnamed.AppLogger;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterManager;

public class PushExtraParser {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static PushExtraParser instance;

    private static final String keyMsgId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyPushType = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyContent = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyExtraJson = StringDecoder.decode(new byte[]{}, new byte[]{});

    private PushExtraParser(){}

    /**
     * Lazily creates the instance, with a second null check inside the class lock so that racing
     * first calls build only one.
     */
    public static PushExtraParser getInstance(){
        if (instance == null) {
            synchronized (PushExtraParser.class) {
                if (instance == null) {
                    instance = new PushExtraParser();
                }
            }
        }
        return instance;
    }

    /**
     * The payload is parsed as JSON, and one of its fields is itself a JSON string. Only type and
     * value from that inner object reach the bean. On a JSONException the bean is returned with
     * whatever was set before the failure.
     */
    private NotificationExtraBean parseExtraBean(String extraJson) {
        NotificationExtraBean notificationExtraBean = new NotificationExtraBean();
        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            String msgId = jsonObject.optString(keyMsgId);
            int pushType = jsonObject.optInt(keyPushType);
            String title = jsonObject.optString(keyTitle);
            String msgContent = jsonObject.optString(keyContent);
            String extParams = jsonObject.optString(keyExtraJson);
            // optString returns "" for a missing field, and new JSONObject("") throws. So a
            // payload without the inner field yields a bean with neither type nor value set.
            JSONObject jsonObject1 = new JSONObject(extParams);
            String type = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String value = jsonObject1.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notificationExtraBean.setType(type);
            notificationExtraBean.setValue(value);
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notificationExtraBean;
    }

    /**
     * Maps push type codes 0 to 6 and 8 to names. Code 7 and every other value fall to the default
     * name.
     */
    private String pushSdkName(byte pushtype){
        String sdkName;
        switch (pushtype){
            case 0:
                sdkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                sdkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                sdkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                sdkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                sdkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                sdkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                sdkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                sdkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                sdkName =  StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return sdkName;
    }

    /**
     * 解析 intent 携带的推送数据，返回其中的 scheme，没有则返回空串
     */
    public String getSchemeFromIntent(Intent intent){
        // The data URI string wins. The extras string is read only when the URI is absent or
        // empty.
        String data = null;
        if(intent.getData()!=null){
            data = intent.getData().toString();
        }
        if (TextUtils.isEmpty(data)&&intent.getExtras()!=null ) {
            data = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
        if(TextUtils.isEmpty(data)) return "";
        NotificationExtraBean extraBean = parseExtraBean(data);
        // Handing the value to the push service depends on isTypeChecked, while returning it
        // depends on isTypeVerified. A bean can therefore be handled without its value being
        // returned, or the reverse.
        if(extraBean.isTypeChecked()){
            RouterManager.getInstance().getPushService().handlePushInfo(extraBean.getValue());
        }
        return extraBean.isTypeVerified()?extraBean.getValue():"";
    }
}
