package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou SDK's video play options (com.kwad.sdk.api.KsVideoPlayConfig): landscape and
 * sound, as the loaders set them. The stand-in plays no video, so they are only kept.
 */
public class KsVideoPlayConfig {

    boolean showLandscape;
    boolean videoSoundEnable = true;

    protected KsVideoPlayConfig() {
    }

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            KsVideoPlayConfig config = new KsVideoPlayConfig();
            config.showLandscape = showLandscape;
            return config;
        }
    }
}
