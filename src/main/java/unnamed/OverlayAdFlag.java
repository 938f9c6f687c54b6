package unnamed;

/**
 * 覆盖广告标志类，用于标记覆盖广告的状态
 */
public class OverlayAdFlag {
    // 覆盖广告状态标志
    public final boolean overlayAd;

    /**
     * 构造函数，初始化覆盖广告状态
     * @param overlayAd 覆盖广告状态
     */
    public OverlayAdFlag(boolean overlayAd) {
        this.overlayAd = overlayAd;
    }
}
