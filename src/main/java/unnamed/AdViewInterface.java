package unnamed;

/**
 * 广告视图上的一个部件
 */
public interface AdViewInterface {
}
