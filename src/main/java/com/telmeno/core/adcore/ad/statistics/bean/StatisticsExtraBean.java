/*
 * Carries ad-position statistics for one report: identifiers of the position, session, source and
 * strategy, the load outcome with fail and retry counts, and playback measurements. Every field is
 * private and is read only through a getter that returns it unchanged, so until a value is
 * assigned the numeric fields read as 0 and the strings and extraInfo read as null.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 广告位层面的统计数据（配置、播放、重试），AdStatistics 上报
 */
public class StatisticsExtraBean {

    private String adPosId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String sessionId;
    private String sourceId;
    private String placementId;
    private String positionId;
    private int adPositionType;
    private String adPositionTypeName;
    private int adModule;
    /**
     * eCPM is kept as a double, so fractional values survive; a report without an eCPM carries
     * 0.0.
     */
    private double adEcpm;
    private String crowdId;
    private String stgId;
    private String stgName;
    private int stgType;
    private int loadMode;
    /**
     * Load outcome fields; failCount and retryCount are independent ints, and neither is derived
     * from the other or from resultCode.
     */
    private int resultCode;
    private String resultMessage;
    private int failCount;
    private int retryCount;
    private int playType;
    /**
     * playDuration and videoDuration are longs while playProgress is an int; no getter computes
     * one from the others.
     */
    private long playDuration;
    private int playProgress;
    private long videoDuration;
    /**
     * Untyped payload; callers must cast it back to whatever type was stored.
     */
    private Object extraInfo;

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public int getAdModule() {
        return adModule;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public int getStgType() {
        return stgType;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPlayType() {
        return playType;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }
}
