/*
 * Stores and reads one boolean alliance authorization flag in the application's PreferenceStore,
 * reached through a lazily created singleton. setAllianceAuth writes the flag and returns the
 * result of commit(); isAllianceAuth reads it and gives false when nothing has been stored.
 */
package unnamed;

import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

/**
 * 淘宝联盟授权状态的存取
 */
public class VipGiftManager implements AllianceAuthSettings {
    public static VipGiftManager getInstance() {
        return VipGiftManager.Holder.INSTANCE;
    }




    /**
     * 是否授权阿里妈妈联盟相关的数据
     *
     * @param auth true：授权，false：非授权；
     */
    @Override
    public boolean setAllianceAuth(boolean auth) {
        PreferenceStore pref = PreferenceStore.getInstance(BusinessAppUtils.getApplication());
        pref.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), auth);
        return pref.commit();
    }

    /**
     * 是否授权阿里妈妈联盟相关的数据
     */
    @Override
    public boolean isAllianceAuth() {
        PreferenceStore pref = PreferenceStore.getInstance(BusinessAppUtils.getApplication());
        return pref.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization runs that only once even with concurrent callers.
     */
    private static class Holder {
        private static final VipGiftManager INSTANCE = new VipGiftManager();
    }
}
