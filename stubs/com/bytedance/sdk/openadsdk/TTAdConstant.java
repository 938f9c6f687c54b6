// Stand-in for the CSJ (Pangle) ad SDK's TTAdConstant: only the constants the loaders use.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    /** Orientation for AdSlot.Builder.setOrientation (the loaders also pass the literal 1 for it). */
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    /** Scenes a full-screen video is shown in (passed as an int to showFullScreenVideoAd). */
    public static final class RitScenes {
        public static final int GAME_GIFT_BONUS = 1;

        private RitScenes() {
        }
    }
}
