/*
 * Supplies subscriber metadata for one class to an EventBus lookup: the target class, whether
 * superclasses should also be scanned, and a parent metadata object. Subclasses build
 * SubscriberMethod entries by naming each handler method and its event type, and these are
 * resolved by reflection.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SubscriberInfoBase implements SubscriberMetadata {
    private final Class subscriberClass;
    private final Class<? extends SubscriberMetadata> superSubscriberInfoClass;
    private final boolean checkSuperclass;

    protected SubscriberInfoBase(Class subscriberClass, Class<? extends SubscriberMetadata> superSubscriberInfoClass, boolean checkSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superSubscriberInfoClass = superSubscriberInfoClass;
        this.checkSuperclass = checkSuperclass;
    }

    @Override
    public Class getTargetClass() {
        return subscriberClass;
    }

    @Override
    public SubscriberMetadata getParentInfo() {
        // A new parent instance is created by reflection on every call, using its no-argument
        // constructor; reflective failures are rethrown as unchecked exceptions.
        if (superSubscriberInfoClass == null) {
            return null;
        }
        try {
            return superSubscriberInfoClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isCheckSuper() {
        return checkSuperclass;
    }

    /**
     * Uses the defaults: POSTING thread mode, priority 0, not sticky.
     */
    protected SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType) {
        return findSubscriberMethod(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    protected SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return findSubscriberMethod(methodName, eventType, threadMode, 0, false);
    }

    protected SubscriberMethod findSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        try {
            // getDeclaredMethod sees only methods declared on subscriberClass itself, not
            // inherited ones, and needs exactly one parameter of eventType; a miss throws
            // EventBusException.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }
}
