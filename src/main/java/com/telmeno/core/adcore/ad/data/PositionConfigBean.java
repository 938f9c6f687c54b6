/*
 * Configuration sent by the server for one ad position: the best waiting time, a limit strategy
 * with its id and platform lists, and the list of ad sources, each one a PositionConfigItem.
 * AdLoader copies an item's id, position type, style, property and muted setting in its
 * constructor. It falls back to the item's ecpm when the source gives no real-time price.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 广告位配置：服务端按广告位下发，列出广告源（分层、优先级、竞价）和限制策略
 */
public class PositionConfigBean {

    // 广告位 id
    private String adPosId;
    // 同一分层里等竞价结果的最长时间（毫秒）
    private long bestWaiting;
    // 限制策略
    private String limitStg;
    /**
     * The ad ids and platforms covered by the limit strategy. They stay null unless set.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    // 广告源，按分层、优先级排列
    private List<PositionConfigItem> adConfig;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /**
     * Zero when the value was never set.
     */
    public long getBestWaiting() {
        return bestWaiting;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change this bean. It is
     * null when never set.
     */
    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * 一个广告源的一个代码位
     */
    public static class PositionConfigItem {

        // 广告源所在的模块（csjcore、gdtcore、baiducore、kuaishoucore、sigmobcore、bingomobicore）
        private String adPlatform;
        // 代码位 id
        private String adId;
        // 广告类型，各广告源的 loader 工厂按它选 loader
        private int adType;
        /**
         * AdLoader copies this into positionType and returns it from getPositionType.
         */
        private int adPositionType;
        /**
         * AdLoader passes this to NativeAdRender.create to choose the native ad render.
         */
        private int adStyle;
        // 分层：同一分层的广告源一起加载
        private int stratifyGroup;
        /**
         * Orders sources within the same stratify group.
         */
        private int priority;
        // 5 = 竞价广告源
        private int property;
        // 配置的 ecpm（元）
        private double ecpm;
        // 视频静音：0 未配置，1 静音，2 有声
        private int mutedConfig;
        // 开屏结束后缩成小窗口（点睛）
        private boolean useIcon;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getStratifyGroup() {
            return stratifyGroup;
        }

        public void setStratifyGroup(int stratifyGroup) {
            this.stratifyGroup = stratifyGroup;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * AdLoader.isBiddingMode compares this value with PROPERTY_BIDDING, which is 5. Any other
         * value makes the loader a non-bidding source.
         */
        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        /**
         * The fallback price in AdLoader.getEcpmByProperty. For example, 12.5 yuan here becomes
         * 1250 fen when a win or loss price is computed.
         */
        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        /**
         * AdLoader copies this into mutedConfig. A value of 0 means not configured.
         */
        public int getMutedConfig() {
            return mutedConfig;
        }

        public void setMutedConfig(int mutedConfig) {
            this.mutedConfig = mutedConfig;
        }

        /**
         * False unless set.
         */
        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
