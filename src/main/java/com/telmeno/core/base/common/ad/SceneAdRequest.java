/*
 * Names the scene whose ad an AdWorker loads; AdWorker uses the fixed sceneId as its key for
 * LoadGuards, the caches and the position config. requestInfo and requestSource have only getters
 * in this class, so they default to null.
 */
package com.telmeno.core.base.common.ad;

/**
 * 广告请求：按场景广告位 id 加载
 */
public class SceneAdRequest {

    private final String sceneId;
    /** 发起加载的页面给出的请求信息和来源（统计用） */
    private String requestInfo;
    private String requestSource;

    public SceneAdRequest(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getRequestInfo() {
        return requestInfo;
    }

    public String getRequestSource() {
        return requestSource;
    }
}
