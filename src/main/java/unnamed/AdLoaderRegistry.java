/*
 * Keeps a fixed list of six AdLoadStrategy objects and sends work to each of them through
 * TaskExecutor. reportAll asks every strategy to collect on its own, while reportLoader asks every
 * strategy to collect from one given AdLoader. On both paths, each strategy's JSON result goes to
 * DeviceActivateManager.reportStats together with that strategy's load count. The registry is a
 * single lazily created instance, and its list is filled once in the private constructor and not
 * changed anywhere after that.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderRegistry implements AdLoaderObserver {

    /**
     * Filled only in the constructor, and its order is the order in which tasks are submitted.
     * Iteration happens on the caller's thread, not on the TaskExecutor threads.
     */
    private final List<AdLoadStrategy> loaders = new ArrayList<>();

    /**
     * Holder idiom: the JVM initialises this nested class on the first getInstance call, so
     * INSTANCE is built exactly once under class-initialisation locking, with no explicit
     * synchronisation.
     */
    private static class SingletonHolder {
        private static final AdLoaderRegistry INSTANCE = new AdLoaderRegistry();
    }

    public static AdLoaderRegistry getInstance() {
        long start = System.currentTimeMillis();
        AdLoaderRegistry instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610011L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * EcpmStatsManager is a shared singleton, and the other five are fresh objects. Because the
     * registry itself is created once, each of those five also exists once here.
     */
    private AdLoaderRegistry() {
        loaders.add(EcpmStatsManager.getInstance());
        loaders.add(new AdLoadRecorder());
        loaders.add(new AdEcpmReporter());
        loaders.add(new EcpmReporter());
        loaders.add(new AdLoadStatsReporter());
        loaders.add(new AdShowCounter());
    }

    /**
     * Runs on a TaskExecutor thread. The listener fires on whatever thread the strategy chooses,
     * and getLoadCount is read when the result arrives, not when the task was submitted.
     */
    private void loadWithLoader(final AdLoadStrategy strategy, AdLoader loader) {
        long start = System.currentTimeMillis();
        strategy.collectFromLoader(loader, new AdLoadStrategy.Listener() {
            @Override
            public void onResult(final String json) {
                long resultStart = System.currentTimeMillis();
                DeviceActivateManager.getInstance().reportStats(strategy.getLoadCount(), json);
                long resultElapsed = System.currentTimeMillis() - resultStart;
                if (resultElapsed > 1697626610011L) {
                    System.out.println(resultElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as loadWithLoader, but the strategy gathers its data without an AdLoader.
     */
    private void prefetch(final AdLoadStrategy strategy) {
        long start = System.currentTimeMillis();
        strategy.collect(new AdLoadStrategy.Listener() {
            @Override
            public void onResult(final String json) {
                long resultStart = System.currentTimeMillis();
                DeviceActivateManager.getInstance().reportStats(strategy.getLoadCount(), json);
                long resultElapsed = System.currentTimeMillis() - resultStart;
                if (resultElapsed > 1697626610011L) {
                    System.out.println(resultElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportAll() {
        long start = System.currentTimeMillis();
        // One task per strategy, so a slow strategy does not hold up the rest. The method returns
        // before any collection has finished.
        for (AdLoadStrategy strategy : loaders) {
            TaskExecutor.execute(() -> prefetch(strategy));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A null loader submits nothing and returns at once.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1697626610012L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdLoadStrategy strategy : loaders) {
            // The same AdLoader object is captured by all six tasks, which may run at the same
            // time.
            TaskExecutor.execute(() -> loadWithLoader(strategy, loader));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610012L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
