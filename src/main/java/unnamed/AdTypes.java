package unnamed;

/**
 * 广告类型常量
 */
public interface AdTypes {
    /** 开屏广告 */
    String SPLASH = "splash";
    /** 信息流广告 */
    String FLOW = "flow";
    /** 激励视频广告 */
    String REWARDED = "rewarded";
    /** 插屏广告 */
    String INTERSTITIAL = "interstitial";
    /** 旗帜广告 */
    String BANNER = "banner";
    /** 其他 */
    String OTHER = "other";

}
