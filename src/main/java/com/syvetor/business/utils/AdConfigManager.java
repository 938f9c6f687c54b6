/*
 * Holds ad-related settings for the app as a lazily created singleton, split between a persistent
 * PreferenceStore tied to the application and an in-process HashMap cache. Some setters write only
 * to the cache, so their values reset with the process, while enableAdFlag and setNaturalChannel
 * write to both stores. Getters that read the cache fall back to fixed defaults until their setter
 * has run. Ad eligibility combines two stored flags, and a stored date is compared with today to
 * decide whether a 55-day window has passed.
 */
package com.syvetor.business.utils;

import unnamed.AppLogger;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;

import unnamed.DefaultValues;
import unnamed.RunInterceptor;

public class AdConfigManager {

    /**
     * Static key for the cache, while the other cache keys are per-instance fields; with a single
     * instance the difference has no effect.
     */
    private static final String backAdIntervalKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String adFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String singularFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String naturalChannelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private RunInterceptor pageLaunchChecker;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AdConfigManager instance;

    /**
     * Process-lifetime cache keyed by the decoded key fields; it is never written to preferences,
     * so its entries start empty on each launch.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Tests the parity of the character code, not of a digit value: a last character '4' is code
     * 52, which is even, so the result is true; 'a' is 97, so false. For '0' to '9' the code
     * parity matches the digit parity. An empty or null id gives false.
     */
    public static boolean isEvenNetworkSuffix(Context context) {
        String deviceId = RequestHelper.getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) return false;
        char last = deviceId.charAt(deviceId.length() - 1);
        return Integer.valueOf(last) % 2 == 0;//偶数
    }

    public void setAttributionCount(int count){
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        prf.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        prf.commit();
    }

    public void setBackAdInterval(int interval){
        // Cache only, so getBackAdInterval returns 600 again after a restart until this is called.
        memoryCache.put(backAdIntervalKey, interval);
    }

    public void setChannel(String channel){
        memoryCache.put(channelKey, channel);
    }

    public void setCityName(String city){
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        prf.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // Uses commitAsync, while the other preference writers here use commit.
        prf.commitAsync();
    }

    public void setDebugPversion(int pVersion){
        // Stored as a string in PropertyStore and parsed back in getDebugPversion.
        PropertyStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(pVersion));
    }

    public void enableAdFlag(){
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        prf.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prf.commit();
        // Mirrors the persisted true into the cache, because isAdFlagCached reads only the cache.
        memoryCache.put(adFlagKey, true);
    }

    public void setCloseAd(boolean isClose){
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        prf.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isClose);
        prf.commit();
    }

    public void setNaturalChannel(boolean isNaturalChannel){
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        prf.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isNaturalChannel);
        prf.commit();
        // Also cached, because isNaturalChannelCached reads only the cache and would otherwise
        // report its default of true.
        memoryCache.put(naturalChannelKey, isNaturalChannel);
    }

    public void setSingular(boolean isSingular){
        memoryCache.put(singularFlagKey, isSingular);
    }

    public void setRecordDate(String dateStr){
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        prf.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), dateStr);
        prf.commit();
    }

    public boolean hasStoredFlag() {
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        return prf.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Null until setPageLaunchChecker is called; this class only holds the reference.
     */
    public RunInterceptor getPageLaunchChecker() {
        return pageLaunchChecker;
    }

    public int getAttributionCount() {
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        return prf.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public int getBackAdInterval(){
        if(memoryCache.containsKey(backAdIntervalKey)){
            Object value = memoryCache.get(backAdIntervalKey);
            // Returns 600 when the key is present with a null value, when the value is absent, or
            // when the value is not an Integer, in which case the cast throws and the catch
            // supplies 600.
            if(value == null)return 600;

            try {
                return (int) value;
            }catch (Exception e){
                return 600;
            }
        }
        return 600;
    }

    public String getChannel() {
        if(memoryCache.containsKey(channelKey)){
            // containsKey is checked first, so a stored null is returned as null, and only a
            // missing key gives "".
            return (String) memoryCache.get(channelKey);
        }
        return "";
    }

    @Nullable
    public String getRecordDate() {
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        // Null when nothing was stored, unlike getCityName, which defaults to "".
        return prf.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public int getDebugPversion() {
        String value = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-numeric stored value makes parseInt throw NumberFormatException to the caller.
        int result = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value); // the hidden default reads as ""
        // Both an unset value and an explicit 0 map to the default, so 0 can never be returned.
        return result==0 ? DefaultValues.DEFAULT_DEBUG_PVERSION : result;
    }

    public boolean isSingular() {
        if(memoryCache.containsKey(singularFlagKey)){
            return (boolean) memoryCache.get(singularFlagKey);
        }
        // Defaults to true when setSingular has not run in this process.
        return true;
    }

    public String getCityName(){
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        return prf.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public boolean isCloseAd(){
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        return prf.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Changes the stored value only in two cases: an empty value is set to one decoded constant,
     * and a value equal to a second decoded constant is replaced. Every other stored value is left
     * untouched, and each write is logged.
     */
    public void recordInitialChannel() {
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        String value = prf.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(value)) {
            prf.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            prf.commit();
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            prf.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            prf.commit();
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isNaturalChannelCached(){
        if(memoryCache.containsKey(naturalChannelKey)){
            return (boolean) memoryCache.get(naturalChannelKey);
        }
        return true;
    }

    /**
     * Returns false only when the stored value equals the decoded constant; any other value,
     * including an empty or unset one, gives true.
     */
    public boolean isReturningUser() {
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        String value = prf.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
    }

    /**
     * The second flag is read only when isRecordedFlag is true; otherwise the result is false
     * without reading it, and once read it defaults to true when unset.
     */
    public boolean isAdAllowed() {
        if (isRecordedFlag()) {
            PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
            return prf.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return false;
    }

    public boolean isSplashEnabled() {
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        return prf.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isRecordedFlag() {
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        return prf.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean isDisabled() {
        // Always false; it reads no state.
        return false;
    }

    public boolean isAdFlagCached(){
        if(memoryCache.containsKey(adFlagKey)){
            return (boolean) memoryCache.get(adFlagKey);
        }
        // Reads only the cache, so after a restart this is false until enableAdFlag runs again.
        return false;
    }

    public boolean isEligibleForAd() {
        // True only when the checked key exists in preferences and isAdAllowed is false, for
        // example when the recorded flag is still false.
        return getInstance().hasStoredFlag() && !getInstance().isAdAllowed();
    }

    public boolean isDateExpired() {
        // 获取之前存储的日期
        PreferenceStore prf = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        String storedDateStr = prf.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // 获取当前日期
        String currentDate = DateUtils.formatDate(new Date());
        if (!TextUtils.isEmpty(storedDateStr) && !TextUtils.isEmpty(currentDate)) {
            // 判断两个日期之间的间隔是否超过55天
            boolean isLessThanTwoMonths = DateUtils.daysBetween(currentDate, storedDateStr) > (30 + 25);
            if (isLessThanTwoMonths) {
                AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Despite its name, the variable is true when the gap exceeds 55 days, and that value
            // is what is returned.
            return isLessThanTwoMonths;
        } else {
            // 日期为空时视为已过期
            return true;
        }
    }

    public void setPageLaunchChecker(RunInterceptor worker) {
        this.pageLaunchChecker = worker;
    }

}
