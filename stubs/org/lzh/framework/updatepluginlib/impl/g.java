package org.lzh.framework.updatepluginlib.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import unnamed.AdListener2;
import unnamed.AdLoader2;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default installer: hands the package
 * file to the system installer (ACTION_VIEW with the package MIME type).
 */
public class g extends AdLoader2 {

    @Override
    public void load(Context context, String path, AdListener2 update) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
