package com.telmeno.core.base.common.ad;

/**
 * 广告请求：按场景广告位 id 加载
 */
public class SceneAdRequest {

    private final String sceneId;

    public SceneAdRequest(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }
}
