/*
 * Holds back page-launch runnables while an intercept flag is set and runs them once it is
 * cleared. check queues a runnable and returns true while intercepting; otherwise it returns false
 * so the caller runs the runnable itself. setIsIntercept(false) drains the queue in insertion
 * order under the object lock, on the calling thread. interceptRun ignores this instance's own
 * state and delegates to the checker registered with AdConfigManager.
 */
package com.syvetor.business.scenead;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.syvetor.business.utils.AdConfigManager;

import unnamed.RunInterceptor;

public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable>
{
    /**
     * Created lazily on the first add; after each drain it is cleared, not discarded.
     */
    private List<Runnable> mAdSdkPageLauncherCache;
    private boolean mIsIntercept = false;

    private void add(Runnable runnable)
    {
        synchronized (this)
        {
            if (this.mAdSdkPageLauncherCache == null) {
                this.mAdSdkPageLauncherCache = new ArrayList<>();
            }
            this.mAdSdkPageLauncherCache.add(runnable);
            return;
        }
    }

    private void run()
    {
        synchronized (this)
        {
            if (this.mAdSdkPageLauncherCache == null) {
                return;
            }
            Iterator<Runnable> iterator = this.mAdSdkPageLauncherCache.iterator();
            while (iterator.hasNext())
            {
                Runnable runnable = iterator.next();
                // Null entries are skipped rather than ending the drain.
                if (runnable != null) {
                    runnable.run();
                }
            }
            this.mAdSdkPageLauncherCache.clear();
            return;
        }
    }

    public boolean check(Runnable runnable)
    {
        if (mIsIntercept){
            add(runnable);
            return true;
        }else {
            return false;
        }
    }

    public void setIsIntercept(boolean isIntercept)
    {
        this.mIsIntercept = isIntercept;
        // Only clearing the flag flushes the queue. Setting it to true leaves any queued runnables
        // waiting.
        if (!isIntercept) {
            run();
        }
    }

    @Override
    public boolean interceptRun(Runnable runnable) {
        RunInterceptor pageLaunchChecker = AdConfigManager.getInstance().getPageLaunchChecker();
        if (pageLaunchChecker != null && pageLaunchChecker instanceof ADSdkPageLaunchChecker) {
            return ((ADSdkPageLaunchChecker) pageLaunchChecker).check(runnable);
        }
        return false;
    }
}
