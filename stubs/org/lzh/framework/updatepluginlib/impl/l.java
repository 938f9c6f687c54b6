package org.lzh.framework.updatepluginlib.impl;

import unnamed.AdListener2;
import unnamed.AdPolicy;

/**
 * Stand-in for the update library's (org.lzh updatepluginlib, not served) default strategy: the update prompt is
 * shown unless the update is forced (then it starts at once); nothing installs without the user.
 */
public class l extends AdPolicy {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean canShow(AdListener2 update) {
        return !update.isForce();
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
