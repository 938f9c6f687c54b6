package org.lzh.framework.updatepluginlib.impl;

import java.io.IOException;

import unnamed.FileTask;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default file check: the update carries
 * no checksum, so a file already there is not trusted (it is downloaded again); a download must not be empty.
 */
public class d extends FileTask {

    @Override
    protected boolean run() {
        return false;
    }

    @Override
    protected void cleanup() throws IOException {
        if (file == null || file.length() == 0) {
            throw new IOException("downloaded file is empty: " + file);
        }
    }
}
