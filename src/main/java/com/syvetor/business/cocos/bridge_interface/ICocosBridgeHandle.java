/*
 * Methods the game may call through the bridge; each takes one JSONObject, and async ones add a
 * CompletionHandler, matching the two signatures that CocosBridgeHandle.call looks up by
 * reflection. When dispatched that way, any return value reaches the game through toString, and
 * @Keep keeps the method names stable for that lookup.
 */
package com.syvetor.business.cocos.bridge_interface;

import androidx.annotation.Keep;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

@Keep
public interface ICocosBridgeHandle {

    /**
     * 使用json方式保存数据压缩成字符串
     */
    String saveDateForCompress(JSONObject obj);

    /**
     * Async: the result comes back later instead of as a return value.
     */
    void loadAdSdk(JSONObject obj, CompletionHandler handler);

    void showAd(JSONObject obj);

    void loadAdView(JSONObject obj);

    void showAdView(JSONObject obj);

    void hideAdView(JSONObject obj);

    /**
     * Through CocosBridgeHandle.call the boolean reaches the game as the text true or false.
     */
    boolean isAppInstall(JSONObject jsonObject);

    void downloadApk(JSONObject jsonObject);

    void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler);

    void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handler);

    void openByBrowser(JSONObject jsonObject, CompletionHandler handler);

    void launch(JSONObject jsonObject);

    String userInfo(JSONObject jsonObject);

    void toast(JSONObject jsonObject);

    void vibrate(JSONObject jsonObject);

    String getPheadString(JSONObject jsonObject);

    String getNetworkState(JSONObject jsonObject);

    void getNetworkStateCompletionHandler(JSONObject arg, CompletionHandler handler);

    boolean setItem(JSONObject jsonObject);

    String getItem(JSONObject jsonObject);

    void removeItem(JSONObject jsonObject);

    void close(JSONObject jsonObject);

    void showLoading(JSONObject jsonObject);

    void hideLoading(JSONObject jsonObject);

    /**
     * Through CocosBridgeHandle.call the double becomes its decimal text, for example 1.5 becomes
     * "1.5".
     */
    double notchHeight(JSONObject jsonObject);

    /**
     * Completion of handler depends on the receiver of the event that the implementation posts.
     */
    void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler);

    void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler);

    boolean isCloseAd(JSONObject jsonObject);

    void enableOnBackpressed(JSONObject jsonObject);

    void enableOnResumeOnPause(JSONObject jsonObject);
}
