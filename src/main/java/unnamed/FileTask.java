/*
 * Base for a task bound to one file: setup stores the callback and the file, then execute calls
 * run only while that file exists.
 */
package unnamed;

import java.io.File;

/**
 * 绑定到文件的任务
 */
public abstract class FileTask {

    /**
     * 任务回调
     */
    protected AdListener2 source;

    /**
     * 任务绑定的文件对象
     */
    protected File file;

    /**
     * 设置任务回调和文件
     *
     * @param source callback对象
     * @param file 任务绑定的文件
     */
    final void setup(AdListener2 source, File file) {
        this.source = source;
        this.file = file;
    }

    /**
     * 文件存在时执行任务,出错时返回 false
     *
     * @return 执行结果
     */
    final boolean execute() {
        // A null or missing file returns false without calling run; an exception from run is
        // printed and also returns false.
        if (this.file != null && this.file.exists()) {
            try {
                return this.run();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 执行任务
     *
     * @return 执行结果
     */
    protected abstract boolean run() throws Exception;

    /**
     * execute never calls cleanup, so it runs only when a caller invokes it directly.
     */
    protected abstract void cleanup() throws Exception;

}
