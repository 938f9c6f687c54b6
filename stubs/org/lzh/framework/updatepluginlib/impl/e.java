package org.lzh.framework.updatepluginlib.impl;

import java.io.File;

import org.lzh.framework.updatepluginlib.util.a;

import unnamed.AdListener2;
import unnamed.UpdateStrategy;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default file creator: the app's cache
 * directory, named after the update.
 */
public class e extends UpdateStrategy {

    @Override
    public File createApkFile(AdListener2 update) {
        return file(update.getFileName() + ".apk");
    }

    @Override
    public File createPatchFile(AdListener2 update) {
        return file(update.getFileName() + ".patch");
    }

    private static File file(String name) {
        File dir = new File(a.b().c().getCacheDir(), "update");
        dir.mkdirs();
        return new File(dir, name);
    }
}
