package org.lzh.framework.updatepluginlib.impl;

import android.text.TextUtils;

import unnamed.AdListener2;
import unnamed.ThrowingProcessor;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default update check: an update
 * applies when the reply gives a package to download.
 */
public class i extends ThrowingProcessor {

    @Override
    public boolean process(AdListener2 update) {
        return !TextUtils.isEmpty(update.getUrl());
    }
}
