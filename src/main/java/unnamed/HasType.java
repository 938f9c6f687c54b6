package unnamed;

/**
 * 带类型的事件监听
 */
public interface HasType {
}
