package unnamed;

/**
 * EventBus 事件的基类
 */
public class BaseEvent {
}
