package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * A subscriber class and its subscriber methods, as an EventBus index lists them.
 */
public interface SubscriberMetadata {
    Class getTargetClass();

    SubscriberMethod[] getMethodInfos();

    SubscriberMetadata getParentInfo();

    boolean isCheckSuper();
}
