/*
 * Collects the pieces an update check uses (check entity, parser, strategies, dialogs, download
 * and install classes, listeners and an executor) behind fluent setters that return this for
 * chaining. Most getters fill a missing piece with a built-in default on first access and keep it,
 * so a later setter replaces the default; getParser and getCheckEntity instead throw when nothing
 * usable was set, so those must be configured before use. getInstance returns one shared object,
 * while newInstance gives an independent one.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateConfig {

    private AdPolicy notifier;
    private UpdateDialogProvider checker;
    private AbstractLoader parser;
    private FileTask cacheStrategy;
    private ThrowingProcessor fileWriter;
    // 执行任务的线程池
    private ExecutorService executor;
    private UpdateStrategy strategy;
    private DialogFactory dialogFactory;
    private AdLoader2 errorHandler;
    private Class<? extends Task> downloaderClass;
    private DownloadListener2 listener;
    private UpdateListener callback;
    private AbstractShowAction promptCreator;
    private CheckEntity checkEntity;
    private Class<? extends DownloadTask> installerClass;

    // 设置更新库的调试开关
    public static void setDebug(boolean isDebug) {
        org.lzh.framework.updatepluginlib.util.b.b = isDebug;
    }

    // 返回一个新的UpdateConfig对象
    public static UpdateConfig newInstance() {
        return new UpdateConfig();
    }

    // 全局共享的UpdateConfig实例
    private static UpdateConfig instance;

    // 返回全局共享的UpdateConfig对象
    public static UpdateConfig getInstance() {
        // Created on first call and reused afterwards, so settings applied through it are seen by
        // every caller of getInstance.
        if (instance == null) {
            instance = new UpdateConfig();
        }
        return instance;
    }

    // 设置strategy
    public UpdateConfig setStrategy(UpdateStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    // 设置dialogFactory
    public UpdateConfig setDialogFactory(DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
        return this;
    }

    // 设置errorHandler
    public UpdateConfig setErrorHandler(AdLoader2 errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    // 设置fileWriter
    public UpdateConfig setFileWriter(ThrowingProcessor fileWriter) {
        this.fileWriter = fileWriter;
        return this;
    }

    // 设置parser
    public UpdateConfig setParser(AbstractLoader parser) {
        this.parser = parser;
        return this;
    }

    // 设置notifier
    public UpdateConfig setNotifier(AdPolicy notifier) {
        this.notifier = notifier;
        return this;
    }

    // 设置checkUrl
    public UpdateConfig setCheckUrl(String checkUrl) {
        // Replaces any existing checkEntity with a fresh one holding only this URL, discarding
        // what setCheckEntity supplied.
        checkEntity = new CheckEntity().setUrl(checkUrl);
        return this;
    }

    // 获取callback
    public UpdateListener getCallback() {
        // No default: returns null until setCallback is called.
        return callback;
    }

    // 获取checkEntity
    public CheckEntity getCheckEntity() {
        // Fails fast unless setCheckUrl or setCheckEntity supplied a non-empty URL;
        // TextUtils.isEmpty treats null and zero length alike.
        if (checkEntity == null || TextUtils.isEmpty(checkEntity.getUrl())) throw new IllegalArgumentException("Do not set url in CheckEntity");
        return checkEntity;
    }

    // 获取checker
    public UpdateDialogProvider getChecker() {
        if (checker == null) {
            checker = new org.lzh.framework.updatepluginlib.impl.j();
        }
        return checker;
    }

    // 获取downloaderClass
    public Class<? extends Task> getDownloaderClass() {
        if (downloaderClass == null) {
            // Holds a class rather than an instance, so the default here is a class literal.
            downloaderClass = org.lzh.framework.updatepluginlib.impl.a.class;
        }
        return downloaderClass;
    }

    // 获取listener
    public DownloadListener2 getListener() {
        // No default: returns null until setListener is called.
        return listener;
    }

    // 获取promptCreator
    public AbstractShowAction getPromptCreator() {
        if (promptCreator == null) {
            promptCreator = new org.lzh.framework.updatepluginlib.impl.b();
        }
        return promptCreator;
    }

    // 获取installerClass
    public Class<? extends DownloadTask> getInstallerClass() {
        if (installerClass == null) {
            installerClass = org.lzh.framework.updatepluginlib.impl.c.class;
        }
        return installerClass;
    }

    // 获取executor
    public ExecutorService getExecutor() {
        if (executor == null) {
            // A fixed pool of two threads, so at most two submitted tasks run at once and the rest
            // wait in its queue.
            executor = Executors.newFixedThreadPool(2);
        }
        return executor;
    }

    // 获取cacheStrategy
    public FileTask getCacheStrategy() {
        if (cacheStrategy == null) {
            cacheStrategy = new org.lzh.framework.updatepluginlib.impl.d();
        }
        return cacheStrategy;
    }

    // 获取strategy
    public UpdateStrategy getStrategy() {
        if (strategy == null) {
            strategy = new org.lzh.framework.updatepluginlib.impl.e();
        }
        return strategy;
    }

    // 获取dialogFactory
    public DialogFactory getDialogFactory() {
        if (dialogFactory == null) {
            dialogFactory = new org.lzh.framework.updatepluginlib.impl.f();
        }
        return dialogFactory;
    }

    // 获取errorHandler
    public AdLoader2 getErrorHandler() {
        if (errorHandler == null) {
            errorHandler = new org.lzh.framework.updatepluginlib.impl.g();
        }
        return errorHandler;
    }

    // 获取fileWriter
    public ThrowingProcessor getFileWriter() {
        if (fileWriter == null) {
            fileWriter = new org.lzh.framework.updatepluginlib.impl.i();
        }
        return fileWriter;
    }

    // 获取parser
    public AbstractLoader getParser() {
        // Unlike most components there is no default parser, so setParser must run before the
        // first getParser.
        if (parser == null) throw new IllegalStateException("update parser is null");
        return parser;
    }

    // 获取notifier
    public AdPolicy getNotifier() {
        if (notifier == null) {
            notifier = new org.lzh.framework.updatepluginlib.impl.l();
        }
        return notifier;
    }

    // 设置callback
    public UpdateConfig setCallback(UpdateListener callback) {
        this.callback = callback;
        return this;
    }

    // 设置checkEntity
    public UpdateConfig setCheckEntity(CheckEntity checkEntity) {
        // Accepts null or an entity without a URL; validation waits until getCheckEntity.
        this.checkEntity = checkEntity;
        return this;
    }

    // 设置checker
    public UpdateConfig setChecker(UpdateDialogProvider checker) {
        // Passing null here, as with the other setters whose getters have a default, makes the
        // next getter build the default again.
        this.checker = checker;
        return this;
    }

    // 设置downloaderClass
    public UpdateConfig setDownloaderClass(Class<? extends Task> downloaderClass) {
        this.downloaderClass = downloaderClass;
        return this;
    }

    // 设置listener
    public UpdateConfig setListener(DownloadListener2 listener) {
        this.listener = listener;
        return this;
    }

    // 设置promptCreator
    public UpdateConfig setPromptCreator(AbstractShowAction promptCreator) {
        this.promptCreator = promptCreator;
        return this;
    }

    // 设置installerClass
    public UpdateConfig setInstallerClass(Class<? extends DownloadTask> installerClass) {
        this.installerClass = installerClass;
        return this;
    }

    // 设置cacheStrategy
    public UpdateConfig setCacheStrategy(FileTask cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
        return this;
    }
}
