/*
 * Web fragment for the main screen that routes container commands to a QuanWebView and a covered
 * action bar. initView looks up both views, hands this fragment to the web view's interface, and
 * feeds scroll offsets to the bar. The bar's callback then changes its alpha and visibility and
 * switches the status bar mode. firstInit loads the home URL. Most container methods delegate to
 * QuanWebView, while buttons and menus go through two controllers that render into the bar's menu
 * container.
 */
package com.syvetor.main;

import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebViewContainerFragment;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.business.web.actionbarmenu.view.ActionBarMenuController;

import org.json.JSONObject;

import unnamed.StatusBarUtils;
import unnamed.VipGiftUrls;

/**
 * 主页面的网页：QuanWebView（下拉刷新、加载页、出错重试、广告层）和盖在上面的标题栏，页面经 js 控制它们
 */
public class MainWebFragment extends WebViewContainerFragment {

    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    private ActionBarButtonController buttonController;
    private ActionBarMenuController menuController;
    private LoadingV2Dialog loadingDialog;

    @Override
    protected int layoutResID() {
        return R.layout.main_fragment_web;
    }

    @Override
    protected void initView(View root) {
        quanWebView = root.findViewById(R.id.quan_web_view);
        coveredActionBar = root.findViewById(R.id.main_covered_action_bar);
        // Passes this fragment as the container that the web interface acts on.
        quanWebView.initWebInterface(this);
        coveredActionBar.bind(null, new CommonCoveredActionBar.CoveredActionBarCallback() {
            @Override
            public void onAlphaChanged(int alpha) {
                coveredActionBar.setAlpha(alpha);
            }

            @Override
            public void onBarModeChanged(boolean isDark) {
                if (isDark) {
                    StatusBarUtils.setLightStatusBar(getActivity());
                } else {
                    StatusBarUtils.clearLightStatusBar(getActivity());
                }
            }

            @Override
            public void onVisibilityChanged(int visibility) {
                coveredActionBar.setVisibility(visibility);
            }
        });
        // Scroll events drive the bar, which reports its changes back through the callback above.
        quanWebView.setWebViewScrollCallBack(coveredActionBar::onScrolled);
        buttonController = new ActionBarButtonController(getContext());
        menuController = new ActionBarMenuController(getContext());
    }

    @Override
    public void firstInit() {
        quanWebView.loadPostUrl(VipGiftUrls.getHomeUrl(), null, true);
    }

    @Override
    public WebView getWebView() {
        return quanWebView.getWebView();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPushArriveId() {
        // The main page has no push arrival id, so callers get null.
        return null;
    }

    @Override
    public void setActionButtons(String buttons) {
        // The argument is JSON text that fastjson parses into an ActionBarButtonList; null or
        // empty text makes parseObject return null, which is passed on unchanged.
        buttonController.bindButtons(JSON.parseObject(buttons, ActionBarButtonList.class),
                coveredActionBar.getMenuContainer(), (BaseWebView) getWebView());
    }

    @Override
    public void updateCoveredActionBar(JSONObject config) {
        coveredActionBar.applyConfig(config);
        // The same config is applied to the bar first, then passed as text to the menu controller,
        // which renders into the bar's menu container.
        menuController.renderMenu(coveredActionBar.getMenuContainer(), config.toString());
    }

    @Override
    public void showLoadingDialog() {
        // Created lazily and only while attached to an activity; without one, nothing is shown.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingV2Dialog(getActivity());
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing before a dialog has been created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        quanWebView.enablePullToRefresh(enable);
    }

    @Override
    public void pullToRefresh() {
        quanWebView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        quanWebView.onRefreshComplete();
    }

    @Override
    public void reload() {
        quanWebView.reload();
    }

    @Override
    public void onDestroyView() {
        // The dialog, button controller and web view are released before the base class tears down
        // the view.
        hideLoadingDialog();
        buttonController.release();
        quanWebView.release();
        super.onDestroyView();
    }
}
