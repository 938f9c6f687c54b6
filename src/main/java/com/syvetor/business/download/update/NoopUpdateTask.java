/*
 * Update task that does nothing: run reports false at once and cleanup has no work.
 */
package com.syvetor.business.download.update;

import unnamed.FileTask;

/**
 * 无效的执行器
 */
public class NoopUpdateTask extends FileTask {

    @Override
    protected boolean run() throws Exception {
        return false;
    }

    @Override
    protected void cleanup() throws Exception {

    }
}
