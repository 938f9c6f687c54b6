/*
 * Maps an ad loader's source type to an AdChannel whose priority is a concurrency value from the
 * global ad config. resolveStrategy compares the type with four StringDecoder results in order and
 * otherwise uses a fifth strategy. Each branch builds its channel once through
 * BaseStrategy.findEntry and caches it in a field, so later calls for that branch return the same
 * object. findEntry creates a TimedAdLoader and sets its priority from lookupId, which reads one
 * field of the channel concurrency config, or returns 1 when that config is unavailable.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 渠道策略实现类
 *
 */
public class StrategyResolver {
    /**
     * Cached channel for the first branch; it stays null until that branch is first taken and is
     * then reused for the life of this resolver, so a later config change does not alter its
     * priority.
     */
    private AdChannel firstStrategy;

    private AdChannel secondStrategy;

    private AdChannel thirdStrategy;

    private AdChannel fourthStrategy;

    /**
     * Shared by every source type that matches none of the four comparisons.
     */
    private AdChannel fallbackStrategy;

    /**
     * 依据广告源类型解析渠道
     * @param adLoader 广告加载器
     */
    public AdChannel resolveStrategy(AdLoader adLoader) {
        // Start time for the elapsed-time check made before each return.
        long _callStart = System.currentTimeMillis();
        String adSourceType = adLoader.getSource().getSourceType();
        // The first comparison that matches wins, so the order of these blocks decides which
        // strategy a type receives.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSourceType)) {
            if (firstStrategy == null) {
                firstStrategy = new ChannelOneStrategy().findEntry(adSourceType);
            }
            AdChannel adChannel = firstStrategy;
            long _expire = System.currentTimeMillis()-_callStart;
            // The elapsed time is printed only when it exceeds this fixed threshold; the check
            // never changes the returned channel.
            if (_expire>1697626609931L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adChannel;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSourceType)) {
            if (secondStrategy == null) {
                secondStrategy = new ChannelTwoStrategy().findEntry(adSourceType);
            }
            AdChannel adChannel = secondStrategy;
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609931L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adChannel;
        }

