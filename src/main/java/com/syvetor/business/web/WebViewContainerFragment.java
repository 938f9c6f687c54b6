/*
 * Base fragment that meets the WebContainer interface with do-nothing defaults, so a subclass only
 * has to supply getWebView and override the hooks it uses. Refresh, loading page, button and
 * toggle methods do nothing, the getters return null, empty or false, and close finishes the host
 * activity.
 */
package com.syvetor.business.web;

import android.webkit.WebView;

import com.syvetor.business.fragment.LayoutBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

public abstract class WebViewContainerFragment extends LayoutBaseFragment implements WebContainer {

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void reload() {

    }
    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean b) {

    }

    /**
     * The only abstract member: each subclass returns the WebView it hosts.
     */
    public abstract WebView getWebView();

    @Override
    public String getPathId() {
        // The path id is null by default, so callers must handle null.
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public boolean onBackPressed() {
        // By default this returns false and does nothing else; a subclass overrides it to act on
        // the back press.
        return false;
    }


    @Override
    public void firstInit() {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // There is no feed ad container by default, so callers must accept null.
        return null;
    }

    @Override
    public void updateTipStatus(int type) {

    }

    @Override
    public void close() {
        // getActivity() returns null once the fragment is detached, so the check prevents a
        // NullPointerException.
        if(getActivity()!=null){
            getActivity().finish();
        }
    }
}
