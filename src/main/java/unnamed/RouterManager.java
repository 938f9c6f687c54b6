/*
 * A lazily created, process-wide singleton for routed services. It looks up account, app, cocos,
 * main and push services by interface through ServiceManager and holds a build-config object that
 * is set from outside. The push getter never returns null: when the lookup finds nothing, it
 * returns an implementation that only logs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceManager;


public class RouterManager {
    /**
     * volatile is needed for the double-checked locking below, so other threads see a fully
     * constructed instance.
     */
    private static volatile RouterManager instance;

    /**
     * Stays null until setBuildConfig is called, so getBuildConfig can return null.
     */
    public com.syvetor.business.router.app.IAppBuildConfig buildConfig;

    public static RouterManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (null == instance) {
            synchronized (RouterManager.class) {
                if (null == instance) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Like the app, cocos and main getters, this passes the lookup result through with no
     * fallback.
     */
    public IAccountService getAccountService() {
        return getProvider(IAccountService.class);
    }

    public com.syvetor.business.router.app.IAppBuildConfig getBuildConfig() {
        return buildConfig;
    }

    public IAppService getAppService() {
        return getProvider(IAppService.class);
    }

    public ICocosService getCocosService() {
        return getProvider(ICocosService.class);
    }

    public IMainService getMainService() {
        return getProvider(IMainService.class);
    }

    public IPushService getPushService() {
        IPushService service = getProvider(IPushService.class);
        // A new fallback object is built on every call that finds no registered service; it is not
        // cached.
        if (null == service) {
            // Fallback that only logs when no push service is registered.
            service = new IPushService() {
                @Override
                public void showNotification( Context context,  int id,  PendingIntent pendingIntent,  String title,  String content,  String titleNew,  String contentNew,  int msgStyle,  String iconUrl,  String arriveVoice) {
                    // Each fallback method logs through AppLogger.debug and does nothing else.
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void preInit( Application application) {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void clear() {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushToken() {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void start() {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init( Context context) {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void stop() {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initApplication( Application application) {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void attachActivity( Activity activity) {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void handlePushInfo( String pushInfo) {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushInfo() {
                    // Unlike the other fallback methods, this one does not log and returns null.
                    return null;
                }

                @Override
                public void detachActivity( Activity activity) {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return service;
    }

    // 按接口类型向 ARouter 取服务（见 ARouter$$Providers 表），取到后缓存
    public <T extends IProvider> T getProvider(Class<T> service) {
        // All typed getters route through here; T must be an IProvider.
        return ServiceManager.getService(service);
    }

    public void setBuildConfig( com.syvetor.business.router.app.IAppBuildConfig iAppBuildConfig) {
        buildConfig = iAppBuildConfig;
    }
}
