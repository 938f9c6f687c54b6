/*
 * Immutable pair of a scene id and a position id, both fixed at construction.
 */
package com.telmeno.core.base.common.ad;

/**
 * 广告场景路径：场景和广告位
 */
public class SceneAdPath {

    private final String sceneId;
    private final String positionId;

    public SceneAdPath(String sceneId, String positionId) {
        this.sceneId = sceneId;
        this.positionId = positionId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getPositionId() {
        return positionId;
    }
}