        // This third check fills fourthStrategy with the channel-four strategy; the channel-three
        // strategy is tried only after it.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSourceType)) {
            if (fourthStrategy == null) {
                fourthStrategy = new ChannelFourStrategy().findEntry(adSourceType);
            }
            AdChannel adChannel = fourthStrategy;
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609931L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adChannel;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSourceType)) {
            if (thirdStrategy == null) {
                thirdStrategy = new ChannelThreeStrategy().findEntry(adSourceType);
            }
            AdChannel adChannel = thirdStrategy;
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609931L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adChannel;
        }

        // 其他渠道
        if (fallbackStrategy == null) {
            // The fallback channel is built for a decoded constant rather than the actual source
            // type, so all unmatched types share one channel and one priority.
            fallbackStrategy = new ChannelFiveStrategy().findEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdChannel adChannel = fallbackStrategy;
        long _expire = System.currentTimeMillis()-_callStart;
        if (_expire>1697626609931L) {
            System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adChannel;
    }

    /**
     * 渠道策略抽象类
     */
    private static abstract class BaseStrategy implements NameResolver {
        protected static final int DEFAULT_CONCURRENCY = 1;

        /**
         * 创建渠道并设置并发数
         * @param adSourceType 渠道标识符
         */
        @Override
        public AdChannel findEntry(String adSourceType) {
            // Builds a new channel on every call; reuse comes only from the fields cached in
            // StrategyResolver.
            long _callStart = System.currentTimeMillis();
            AdChannel channel = new TimedAdLoader(adSourceType);
            // The concurrency count returned by lookupId is stored as the channel's priority.
            final int priority = lookupId(adSourceType);
            channel.setPriority(priority);
            // Logs the source type and the chosen priority under a decoded tag.
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609930L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }

        /**
         * 返回渠道并发数
         *
         * @param adSourceType 渠道标识符
         */
        public abstract int lookupId(String adSourceType);

        /**
         * 获取渠道并发配置
         */
        protected GlobalConfigBean.ChannelConcurrentConfig getChannelConcurrentConfig() {
            // Returns the channel concurrency section of the cached global config, or null when
            // either the config or that section is missing, so each caller must handle null.
            long _callStart = System.currentTimeMillis();
            GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
            if (configBean != null) {
                GlobalConfigBean.ChannelConcurrentConfig configItemBean = configBean.channelConcurrentConfig;
                if (configItemBean != null) {
                    long _expire = System.currentTimeMillis()-_callStart;
                    if (_expire>1697626609930L) {
                        System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return configItemBean;
                }
            }
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609930L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * 第一渠道请求策略
     */
    private static final class ChannelOneStrategy extends BaseStrategy {
        /**
         * The private constructor leaves only the enclosing resolver able to create this strategy.
         */
        private ChannelOneStrategy() {
        }

        @Override
        public int lookupId(String adSourceType) {
            long _callStart = System.currentTimeMillis();
            final GlobalConfigBean.ChannelConcurrentConfig ccc = getChannelConcurrentConfig();
            // Defaults to 1 when no concurrency config exists; a configured value is used as it
            // is, including zero or negative values.
            int AdLoad = 1;
            if (ccc != null) {
                AdLoad = ccc.channelOneConcurrency;
            }
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609931L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return AdLoad;
        }
    }

    /**
     * 第二渠道请求策略
     */
    private static final class ChannelTwoStrategy extends BaseStrategy {
        private ChannelTwoStrategy() {
        }

        @Override
        public int lookupId(String adSourceType) {
            long _callStart = System.currentTimeMillis();
            final GlobalConfigBean.ChannelConcurrentConfig ccc = getChannelConcurrentConfig();
            // Same pattern as the first strategy, but it reads the second channel's setting.
            int AdLoad = 1;
            if (ccc != null) {
                AdLoad = ccc.channelTwoConcurrency;
            }
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609931L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return AdLoad;
        }
    }

    /**
     * 第三渠道请求策略
     */
    private static final class ChannelThreeStrategy extends BaseStrategy {
        private ChannelThreeStrategy() {
        }

        @Override
        public int lookupId(String adSourceType) {
            long _callStart = System.currentTimeMillis();
            final GlobalConfigBean.ChannelConcurrentConfig ccc = getChannelConcurrentConfig();
             // Reads the third channel's setting; resolveStrategy reaches this strategy through
             // its fourth comparison.
             int AdLoad = 1;
            if (ccc != null) {
                AdLoad = ccc.channelThreeConcurrency;
            }
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609930L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return AdLoad;
        }
    }

    /**
     * 第四渠道请求策略
     */
    private static final class ChannelFourStrategy extends BaseStrategy {
        private ChannelFourStrategy() {
        }

        @Override
        public int lookupId(String adSourceType) {
            long _callStart = System.currentTimeMillis();
            final GlobalConfigBean.ChannelConcurrentConfig ccc = getChannelConcurrentConfig();
            // Reads the fourth channel's setting; resolveStrategy uses this strategy for its third
            // comparison.
            int AdLoad = 1;
            if (ccc != null) {
                AdLoad = ccc.channelFourConcurrency;
            }
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609931L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return AdLoad;
        }
    }

    /**
     * 第五渠道请求策略
     */
    private static final class ChannelFiveStrategy extends BaseStrategy {
        private ChannelFiveStrategy() {
        }

        @Override
        public int lookupId(String adSourceType) {
            long _callStart = System.currentTimeMillis();
            final GlobalConfigBean.ChannelConcurrentConfig ccc = getChannelConcurrentConfig();
            // The fallback strategy reads the single setting shared by all other channels.
            int AdLoad = 1;
            if (ccc != null) {
                AdLoad = ccc.otherChannelsConcurrency;
            }
            long _expire = System.currentTimeMillis()-_callStart;
            if (_expire>1697626609931L) {
                System.out.println(_expire+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return AdLoad;
        }
    }
}
