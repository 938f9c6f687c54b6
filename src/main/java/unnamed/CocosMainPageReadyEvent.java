package unnamed;

/**
 * 主页面告知 Cocos 主页已初始化完成（粘性事件）
 */
public class CocosMainPageReadyEvent {
}
