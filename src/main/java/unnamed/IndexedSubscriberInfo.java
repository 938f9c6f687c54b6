/*
 * Holds prebuilt subscriber method descriptions for one class and turns them into EventBus
 * SubscriberMethod objects on request, inside a synchronized method.
 */
package unnamed;

public class IndexedSubscriberInfo extends SubscriberInfoBase {

    private final SubscriberMethodData[] subscriberMethodInfos;

    public IndexedSubscriberInfo(Class type, boolean shouldCheckSuperclass, SubscriberMethodData[] subscriberMethodInfos) {
        super(type, null, shouldCheckSuperclass);
        this.subscriberMethodInfos = subscriberMethodInfos;
    }


    @Override
    public synchronized org.greenrobot.eventbus.SubscriberMethod[] getMethodInfos() {
        // Each call makes a new array of the same length and fills each slot in order through
        // findSubscriberMethod, using the entry's name, event type, thread mode, priority and
        // sticky flag; an empty description array gives an empty result.
        int length = subscriberMethodInfos.length;
        org.greenrobot.eventbus.SubscriberMethod[] methods = new org.greenrobot.eventbus.SubscriberMethod[length];
        for (int i = 0; i < length; i++) {
            SubscriberMethodData subscriberMethodInfo = subscriberMethodInfos[i];
            methods[i] = findSubscriberMethod(subscriberMethodInfo.methodName, subscriberMethodInfo.eventType, subscriberMethodInfo.threadMode, subscriberMethodInfo.priority, subscriberMethodInfo.sticky);
        }
        return methods;

    }
}
