package unnamed;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One subscriber method of an index entry: its name, event type, thread mode, priority and stickiness.
 */
public class SubscriberMethodData {
    final String methodName;
    final Class<?> eventType;
    final ThreadMode threadMode;
    final int priority;
    final boolean sticky;

    public SubscriberMethodData(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.methodName = methodName;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }
}
