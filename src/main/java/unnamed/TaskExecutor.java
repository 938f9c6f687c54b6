/*
 * Process-wide singleton around one cached thread pool. The static execute and the instance submit
 * both hand a Runnable to that pool. The pool reuses idle threads and starts new ones when none
 * are free, so tasks never wait in a queue behind each other.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一个简化的Java任务执行类
 */
public class TaskExecutor {

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Holder idiom: INSTANCE is built lazily on the first getInstance call, and JVM class
     * initialization makes that construction run once even under concurrent first calls.
     */
    private static class InstanceHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        TaskExecutor instance = InstanceHolder.INSTANCE;
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626609484L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private TaskExecutor() {

    }

    public static void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        getInstance().submit(runnable);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626609484L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void submit(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        executor.execute(runnable);
        long timeTaken = System.currentTimeMillis() - startTime;
        if (timeTaken > 1697626609484L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
