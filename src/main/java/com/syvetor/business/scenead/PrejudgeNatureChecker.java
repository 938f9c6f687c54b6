/*
 * Decides whether a device counts as a natural-channel install. A static audit flag, set through
 * setMarketAudit or loaded from user preferences, takes precedence: when it is true the callback
 * gets true, and otherwise it gets the bean's own isNatureChannel value. Before deciding, the
 * checker refreshes the flag and may wait briefly for it.
 */
package com.syvetor.business.scenead;

import unnamed.AppLogger;

import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.PrejudgeChecker;

public class PrejudgeNatureChecker implements PrejudgeChecker {
    /**
     * Three-state flag shared by all instances. Null means the value is not yet known, so every
     * read checks for null before unboxing.
     */
    public static Boolean marketAudit = null;
    public PrejudgeNatureChecker(){
        // Each new checker clears any earlier flag, so a value set before construction is lost.
        marketAudit = null;
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public static void setMarketAudit(boolean audit) {
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + audit);
        marketAudit = audit;
    }

    @Override
    public void checkPrejudge(PrejudgeNatureBean prejudgeNatureBean, ResultCallback callback) {
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (marketAudit == null));
        refreshMarketAudit();
        // A flag that is still null after the refresh counts the same as false.
        if (marketAudit != null && marketAudit) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        } else {
            // 默认走判断
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prejudgeNatureBean.isNatureChannel);
            callback.onResult(prejudgeNatureBean.isNatureChannel);
        }

    }
    public void refreshMarketAudit(){
        // When the config manager has no stored flag, this polls for another thread to call
        // setMarketAudit.
        if(!AdConfigManager.getInstance().hasStoredFlag()){
            // wait up to 20 * 50ms for the flag to be set
            int tryTime = 0;
            // Runs at most 20 passes of 50 ms each, about one second, and ends early once the flag
            // is set. The flag may still be null afterwards.
            while (marketAudit == null && tryTime < 20) {
                try {
                    AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tryTime);
                    Thread.sleep(50);
                    tryTime++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + marketAudit);
        } else{
            if(marketAudit == null) {
                // When a stored flag exists, it is loaded from preferences only if still unset,
                // and defaults to false when the key is absent.
                marketAudit = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication())
                        .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + marketAudit);

        }
    }
}
