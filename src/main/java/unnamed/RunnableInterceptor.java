/*
 * Gives an optional, lazily built interceptor the chance to claim a Runnable. On a call with a
 * non-null runnable, if no interceptor exists yet and the ad-core params name an interceptor
 * class, that class is instantiated and cached in a static field; intercept then returns the
 * interceptor's verdict, or false when the runnable is null or no interceptor could be built.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class RunnableInterceptor {
    /**
     * Stays null while the class is unset or instantiation throws, so creation is attempted again
     * on every later call.
     */
    private static RunInterceptor<Runnable> interceptor;

    public static boolean intercept(Runnable runnable) {
        RunInterceptor<Runnable> interceptor2;
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable != null) {
            // 首次使用时按配置的类创建拦截器
            if (interceptor == null && com.telmeno.core.adcore.core.AdCoreFlags.getParams() != null && com.telmeno.core.adcore.core.AdCoreFlags.getParams().getRunInterceptorClass() != null) {
                try {
                    interceptor = (RunInterceptor) com.telmeno.core.adcore.core.AdCoreFlags.getParams().getRunInterceptorClass().newInstance();
                } catch (Exception e) {
                }
            }
            interceptor2 = interceptor;
            if (interceptor2 != null) {
                boolean interceptRun = interceptor2.interceptRun(runnable);
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1697626610020L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return interceptRun;
            }
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1697626610020L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
