/*
 * Base for bridge handlers that keeps the game page and its Application. The Application is
 * captured once in the constructor, so it stays available after destroy clears the page, while
 * getActivity returns null from then on.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.app.Application;

import unnamed.GamePage;

public abstract class CocosInterfaceBase {
    protected GamePage mGamePage;
    private Application mApplication;

    /**
     * gamePage and its activity must be non-null here, or construction fails with an exception.
     */
    public CocosInterfaceBase(GamePage gamePage) {
        mGamePage = gamePage;
        mApplication = gamePage.getActivity().getApplication();
    }

    public void destroy() {
        mGamePage = null;
    }

    protected  Activity getActivity(){
        if (mGamePage != null) {
            return mGamePage.getActivity();
        }

        return null;
    }

    protected Application getApplication() {
        return mApplication;
    }
}
