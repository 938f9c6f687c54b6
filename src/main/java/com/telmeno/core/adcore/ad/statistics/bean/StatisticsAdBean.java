/*
 * Mutable holder for one ad's load-and-show statistics, with a getter for every field and setters
 * for only some; it does no validation, copying or locking. Primitive fields start at 0 or false,
 * while boxed Double and Boolean fields and object fields start at null, so only the boxed fields
 * can tell an unset value from zero. Fields that have no setter are never assigned by any method
 * in this class. Accessor names follow the field spelling, as in getMSessionId, getvAdPosId and
 * getIsCilckSame.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * 一次广告加载和展示的统计数据：加载流程填写，AdStatistics 上报
 */
public class StatisticsAdBean {

    private String adAppDeveloperName;
    private String adAppName;
    private String adAppPackageName;
    /**
     * No setter, like the other duration fields ending in Take; nothing in this class assigns it,
     * so it stays 0 unless set outside these accessors.
     */
    private long adClickTake;
    private long adCloseTake;
    private String adDesc;
    /**
     * Has a setter, while adEcpmReveal next to it has none, so the two values are kept separately.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private String adFromId;
    private long adImpressingTake;
    private long adImpressionTake;
    private int adMode;
    private int adModule;
    private String adModuleName;
    /**
     * One of several ecpm fields for pool, cache and current placements, all primitive doubles, so
     * an unset one reads 0.0.
     */
    private double adPoolCachePlacementEcpm;
    private int adPosDbId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String adReflectionAbnormalClassName;
    private long adRequestTake;
    private long adRewardCloseTake;
    private long adRewardTake;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int adStyle;
    private String adStyleName;
    private String adTitle;
    private int adType;
    private String aderIds;
    private String adpoolAdposId;
    private String advertiser;
    private int autoConfigWtfCount;
    private int autoStrategyType;
    private String autoStrategyVersion;
    private int bidLevel;
    /**
     * Boxed: null means no bid price was set, which is different from 0.0.
     */
    private Double bidPrice;
    private String bidRange;
    private String bidSourceId;
    private String bidType;
    private double cachePlacementEcpm;
    private String cachePlacementId;
    private int cachePlacementPriority;
    private String cachePoolStrWhenAdShow;
    /**
     * Boxed like bidPrice, but with no setter in this class.
     */
    private Double cachePrice;
    private String cacheSourceId;
    private long cacheTake;
    private int configResultCode;
    private String configResultMessage;
    private int configWtfFillCount;
    private String crowdId;
    private String csjRequestId;
    private double currentPlacementEcpm;
    private String currentPlacementId;
    private int currentPlacementPriority;
    private String currentSourceId;
    private double ecpmLimit;
    /**
     * The getter returns the stored JSONObject itself, so changes a caller makes show up in this
     * bean.
     */
    private JSONObject eventDataJsonObject;
    private String fillAdpos;
    private int fillCount;
    private int fillType;
    /**
     * Has a setter, like startRequestTime; nothing here checks the order of the two values.
     */
    private long finishRequestTime;
    /**
     * Boxed Boolean: null when never set, as opposed to false.
     */
    private Boolean hasAutoConfig;
    private int impressionOrder;
    private int impressionType;
    /**
     * Spelled as declared, and its accessors keep that spelling; null when never set.
     */
    private Boolean isCilckSame;
    private Boolean isSameResource;
    private Boolean isShowWithView;
    /**
     * Setters store the caller's list and getters return it, with no copy, so both sides share one
     * list.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    private int limitType;
    private int loadMode;
    /**
     * getMSessionId reads it; it is separate from sessionId, reqSessionId and sourceSessionId, and
     * of these only sessionId has a setter.
     */
    private String mSessionId;
    private String mediation;
    private String mediationId;
    private String placementId;
    private String placementRequestId;
    private String positionId;
    private String predictEcpm;
    private String predictId;
    private int preloadType;
    private int priority;
    /**
     * Boxed, so null when never set.
     */
    private Double promotionPrdEcpm;
    private String reqSessionId;
    private long s2SRequestMaterialTake;
    private long s2SRequestPriceTake;
    private String sessionId;
    private int showLimit;
    private String sourceId;
    private String sourceSessionId;
    private long startRequestTime;
    private String stgId;
    private String stgName;
    private String stgType;
    private long stratifyBestWaiting;
    /**
     * Stored as a plain int, with no link to any object held here.
     */
    private int targetAdWorkerHashCode;
    private int todayImpTimes;
    private int totalImpTimes;
    private int unitRequestNum;
    private int unitRequestType;
    private int weight;
    private int wtfLevel;
    private String wtfRange;
    /**
     * Accessor names keep the lower-case v: getvAdPosId and getvAdPosName.
     */
    private String vAdPosId;
    private String vAdPosName;
    /**
     * Among these primitive booleans only install has a setter; the rest start false and are never
     * assigned by this class.
     */
    private boolean install;
    private boolean openShare;
    private boolean predict;
    private boolean singleAdOpenShare;
    private boolean sourceRequestUpload;
    private boolean useLocalStg;
    /**
     * AdLoaderStratifyGroup passes this to LoadGuards.release when a loader fails, so the guards
     * receive whatever was set before the failure callback, or null.
     */
    private String loadFailMessage;

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public int getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    /**
     * Returns null when no bid price was set; callers that unbox it must check for null first.
     */
    public Double getBidPrice() {
        return bidPrice;
    }

    /**
     * Accepts null, which clears a price set earlier.
     */
    public void setBidPrice(Double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getBidRange() {
        return bidRange;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public String getBidType() {
        return bidType;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public int getConfigWtfFillCount() {
        return configWtfFillCount;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    /**
     * Returns the live object, or null when none was stored.
     */
    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getFillType() {
        return fillType;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public Boolean getHasAutoConfig() {
        return hasAutoConfig;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getImpressionType() {
        return impressionType;
    }

    /**
     * Returns a Boolean that may be null, so unboxing it without a check throws.
     */
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Keeps the reference as given; null is accepted.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    /**
     * The m prefix becomes a capital M in the getter name.
     */
    public String getMSessionId() {
        return mSessionId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public int getPriority() {
        return priority;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Replaces the id with no checks; null is accepted.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getWeight() {
        return weight;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    /**
     * A plain boolean, so an unset value reads false.
     */
    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isPredict() {
        return predict;
    }

    public boolean isSingleAdOpenShare() {
        return singleAdOpenShare;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }

    /**
     * Overwrites any earlier message; the last value set before a failure is what LoadGuards
     * receives.
     */
    public void setLoadFailMessage(String loadFailMessage) {
        this.loadFailMessage = loadFailMessage;
    }
}
