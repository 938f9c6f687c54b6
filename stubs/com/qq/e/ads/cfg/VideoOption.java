// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.cfg.VideoOption: video play settings, kept as given.
package com.qq.e.ads.cfg;

public class VideoOption {

    private final boolean autoPlayMuted;
    private final boolean detailPageMuted;
    private final AutoPlayPolicy autoPlayPolicy;

    private VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        detailPageMuted = builder.detailPageMuted;
        autoPlayPolicy = builder.autoPlayPolicy;
    }

    /**
     * Only WIFI exists here, while the SDK also offers ALWAYS and NEVER policies.
     */
    public enum AutoPlayPolicy {
        WIFI
    }

    public static class Builder {

        private boolean autoPlayMuted;
        private boolean detailPageMuted;
        private AutoPlayPolicy autoPlayPolicy;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
